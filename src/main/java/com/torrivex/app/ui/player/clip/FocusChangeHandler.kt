/*
 * Focus listener for a clip time field that commits or reverts the typed text when focus leaves.
 */
package com.torrivex.app.ui.player.clip

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class FocusChangeHandler(
    private val focused: MutableState<Boolean>,
    private val onValueChange: (Float) -> Unit,
    private val seconds: Float?,
    private val onValidityChange: (Boolean) -> Unit,
    private val text: MutableState<String>,
    private val minSeconds: Float,
    private val maxSeconds: Float
) : Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        // On losing focus, commit the typed time if it is valid, otherwise restore the last value
        val hadFocus = focused.value
        // The old value must be read before this write, or leaving focus could not be detected.
        focused.value = focusState.isFocused
        if (hadFocus && !focusState.isFocused) {
            // With range 0..60, a parsed 75 fails takeIf, so the field reverts to the formatted
            // seconds.
            val parsed = parseClipTime(text.value)?.takeIf { it in minSeconds..maxSeconds }
            if (parsed != null) onValueChange(parsed)
            text.value = parsed?.formatEditableTime() ?: seconds?.formatEditableTime().orEmpty()
            // A null seconds with no valid text leaves an empty field marked invalid.
            onValidityChange(parsed != null || (seconds != null && seconds in minSeconds..maxSeconds))
        }
    }
}
