package com.torrivex.app.ui.browser.music

import androidx.compose.runtime.MutableState

/** Merged "close" lambda: id 23 hides the Navidrome connect dialog once the server is saved ([state] false). */
class MusicLibraryContentKtExternalSyntheticLambda9(private val state: MutableState<Boolean>, private val classId: Int) : Function0<Unit> {
    override fun invoke() {
        state.value = false
    }
}
