package com.torrivex.app.ui.securefolder

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torrivex.app.R

/** Recovery questions offered when the security question is changed. */
val SECURITY_QUESTION_PRESET_RES_IDS: List<Int> = listOf(
    R.string.secure_folder_question_first_pet,
    R.string.secure_folder_question_birth_city,
    R.string.secure_folder_question_first_school,
    R.string.secure_folder_question_favorite_book,
)

/** How a text field shows what is typed: in clear, or masked with asterisks. */
enum class StringPreferenceVisibility { Visible, ShowAsterisk }

/**
 * One text entry of the PIN and question dialogs: the title as label, the subtitle (help or error)
 * below, optional tags that fill the field when picked, and the keyboard's Done key submits.
 */
@Composable
fun CurrentStringPreference(
    value: String,
    title: String,
    onValueChange: (String) -> Unit,
    visibility: StringPreferenceVisibility = StringPreferenceVisibility.Visible,
    titleMaxLines: Int = 1,
    subtitle: String? = null,
    tags: List<String> = emptyList(),
    selectedTags: Set<String> = emptySet(),
    onSelectTag: (String) -> Unit = {},
    onSubmit: () -> Unit = {},
) {
    Column(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        if (tags.isNotEmpty()) {
            FlowRow {
                tags.forEach { tag ->
                    FilterChip(
                        selected = tag in selectedTags,
                        onClick = { onSelectTag(tag) },
                        label = { Text(tag) },
                        modifier = Modifier.padding(end = 4.dp),
                    )
                }
            }
        }
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(title, maxLines = titleMaxLines, overflow = TextOverflow.Ellipsis) },
            supportingText = subtitle?.let { { Text(it) } },
            singleLine = true,
            visualTransformation = if (visibility == StringPreferenceVisibility.ShowAsterisk) {
                PasswordVisualTransformation('*')
            } else {
                VisualTransformation.None
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onSubmit() }),
        )
    }
}

/** A text button of a preference dialog. */
@Composable
fun PreferenceDialogButton(text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(text) }
}
