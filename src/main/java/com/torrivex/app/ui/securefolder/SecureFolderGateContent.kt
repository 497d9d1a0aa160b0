/*
 * Draws the secure folder's gate screens: a top bar, a digits-only PIN field, and four step bodies
 * for entering a PIN, first setup, answering the security question and choosing a new PIN. Every
 * body is laid out by GateColumn, keeps its typed text in its own rememberSaveable state and
 * reports to its caller only through callbacks. Apart from the two-PIN match in setup and new-PIN,
 * all checks and the shown error text come from the caller through the error parameter.
 */
package com.torrivex.app.ui.securefolder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

/**
 * Fixed title and a back arrow that only calls onBack; the arrow's description reads the back
 * string for accessibility.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GateTopBar(onBack: () -> Unit) {
    TopAppBar(
        title = { Text(stringResource(R.string.secure_folder_title)) },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.Shared.ArrowBack, stringResource(R.string.back)) }
        },
    )
}

/** A digits-only, masked PIN input; the trailing button shows or hides the digits. */
@Composable
fun PinField(
    value: String,
    onValueChange: (String) -> Unit,
    showPin: Boolean,
    onToggleShow: () -> Unit,
    modifier: Modifier = Modifier,
    label: String,
    onDone: () -> Unit = {},
) {
    // Filtering in onValueChange means the caller's state only ever holds digits, so pasting
    // "12a3" stores "123". No length limit is set here, and Done on the keyboard runs onDone.
    OutlinedTextField(
        value = value,
        onValueChange = { text -> onValueChange(text.filter { it.isDigit() }) },
        modifier = modifier.fillMaxWidth(),
        label = { Text(label) },
        singleLine = true,
        visualTransformation = if (showPin) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        trailingIcon = {
            IconButton(onClick = onToggleShow) {
                // Shows the crossed-out eye while the digits are visible; the description string
                // is the same in both states.
                Icon(
                    if (showPin) Icons.Shared.VisibilityOff else Icons.Shared.Visibility,
                    stringResource(R.string.secure_folder_show_pin),
                )
            }
        },
    )
}

/** Compiled form of [PinField]: default bit 4 leaves the modifier, bit 6 the done action at their defaults. */
@Suppress("UNCHECKED_CAST")
@JvmName("PinFieldCompiled")
fun PinField(
    value: String,
    onValueChange: Function1<*, *>,
    showPin: Boolean,
    onToggleShow: Function0<*>,
    modifier: Modifier?,
    label: String,
    onDone: Function0<*>?,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    // The default bits are tested one by one: default = 80 (16 + 64) keeps both the plain Modifier
    // and the empty done action. A null argument falls back the same way even when its bit is
    // clear. The content lambda is then run with the caller's composer and change bits.
    val change = onValueChange as (String) -> Any?
    val content: @Composable () -> Unit = {
        PinField(
            value, { change(it) }, showPin, { onToggleShow() },
            if (default and 16 != 0 || modifier == null) Modifier else modifier, label,
            if (default and 64 != 0 || onDone == null) ({}) else ({ onDone() }),
        )
    }
    (content as (Composer, Int) -> Unit)(composer, changed)
}

/**
 * Shared layout of every step: lock icon, title, optional subtitle, the step's fields, then the
 * error under them. A null subtitle or error adds no Text at all, so no empty 12dp gap appears.
 */
@Composable
private fun GateColumn(title: String, subtitle: String?, error: String?, content: @Composable () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Icon(Icons.Shared.Lock, null, tint = MaterialTheme.colorScheme.primary)
        Text(title, style = MaterialTheme.typography.headlineSmall)
        if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.bodyMedium)
        content()
        if (error != null) Text(error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * The Done key and the Verify button both hand the current text to onPinEntered, so either way of
 * confirming behaves the same.
 */
@Composable
fun EnterPinContent(
    error: String?,
    onPinEntered: (String) -> Unit,
    onForgot: () -> Unit,
    biometricSupported: Boolean,
    biometricEnabled: Boolean,
    bioStrong: Boolean,
    onBiometric: () -> Unit,
) {
    // rememberSaveable keeps the typed PIN and its visibility across configuration changes such as
    // rotation.
    var pin by rememberSaveable { mutableStateOf("") }
    var showPin by rememberSaveable { mutableStateOf(false) }
    GateColumn(stringResource(R.string.secure_folder_title), null, error) {
        PinField(pin, { pin = it }, showPin, { showPin = !showPin }, label = stringResource(R.string.secure_folder_current_pin), onDone = { onPinEntered(pin) })
        Button(onClick = { onPinEntered(pin) }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.secure_folder_verify)) }
        // The biometric link needs both device support and the user's setting; bioStrong only
        // switches its label between fingerprint and face unlock.
        if (biometricSupported && biometricEnabled) {
            TextButton(onClick = onBiometric) {
                Text(stringResource(if (bioStrong) R.string.secure_folder_use_fingerprint else R.string.secure_folder_use_face_unlock))
            }
        }
        // Recovery is always offered, with or without biometrics.
        TextButton(onClick = onForgot) { Text(stringResource(R.string.secure_folder_forgot_pin)) }
    }
}

/** First-time setup: a new PIN typed twice, then a security question and its answer. */
@Composable
fun SetupContent(error: String?, onNext: (String, String, String) -> Unit) {
    var pin by rememberSaveable { mutableStateOf("") }
    var confirm by rememberSaveable { mutableStateOf("") }
    var question by rememberSaveable { mutableStateOf("") }
    var answer by rememberSaveable { mutableStateOf("") }
    var showPin by rememberSaveable { mutableStateOf(false) }
    // Set only by the finish button, so the mismatch message appears after a press, not while
    // typing.
    var mismatch by rememberSaveable { mutableStateOf(false) }
    // The local mismatch wins over the caller's error: pin "1234" and confirm "1243" show
    // pins-don't-match even when error holds other text.
    val shownError = if (mismatch) stringResource(R.string.secure_folder_error_pins_dont_match) else error
    GateColumn(stringResource(R.string.secure_folder_title), stringResource(R.string.secure_folder_pick_question_subtitle), shownError) {
        // Both PIN fields share one showPin flag, so the eye on either reveals or hides both.
        PinField(pin, { pin = it }, showPin, { showPin = !showPin }, label = stringResource(R.string.secure_folder_new_pin))
        PinField(confirm, { confirm = it }, showPin, { showPin = !showPin }, label = stringResource(R.string.secure_folder_confirm_new_pin))
        OutlinedTextField(question, { question = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.secure_folder_security_question)) }, singleLine = true)
        OutlinedTextField(answer, { answer = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.secure_folder_security_answer)) }, singleLine = true)
        // The recovery check in SecureFolderViewModel lowercases the typed answer before comparing
        // it.
        Text(stringResource(R.string.secure_folder_answer_not_case_sensitive), style = MaterialTheme.typography.bodySmall)
        // Only the match is checked here; PIN length and a blank question or answer are left to
        // onNext's receiver.
        Button(
            onClick = {
                mismatch = pin != confirm
                if (!mismatch) onNext(pin, question, answer)
            },
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(R.string.secure_folder_finish_setup)) }
    }
}

/**
 * The stored question is shown as the subtitle under a forgot-PIN title; the answer goes to
 * onSubmit exactly as typed, untrimmed.
 */
@Composable
fun SecurityQuestionAnswerContent(question: String, error: String?, onSubmit: (String) -> Unit, onBack: () -> Unit) {
    var answer by rememberSaveable { mutableStateOf("") }
    GateColumn(stringResource(R.string.secure_folder_forgot_pin), question, error) {
        OutlinedTextField(answer, { answer = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.secure_folder_security_answer)) }, singleLine = true)
        Button(onClick = { onSubmit(answer) }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.secure_folder_next)) }
        TextButton(onClick = onBack) { Text(stringResource(R.string.back)) }
    }
}

/** The new PIN after recovery, typed twice; [invalidPinMessage] shows when the two differ. */
@Composable
fun ChoosePinContent(oldPinMessage: String, invalidPinMessage: String, error: String?, onSave: (String) -> Unit) {
    var pin by rememberSaveable { mutableStateOf("") }
    var confirm by rememberSaveable { mutableStateOf("") }
    var showPin by rememberSaveable { mutableStateOf(false) }
    var mismatch by rememberSaveable { mutableStateOf(false) }
    // The caller supplies both the title and the mismatch text; mismatch takes precedence over
    // error, as in setup.
    GateColumn(oldPinMessage, null, if (mismatch) invalidPinMessage else error) {
        PinField(pin, { pin = it }, showPin, { showPin = !showPin }, label = stringResource(R.string.secure_folder_new_pin))
        PinField(confirm, { confirm = it }, showPin, { showPin = !showPin }, label = stringResource(R.string.secure_folder_confirm_new_pin))
        // Equal PINs go to onSave with no length check here; a press with differing PINs only sets
        // mismatch.
        Button(
            onClick = {
                mismatch = pin != confirm
                if (!mismatch) onSave(pin)
            },
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(R.string.secure_folder_save)) }
    }
}
