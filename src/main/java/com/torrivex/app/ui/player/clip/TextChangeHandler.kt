/*
 * Handles each edit of a clip time field, keeping the text and pushing a value only when it parses
 * within range.
 */
package com.torrivex.app.ui.player.clip

import androidx.compose.runtime.MutableState

internal class TextChangeHandler(
    private val onValidityChange: (Boolean) -> Unit,
    private val onValueChange: (Float) -> Unit,
    private val text: MutableState<String>,
    private val minSeconds: Float,
    private val maxSeconds: Float
) : Function1<String, Unit> {
    override fun invoke(input: String) {
        // Accepts only short inputs made of digits, ':' and '.'
        if (input.length <= 12 && input.all { it.isDigit() || it == ':' || it == '.' }) {
            // Rejected input never reaches text, so the field keeps its old contents.
            text.value = input
            val parsed = parseClipTime(input)?.takeIf { it in minSeconds..maxSeconds }
            onValidityChange(parsed != null)
            // Partial or out-of-range text only flags invalidity; the last pushed value stays.
            if (parsed != null) onValueChange(parsed)
        }
    }
}
