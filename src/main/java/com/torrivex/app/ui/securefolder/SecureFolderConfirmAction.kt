/*
 * Runs one of six callbacks chosen by classId: hiding the entry point, restoring or deleting the
 * selection, asking first unless a preference skips the prompt, or flipping the biometric
 * preference, and updates the shared state where a branch needs it.
 */
package com.torrivex.app.ui.securefolder

import androidx.compose.runtime.MutableState

// One class serves several screen callbacks; classId picks which one runs.
class SecureFolderConfirmAction(
    private val model: SecureFolderViewModel,
    private val state: MutableState<Any?>,
    private val classId: Int
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> { model.toggleEntryPointHidden(); state.value = false }
            1 -> { state.value = null; model.restoreSelected() }
            2 -> { state.value = null; model.deleteSelectedForever() }
            // With the skip preference on, deletion runs at once; otherwise state holds
            // PendingAction.DELETE so a prompt can ask first.
            3 ->
                if (model.preferences.dontAskBeforeDelete.get()) model.deleteSelectedForever()
                else state.value = PendingAction.DELETE
            4 ->
                if (model.preferences.dontAskBeforeRestore.get()) model.restoreSelected()
                else state.value = PendingAction.RESTORE
            else -> { model.preferences.isBiometricEnabled.set(!model.preferences.isBiometricEnabled.get()); state.value = false }
        }
    }
}
