/*
 * Starts a library scan on the view model with the captured context; both classId values make the
 * same call.
 */
package com.torrivex.app.ui.browser.music

import android.content.Context

class MusicLibraryContentLambda5(
    val viewModel: MusicLibraryViewModel,
    val context: Context,
    val classId: Int
) : () -> Any {
    override fun invoke(): Any {
        when (classId) {
            0 -> viewModel.scanLibrary(context)
            else -> viewModel.scanLibrary(context)
        }
        return Unit
    }
}
