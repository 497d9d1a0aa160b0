// Compat for R8 names: source-form calls of the Compose Preference composables that R8 merged into
// the library's Icons object (TextFieldPreference, icon dropped) and into okhttp3.Credentials
// (SwitchPreference). Kotlin callers import these extensions beside the aliases; each forwards to
// the library composable.
@file:JvmName("SourceFormShims")

package me.zhanghai.compose.preference

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import okhttp3.CredentialsMerged

/** [hint] is shown in the edit dialog above the text field. */
@Composable
fun <T> me.zhanghai.compose.preference.r8.Icons.TextFieldPreference(
    value: T, onValueChange: (T) -> Unit, title: @Composable () -> Unit, textToValue: (String) -> T?,
    modifier: Modifier = Modifier, enabled: Boolean = true, summary: (@Composable () -> Unit)? = null,
    valueToText: ((T) -> String)? = null, hint: (@Composable () -> Unit)? = null,
) = TextFieldPreference(
    value, onValueChange, title, textToValue, modifier, enabled, summary = summary, valueToText = valueToText ?: { it.toString() },
    textField = { text, onTextChange, onOk -> Column { hint?.invoke(); OutlinedTextField(text, onTextChange, singleLine = true, keyboardActions = KeyboardActions(onDone = { onOk() })) } },
)

@Composable
fun CredentialsMerged.Companion.SwitchPreference(
    value: Boolean, onValueChange: (Boolean) -> Unit, title: @Composable () -> Unit, summary: (@Composable () -> Unit)? = null,
    enabled: Boolean = true, modifier: Modifier = Modifier,
) = SwitchPreference(value, onValueChange, title, modifier, enabled, summary = summary)
