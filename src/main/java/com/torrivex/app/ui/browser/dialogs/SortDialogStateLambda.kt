package com.torrivex.app.ui.browser.dialogs

import androidx.compose.runtime.MutableState

/** The compressor defaults' codec chips: classId 11 writes HEVC into [state], 12 AVC. */
class SortDialogStateLambda(private val state: MutableState<String>, private val classId: Int) : () -> Unit {
    override fun invoke() {
        state.value = when (classId) {
            11 -> "video/hevc"
            else -> "video/avc"
        }
    }
}
