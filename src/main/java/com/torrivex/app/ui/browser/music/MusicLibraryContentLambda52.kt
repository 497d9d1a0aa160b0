/*
 * Clears one piece of music library state: classId 0 unsets the selected album, 1 unsets the
 * selected artist, and any other value empties the search query.
 */
package com.torrivex.app.ui.browser.music

class MusicLibraryContentLambda52(
    val viewModel: MusicLibraryViewModel,
    val classId: Int
) : () -> Any {
    override fun invoke(): Any {
        when (classId) {
            0 -> viewModel._selectedAlbum.value = null
            1 -> viewModel._selectedArtist.value = null
            else -> viewModel.setSearchQuery("")
        }
        return Unit
    }
}
