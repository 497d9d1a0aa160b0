package com.torrivex.app.ui.player.clip

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.KeyboardType

/**
 * A clip bound as editable text ([label] above it): typing commits a time within
 * [minSeconds]..[maxSeconds] (TextChangeHandler), leaving the field commits or restores it
 * (FocusChangeHandler), and outside edits show while it is not focused (clipTimeFieldEffect).
 */
@Composable
fun ClipTimeField(
    label: String,
    seconds: Float?,
    minSeconds: Float,
    maxSeconds: Float,
    enabled: Boolean,
    onValidityChange: (Boolean) -> Unit,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    val focused = remember { mutableStateOf(false) }
    val text = remember { mutableStateOf(seconds?.formatEditableTime().orEmpty()) }
    LaunchedEffect(seconds, minSeconds, maxSeconds) { clipTimeFieldEffect(seconds, onValidityChange, focused, text, minSeconds, maxSeconds) }
    OutlinedTextField(
        value = text.value,
        onValueChange = TextChangeHandler(onValidityChange, onValueChange, text, minSeconds, maxSeconds),
        modifier = modifier.onFocusChanged(FocusChangeHandler(focused, onValueChange, seconds, onValidityChange, text, minSeconds, maxSeconds)),
        enabled = enabled,
        label = { Text(label) },
        isError = parseClipTime(text.value)?.let { it in minSeconds..maxSeconds } != true,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
    )
}
