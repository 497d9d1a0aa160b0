package com.torrivex.app.ui.browser.music

import androidx.compose.runtime.MutableState

/** Opens (sets true) or, for classId 1 and 2, closes the dialog or search bar [state] drives. */
class MusicLibraryContentLambda9(private val state: MutableState<*>, private val classId: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Boolean>).value = classId != 1 && classId != 2
    }
}
