/*
 * Combines two callbacks into one that runs the first, then the second.
 */
package com.torrivex.app.ui.browser.dialogs

class AddToPlaylistDialogAction(
    private val first: () -> Unit,
    private val second: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        first()
        second()
    }
}
