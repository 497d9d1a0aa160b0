/*
 * Renders the body of an add-server sheet as a scrolling column. The column holds a header with a
 * close button, URL and name fields, a Password/Token choice, the credential fields for that
 * choice, an animated status line and a Save button. Every value and callback comes in through the
 * constructor, so the class keeps no text state of its own: each edit goes out through a callback,
 * and a field only changes when the parent passes the new value back in. The only state it writes
 * itself is passwordState, which toggles password masking. isLoading disables both the close and
 * Save buttons.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * Holds the values and callbacks that invoke reads on each composition. When isSingleChoice is
 * false, the username/password branch is drawn; when it is true, the token branch is drawn.
 * showPassword is read only in the token branch, where it adds a username field.
 */
class SharedAddServerDialogContent(
    private val titleText: String,
    private val onTitleChange: (String) -> Unit,
    private val hostText: String,
    private val onHostChange: (String) -> Unit,
    private val isSingleChoice: Boolean,
    private val userText: String,
    private val onUserChange: (String) -> Unit,
    private val onBack: () -> Unit,
    private val passwordLabel: String,
    private val onPasswordChange: (String) -> Unit,
    private val showPassword: Boolean,
    private val tokenLabel: String?,
    private val tokenValue: String,
    private val onTokenChange: (String) -> Unit,
    private val nameLabel: String?,
    private val isEnabled: Boolean,
    private val isLoading: Boolean,
    private val onSubmit: () -> Unit,
    private val subtitle: String,
    private val leadingContent: Function2<Composer, Int, Unit>?,
    private val noteText: String,
    private val noteLabel: String,
    private val noteHint: String,
    private val onNoteChange: (Boolean) -> Unit,
    private val passwordState: MutableState<Boolean>,
    private val extraLabel: String,
    private val extraValue: String,
    private val extraHint: String) {

    /**
     * Draws the content inside the caller's ColumnScope. The instance and changedFlags arguments
     * are not read, and composer is only forwarded to leadingContent.
     */
    @androidx.compose.runtime.Composable
    operator fun invoke(instance: ColumnScope, composer: Composer, changedFlags: Int) {
        // verticalScroll lets the column scroll when its fields are taller than the space it gets.
        // navigationBarsPadding keeps the Save button clear of the navigation bar. spacedBy(16.dp)
        // puts 16 dp between each child.
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp).navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start) {

            // The header row puts the heading and subtitle on the left and the close button on the
            // right. The close click runs onSubmit. Its lambda is remembered with isLoading and
            // onSubmit as keys, so a new one is built only when either changes, and its own
            // isLoading check matches enabled = !isLoading.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives this column all the width left after the close button, so a
                // long heading wraps instead of pushing the button out of the row.
                Column(modifier = Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // When leadingContent is null, nothing is drawn before the heading.
                        // Otherwise it is called with the outer composer and a changed mask of 0.
                        leadingContent?.invoke(composer, 0)
                        Text(text = noteText, style = MaterialTheme.typography.headlineSmall,
                            color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Bold)
                    }
                    // The subtitle sits under the heading row and uses the muted onSurfaceVariant
                    // color.
                    Text(text = subtitle, style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                // Closing is blocked while a request is in progress
                IconButton(onClick = remember(isLoading, onSubmit) { { if (!isLoading) onSubmit() } },
                    enabled = !isLoading) {
                    Icon(Icons.Default.Close, contentDescription = "Close")
                }
            }

            // The URL field is bound to titleText and onTitleChange, and its supporting text
            // repeats the current titleText under the field. The Uri keyboard with ImeAction.Next
            // offers a Next key instead of Done.
            OutlinedTextField(
                value = titleText,
                onValueChange = onTitleChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Server URL") },
                placeholder = { Text(noteLabel) },
                leadingIcon = { Icon(Icons.Default.Link, contentDescription = null) },
                trailingIcon = {
                    if (titleText.isNotEmpty()) {
                        // Clearing sends an empty string through onTitleChange. The icon is only
                        // drawn while titleText is non-empty, so it goes away once the parent
                        // passes the empty value back.
                        IconButton(onClick = { onTitleChange("") }) {
                            Icon(Icons.Default.Clear, contentDescription = null)
                        }
                    }
                },
                supportingText = { Text(titleText) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Next),
                singleLine = true,
                shape = RoundedCornerShape(16.dp))

            // The Name field is bound to hostText and onHostChange and shows noteHint as its
            // placeholder.
            OutlinedTextField(
                value = hostText,
                onValueChange = onHostChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Name") },
                placeholder = { Text(noteHint) },
                leadingIcon = { Icon(Icons.Default.Edit, contentDescription = null) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                singleLine = true,
                shape = RoundedCornerShape(16.dp))

            Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
                Text(text = "Authentication Method", style = MaterialTheme.typography.labelLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
                // The first segment is selected when isSingleChoice is false and reports false
                // through onNoteChange; the second reports true. The highlight moves only after
                // the parent flips isSingleChoice. itemShape with index and count 2 rounds the
                // outer ends of the pair.
                SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
                    SegmentedButton(selected = !isSingleChoice, onClick = { onNoteChange(false) },
                        shape = SegmentedButtonDefaults.itemShape(index = 0, count = 2)) {
                        Text("Password")
                    }
                    SegmentedButton(selected = isSingleChoice, onClick = { onNoteChange(true) },
                        shape = SegmentedButtonDefaults.itemShape(index = 1, count = 2)) {
                        Text("Token")
                    }
                }
            }

            // The Password branch is a username field followed by a password field.
            if (!isSingleChoice) {
                OutlinedTextField(
                    value = userText,
                    onValueChange = onUserChange,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Username") },
                    leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                    singleLine = true,
                    shape = RoundedCornerShape(16.dp))

                // The value comes from passwordLabel and edits go to onPasswordChange. When
                // passwordState.value is true, the text is shown plainly with a Text keyboard;
                // when it is false, it is masked and uses a Password keyboard. The Done key runs
                // onBack, the same action as Save.
                OutlinedTextField(
                    value = passwordLabel,
                    onValueChange = onPasswordChange,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Password") },
                    leadingIcon = { Icon(Icons.Default.Lock, contentDescription = null) },
                    trailingIcon = {
                        IconButton(onClick = { passwordState.value = !passwordState.value }) {
                            // The icon shows VisibilityOff while the text is visible and
                            // Visibility while it is masked.
                            Icon(
                                if (passwordState.value) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                                contentDescription = null)
                        }
                    },
                    visualTransformation = if (passwordState.value) VisualTransformation.None
                        else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = if (passwordState.value) KeyboardType.Text else KeyboardType.Password,
                        imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = remember(onBack) { { onBack() } }),
                    singleLine = true,
                    shape = RoundedCornerShape(16.dp))
            } else {
                // In the Token branch, the username field appears only when showPassword is true,
                // and it uses extraLabel as its placeholder.
                if (showPassword) {
                    OutlinedTextField(
                        value = userText,
                        onValueChange = onUserChange,
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Username") },
                        placeholder = { Text(extraLabel) },
                        leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                        singleLine = true,
                        shape = RoundedCornerShape(16.dp))
                }

                // When tokenLabel is null, supportingText stays null and the field draws no helper
                // text. Otherwise the helper text shows tokenLabel.
                val supportingText: (@androidx.compose.runtime.Composable () -> Unit)? =
                    tokenLabel?.let { text -> { Text(text) } }

                // The token field uses extraValue as its label and extraHint as its placeholder.
                // It asks for a Password keyboard but sets no visual transformation, so the text
                // shows as typed. Done runs onBack.
                OutlinedTextField(
                    value = tokenValue,
                    onValueChange = onTokenChange,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(extraValue) },
                    placeholder = { Text(extraHint) },
                    leadingIcon = { Icon(Icons.Default.Key, contentDescription = null) },
                    supportingText = supportingText,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = remember(onBack) { { onBack() } }),
                    singleLine = true,
                    shape = RoundedCornerShape(16.dp))
            }

            // The status line is visible only when nameLabel is neither null nor blank; for
            // example, " " hides it. The enter and exit animations grow and shrink its slot
            // instead of moving the button below all at once.
            AnimatedVisibility(
                visible = !nameLabel.isNullOrBlank(),
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically()) {
                // orEmpty gives Text a non-null string while the exit animation is still drawing
                // after nameLabel has become null.
                Text(text = nameLabel.orEmpty(), style = MaterialTheme.typography.bodyMedium)
            }

            // Save runs onBack and is enabled only when isEnabled is true and isLoading is false.
            // For example, isEnabled=true with isLoading=true gives a disabled button showing a
            // spinner.
            Button(
                onClick = onBack,
                modifier = Modifier.fillMaxWidth().height(52.dp),
                enabled = isEnabled && !isLoading,
                shape = RoundedCornerShape(16.dp)) {
                // The fixed 52 dp height keeps the button the same size when the 24 dp spinner
                // replaces the label.
                if (isLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp))
                } else {
                    Text("Save")
                }
            }

            // This adds 12 dp below the button on top of the column's 16 dp spacing.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
