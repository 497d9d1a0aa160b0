/*
 * Saves one music browsing preference, chosen by kind: 0 sets the sort field, 1 sets the sort
 * order, and any other value sets the view mode. The argument must have the type that kind
 * expects, or the cast throws ClassCastException.
 */
package com.torrivex.app.ui.browser.music

internal class MusicLibrarySortCallback(
    private val model: MusicLibraryViewModel,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit =
        when (kind) {
            0 -> invoke0(p1 as MusicSortField)
            1 -> invoke1(p1 as MusicSortOrder)
            else -> invoke2(p1 as MusicViewMode)
        }

    private fun invoke0(value: MusicSortField) {
        model.browserPreferences.musicSortField.set(value)
    }

    private fun invoke1(value: MusicSortOrder) {
        model.browserPreferences.musicSortOrder.set(value)
    }

    private fun invoke2(value: MusicViewMode) {
        model.browserPreferences.musicViewMode.set(value)
    }
}
