/*
 * Holds a callback and one NetworkFile so that a parameterless click handler can pass that file to
 * the callback.
 */
package com.torrivex.app.ui.browser.networkstreaming

import com.torrivex.app.domain.network.NetworkFile

class NetworkFolderClickAction(
    val onFolderClick: (NetworkFile) -> Unit,
    val folder: NetworkFile,
    val classId: Int
) : Function0<Unit> {
    override fun invoke() {
        onFolderClick.invoke(folder)
    }
}
