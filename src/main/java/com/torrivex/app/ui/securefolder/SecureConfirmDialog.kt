/*
 * Builds the secure folder's Compose dialogs: two two-step account dialogs that check the current
 * PIN before accepting a new PIN or a new security question, a confirm dialog whose "don't ask
 * again" checkbox writes a Boolean preference, and a progress dialog that back press and outside
 * taps cannot close. Each dialog returns before creating any state while not visible. Its
 * remembered values are therefore dropped on close, and reopening starts from empty fields. The
 * account dialogs keep their step, inputs and error in MutableState holders, which the local
 * submit function and the confirm button content both read and write. Results leave only through
 * preference writes and the onDismiss, onSuccess, onConfirm and onFinish callbacks.
 */
package com.torrivex.app.ui.securefolder

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeComposable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.torrivex.app.R
import com.torrivex.app.database.repository.SecureFolderRepository.SecureOperationProgress
import com.torrivex.app.preferences.SecureFolderPreferences
import com.torrivex.app.preferences.preference.Preference
import com.torrivex.app.presentation.components.ConfirmDialog

import kotlinx.collections.immutable.toImmutableList
import me.zhanghai.compose.preference.`TextFieldPreferenceKt$$ExternalSyntheticLambda4`

/**
 * The step starts at VERIFY_CURRENT_PIN and moves to ENTER_NEW only once preferences.verifyPin
 * accepts oldPin. The unchecked casts widen the typed states to MutableState<Any?> so they can be
 * handed to the confirm button content.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ChangePinDialog(
    visible: Boolean,
    preferences: SecureFolderPreferences,
    onDismiss: () -> Unit,
    onSuccess: () -> Unit,
) {
    if (!visible) return
    // The state holders are kept as well as their delegates because the confirm button and the
    // ENTER_NEW handler update the holders directly.
    val stepState = rememberSaveable(visible) { mutableStateOf(AccountDialogStep.VERIFY_CURRENT_PIN) }
    var step by stepState
    val oldPinState = rememberSaveable(visible) { mutableStateOf("") }
    var oldPin by oldPinState
    val newPinState = rememberSaveable(visible) { mutableStateOf("") }
    var newPin by newPinState
    val confirmPinState = rememberSaveable(visible) { mutableStateOf("") }
    var confirmPin by confirmPinState
    // showPin is read only inside this function, so only its delegate is kept.
    var showPin by rememberSaveable(visible) { mutableStateOf(false) }
    // This holds a string resource id, not text, so stringResource resolves it at display time. A
    // null value means no error subtitle is shown.
    val errorState = rememberSaveable(visible) { mutableStateOf<Int?>(null) }
    var error by errorState

    // Verifies the current PIN first, then validates and stores the new one.
    fun submit() {
        when (step) {
            AccountDialogStep.VERIFY_CURRENT_PIN -> {
                // On success the error is cleared so the new-PIN step opens without a subtitle. On
                // failure the step stays put and the incorrect-PIN id is set.
                if (preferences.verifyPin(oldPin)) {
                    error = null
                    step = AccountDialogStep.ENTER_NEW
                } else {
                    error = R.string.secure_folder_error_incorrect_pin
                }
            }
            AccountDialogStep.ENTER_NEW -> {
                // The new-PIN step is handed to `TextFieldPreferenceKt$$ExternalSyntheticLambda4`,
                // built with a save callback, the confirm, new-PIN and error states and 12, and
                // run at once. The callback casts its argument to String, stores it through
                // setPin, then calls onDismiss before onSuccess.
                `TextFieldPreferenceKt$$ExternalSyntheticLambda4`(
                    { pin: Any? -> preferences.setPin(pin as String); onDismiss(); onSuccess() }, confirmPinState, newPinState, errorState, 12,
                ).invoke()
            }
        }
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        icon = { Icon(Icons.Filled.Lock, contentDescription = null) },
        title = {
            Text(
                stringResource(
                    if (step == AccountDialogStep.VERIFY_CURRENT_PIN) R.string.secure_folder_current_pin
                    else R.string.secure_folder_change_pin,
                ),
            )
        },
        text = {
            Column {
                // One checkbox masks or reveals every PIN field in both steps. When it is
                // unchecked the fields use ShowAsterisk.
                val pinVisibility =
                    if (showPin) StringPreferenceVisibility.Visible else StringPreferenceVisibility.ShowAsterisk
                when (step) {
                    AccountDialogStep.VERIFY_CURRENT_PIN -> CurrentStringPreference(
                        value = oldPin,
                        title = stringResource(R.string.secure_folder_current_pin),
                        onValueChange = { oldPin = it },
                        visibility = pinVisibility,
                        titleMaxLines = Int.MAX_VALUE,
                        subtitle = error?.let { stringResource(it) },
                        onSubmit = { submit() },
                    )
                    // In this step the error subtitle appears under the new-PIN field only; the
                    // confirm field gets no subtitle.
                    AccountDialogStep.ENTER_NEW -> {
                        CurrentStringPreference(
                            value = newPin,
                            title = stringResource(R.string.secure_folder_new_pin),
                            onValueChange = { newPin = it },
                            visibility = pinVisibility,
                            titleMaxLines = Int.MAX_VALUE,
                            subtitle = error?.let { stringResource(it) },
                            onSubmit = { submit() },
                        )
                        CurrentStringPreference(
                            value = confirmPin,
                            title = stringResource(R.string.secure_folder_confirm_new_pin),
                            onValueChange = { confirmPin = it },
                            visibility = pinVisibility,
                            titleMaxLines = Int.MAX_VALUE,
                            onSubmit = { submit() },
                        )
                    }
                }
                // Toggling the box recomposes the column, which recomputes pinVisibility for the
                // fields above.
                Row {
                    Checkbox(checked = showPin, onCheckedChange = { showPin = it })
                    Text(stringResource(R.string.secure_folder_show_pin))
                }
            }
        },
        confirmButton = {
            // The first commit's confirm button (SecureFolderAccountDialogsLambda10 id 0): Next, then Save, over the held states.
            SecureFolderAccountDialogsLambda10(0, stepState as MutableState<Any?>, oldPinState as MutableState<Any?>, errorState as MutableState<Any?>,
                newPinState as MutableState<Any?>, confirmPinState as MutableState<Any?>, preferences, onDismiss, onSuccess)(currentComposer, 0)
        },
        dismissButton = {
            PreferenceDialogButton(
                text = stringResource(R.string.secure_folder_cancel),
                onClick = onDismiss,
            )
        },
    )
}

/**
 * This follows the same PIN check as ChangePinDialog, then collects a question and an answer. A
 * wrong PIN keeps the dialog on the first step with the incorrect-PIN error.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ChangeSecurityQuestionDialog(
    visible: Boolean,
    preferences: SecureFolderPreferences,
    onDismiss: () -> Unit,
    onSuccess: () -> Unit,
) {
    if (!visible) return
    val stepState = rememberSaveable(visible) { mutableStateOf(AccountDialogStep.VERIFY_CURRENT_PIN) }
    var step by stepState
    val oldPinState = rememberSaveable(visible) { mutableStateOf("") }
    var oldPin by oldPinState
    var showInput by rememberSaveable(visible) { mutableStateOf(false) }
    // The preset list is rebuilt from SECURITY_QUESTION_PRESET_RES_IDS on every composition. It is
    // a key of the question state below, so a change in the resolved strings resets the question
    // to the first preset. first() throws on an empty list, so at least one preset id is needed.
    val presetOptions = SECURITY_QUESTION_PRESET_RES_IDS.map { stringResource(it) }.toImmutableList()
    val questionState = rememberSaveable(visible, presetOptions) { mutableStateOf(presetOptions.first()) }
    var question by questionState
    val answerState = rememberSaveable(visible) { mutableStateOf("") }
    var answer by answerState
    val errorState = rememberSaveable(visible) { mutableStateOf<Int?>(null) }
    var error by errorState

    // Verifies the current PIN first, then stores the new question and answer.
    fun submit() {
        when (step) {
            AccountDialogStep.VERIFY_CURRENT_PIN -> {
                if (preferences.verifyPin(oldPin)) {
                    // Clearing the error here lets the answer field show its case-sensitivity hint
                    // instead of a stale error.
                    error = null
                    step = AccountDialogStep.ENTER_NEW
                } else {
                    error = R.string.secure_folder_error_incorrect_pin
                }
            }
            AccountDialogStep.ENTER_NEW -> {
                // isBlank rejects both empty and whitespace-only text. The question is trimmed
                // before saving, so "  Pet?  " is stored as "Pet?", while the answer is passed
                // exactly as typed.
                if (question.isBlank() || answer.isBlank()) {
                    error = R.string.secure_folder_error_fill_both_fields
                } else {
                    preferences.setSecurityQuestion(question.trim(), answer)
                    // onDismiss runs before onSuccess here, the same order as the PIN dialog's
                    // save callback.
                    onDismiss()
                    onSuccess()
                }
            }
        }
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        icon = { Icon(Icons.Filled.Lock, contentDescription = null) },
        title = {
            Text(
                stringResource(
                    if (step == AccountDialogStep.VERIFY_CURRENT_PIN) R.string.secure_folder_current_pin
                    else R.string.secure_folder_change_security_question,
                ),
            )
        },
        text = {
            Column {
                val inputVisibility =
                    if (showInput) StringPreferenceVisibility.Visible else StringPreferenceVisibility.ShowAsterisk
                when (step) {
                    AccountDialogStep.VERIFY_CURRENT_PIN -> CurrentStringPreference(
                        value = oldPin,
                        title = stringResource(R.string.secure_folder_current_pin),
                        onValueChange = { oldPin = it },
                        visibility = inputVisibility,
                        titleMaxLines = Int.MAX_VALUE,
                        subtitle = error?.let { stringResource(it) },
                        onSubmit = { submit() },
                    )
                    AccountDialogStep.ENTER_NEW -> {
                        // The question can be typed freely or set by tapping a preset tag. Because
                        // selectedTags is setOf(question), a tag shows as selected only when the
                        // text matches it exactly. This field passes no visibility, so the
                        // show-input checkbox does not mask it.
                        CurrentStringPreference(
                            value = question,
                            title = stringResource(R.string.secure_folder_security_question),
                            onValueChange = { question = it },
                            titleMaxLines = Int.MAX_VALUE,
                            subtitle = stringResource(R.string.secure_folder_pick_question_subtitle),
                            tags = presetOptions,
                            selectedTags = setOf(question),
                            onSelectTag = { question = it },
                            onSubmit = { submit() },
                        )
                        // Its subtitle shows the current error when one is set, and otherwise the
                        // not-case-sensitive hint.
                        CurrentStringPreference(
                            value = answer,
                            title = stringResource(R.string.secure_folder_security_answer),
                            onValueChange = { answer = it },
                            visibility = inputVisibility,
                            titleMaxLines = Int.MAX_VALUE,
                            subtitle = error?.let { stringResource(it) } ?: stringResource(R.string.secure_folder_answer_not_case_sensitive),
                            onSubmit = { submit() },
                        )
                    }
                }
                Row {
                    Checkbox(checked = showInput, onCheckedChange = { showInput = it })
                    Text(stringResource(R.string.secure_folder_show_input))
                }
            }
        },
        confirmButton = {
            // The first commit's confirm button (SecureFolderAccountDialogsLambda10, question branch): Next, then Save.
            SecureFolderAccountDialogsLambda10(1, stepState as MutableState<Any?>, oldPinState as MutableState<Any?>, errorState as MutableState<Any?>,
                questionState as MutableState<Any?>, answerState as MutableState<Any?>, preferences, onDismiss, onSuccess)(currentComposer, 0)
        },
        dismissButton = {
            PreferenceDialogButton(
                text = stringResource(R.string.secure_folder_cancel),
                onClick = onDismiss,
            )
        },
    )
}

/**
 * The preference is set to true only when the box is ticked at the moment of confirming, and this
 * happens before onConfirm runs. Dismissing never writes the preference.
 */
@Composable
fun SecureConfirmDialog(
    visible: Boolean,
    title: String,
    message: String,
    preference: Preference<Boolean>,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    if (!visible) return
    val dontAskAgain = rememberSaveable(visible) { mutableStateOf(false) }
    // The callback reads dontAskAgain.value when clicked, so toggling the box needs no new
    // callback. It is rebuilt only when the preference or the onConfirm instance changes.
    val confirmCb = remember(dontAskAgain, preference, onConfirm) {
        {
            if (dontAskAgain.value) preference.set(true)
            onConfirm()
        }
    }
    // The checkbox row is passed to ConfirmDialog as its trailing content lambda.
    ConfirmDialog(title, message, onConfirm = confirmCb, onDismiss) {
        Row {
            // The checkbox writes straight into the saveable state that confirmCb reads.
            Checkbox(checked = dontAskAgain.value, onCheckedChange = { dontAskAgain.value = it })
            Text(stringResource(R.string.secure_folder_dont_ask_again))
        }
    }
}

/**
 * progress is a value taken as a parameter, so the dialog shows the state as of the last
 * recomposition that passed it in.
 */
@Composable
fun SecureFolderProgressDialog(visible: Boolean, progress: SecureOperationProgress, title: String, onFinish: () -> Unit) {
    if (!visible) return
    // The dialog cannot be dismissed while the operation runs; only the cancel button ends it.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    ) {
        // The compiled surface: title, current file, progress bar, "x of y (n%)", error, cancel.
        val surface = remember(title, progress, onFinish) { SecureFolderProgressDialogSlots(title, progress, onFinish, 0) }
        // The remembered surface is run as composable content inside the dialog window, with the
        // current composer.
        invokeComposable(currentComposer, 1, surface)
    }
}

/** The progress dialog's cancel button label, which the compiled dialog surface hands to its TextButton. */
@JvmField
val progressButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.secure_folder_cancel)) }
