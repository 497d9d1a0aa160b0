package com.torrivex.app.ui.securefolder

import androidx.compose.runtime.MutableState
import com.torrivex.app.R
import com.torrivex.app.preferences.SecureFolderPreferences

/**
 * The change-PIN dialog's confirm step over its held states: first the current PIN must verify,
 * then a new PIN of at least 4 digits typed twice alike is stored; [errorRes] gets the message id.
 */
internal fun changePinDialogSubmit(
    preferences: SecureFolderPreferences,
    onDismiss: () -> Unit,
    onSuccess: () -> Unit,
    step: MutableState<Any?>,
    currentPin: MutableState<Any?>,
    errorRes: MutableState<Any?>,
    newPin: MutableState<Any?>,
    confirmPin: MutableState<Any?>,
) {
    if (step.value != AccountDialogStep.ENTER_NEW) {
        verifyCurrentPin(preferences, step, currentPin, errorRes)
        return
    }
    val pin = newPin.value as? String ?: ""
    errorRes.value = when {
        pin.length < 4 -> R.string.secure_folder_error_pin_min_digits
        pin != confirmPin.value -> R.string.secure_folder_error_pins_dont_match
        else -> {
            preferences.setPin(pin)
            onDismiss()
            onSuccess()
            null
        }
    }
}

/**
 * The change-question dialog's confirm step: after the current PIN verifies, a question (trimmed)
 * and answer, both filled, are stored.
 */
internal fun changeSecurityQuestionDialogSubmit(
    preferences: SecureFolderPreferences,
    onDismiss: () -> Unit,
    onSuccess: () -> Unit,
    step: MutableState<Any?>,
    currentPin: MutableState<Any?>,
    errorRes: MutableState<Any?>,
    question: MutableState<Any?>,
    answer: MutableState<Any?>,
) {
    if (step.value != AccountDialogStep.ENTER_NEW) {
        verifyCurrentPin(preferences, step, currentPin, errorRes)
        return
    }
    val q = question.value as? String ?: ""
    val a = answer.value as? String ?: ""
    if (q.isBlank() || a.isBlank()) {
        errorRes.value = R.string.secure_folder_error_fill_both_fields
        return
    }
    preferences.setSecurityQuestion(q.trim(), a)
    errorRes.value = null
    onDismiss()
    onSuccess()
}

private fun verifyCurrentPin(preferences: SecureFolderPreferences, step: MutableState<Any?>, currentPin: MutableState<Any?>, errorRes: MutableState<Any?>) {
    if (preferences.verifyPin(currentPin.value as? String ?: "")) {
        errorRes.value = null
        step.value = AccountDialogStep.ENTER_NEW
    } else {
        errorRes.value = R.string.secure_folder_error_incorrect_pin
    }
}
