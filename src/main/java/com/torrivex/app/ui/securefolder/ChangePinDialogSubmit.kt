/*
 * Packages a submit action as a no-argument function. The class id selects the submit routine,
 * which receives the preferences, both callbacks and the five states, all unchanged.
 */
package com.torrivex.app.ui.securefolder

import androidx.compose.runtime.MutableState
import com.torrivex.app.preferences.SecureFolderPreferences

internal class ChangePinDialogSubmit(
    private val classId: Int,
    private val step: MutableState<Any?>,
    private val currentPin: MutableState<Any?>,
    private val errorRes: MutableState<Any?>,
    private val newPin: MutableState<Any?>,
    private val confirmPin: MutableState<Any?>,
    private val preferences: SecureFolderPreferences,
    private val onChanged: () -> Unit,
    private val onDismiss: () -> Unit
) : Function0<Unit> {

    /**
     * Ids 0 to 2 run changePinDialogSubmit. Any other id, such as 3, runs
     * changeSecurityQuestionDialogSubmit.
     */
    override fun invoke() = when (classId) {
        0, 1, 2 -> changePinDialogSubmit(preferences, onChanged, onDismiss, step, currentPin, errorRes, newPin, confirmPin)
        else -> changeSecurityQuestionDialogSubmit(preferences, onChanged, onDismiss, step, currentPin, errorRes, newPin, confirmPin)
    }
}
