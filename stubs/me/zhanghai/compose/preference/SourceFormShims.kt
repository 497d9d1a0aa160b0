// Compat for R8 names: source-form calls of the Compose Preference composables that R8 merged into
// the library's Icons object (TextFieldPreference, icon dropped) and into okhttp3.Credentials
// (SwitchPreference), and ListPreference with a composing label. Kotlin callers import these extensions beside the aliases; each forwards to
// the library composable.
@file:JvmName("SourceFormShims")

package me.zhanghai.compose.preference

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.AnnotatedString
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

/**
 * Labels that compose: the app's valueToText takes the Composer ((value, Composer, changed) ->
 * AnnotatedString), the library 2.1.1's is a plain (value) -> AnnotatedString. The label runs in
 * each list row, where a Composer is at hand, and the row is the library's own.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal fun <T> composedLabelItem(type: ListPreferenceType, label: Function3<Any?, Any?, Any?, Any?>): @Composable (T, T, () -> Unit) -> Unit =
    { value, currentValue, onClick ->
        val text = label(value, currentComposer, 0) as AnnotatedString
        ListPreferenceDefaults.item<T>(type) { text }(value, currentValue, onClick)
    }

/** Source-form ListPreference with a composing label (see [composedLabelItem]). */
@Composable
fun <T> ListPreference(
    value: T, onValueChange: (T) -> Unit, values: List<T>, title: @Composable () -> Unit, modifier: Modifier = Modifier,
    summary: (@Composable () -> Unit)? = null, valueToText: Function3<Any?, Any?, Any?, Any?>,
) = ListPreference(
    value, onValueChange, values, title, modifier, summary = summary,
    item = composedLabelItem(ListPreferenceType.ALERT_DIALOG, valueToText),
)
