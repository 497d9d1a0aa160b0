package com.torrivex.app.ui.player.clip

import androidx.compose.runtime.MutableState

// Mirrors the external value into the field while it is not being edited.
internal fun clipTimeFieldEffect(
    seconds: Float?,
    onValidityChange: (Boolean) -> Unit,
    focused: MutableState<Boolean>,
    text: MutableState<String>,
    minSeconds: Float,
    maxSeconds: Float
) {
    // Skipped while focused, so external updates never overwrite text the user is typing.
    if (!focused.value) {
        val next = seconds?.formatEditableTime().orEmpty()
        text.value = next
        onValidityChange(seconds != null && seconds in minSeconds..maxSeconds)
    }
}
