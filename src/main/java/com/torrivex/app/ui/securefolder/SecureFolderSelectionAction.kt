/*
 * Runs one of several view-model updates chosen by classId: cancelling through the repository
 * flag, moving the PIN gate between steps, or changing the set of selected ids. Ids 3 and 4, and
 * any unknown id, clear the selection.
 */
package com.torrivex.app.ui.securefolder

// One class serves several view-model callbacks; classId picks which one runs.
class SecureFolderSelectionAction(
    private val model: SecureFolderViewModel,
    private val classId: Int
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> model.repository.isCancelled.set(true)
            // Both gate moves clear the error before they set the new step.
            1 -> { model._gateError.value = null; model._gateStep.value = SecureFolderViewModel.GateStep.FORGOT_PIN_QUESTION }
            2 -> { model._gateError.value = null; model._gateStep.value = SecureFolderViewModel.GateStep.ENTER_PIN }
            3 -> model.clearSelection()
            4 -> model.clearSelection()
            // Selects every id now in secureMedia, replacing any previous set.
            5 -> model._selectedIds.value = model.secureMedia.value.map { it.id }.toSet()
            6 -> {
                // Inverts the selection, e.g. media ids {1, 2, 3} with {2} selected become {1, 3};
                // selected ids no longer in secureMedia are dropped.
                val allIds = model.secureMedia.value.map { it.id }.toSet()
                val nonSelected = allIds - model._selectedIds.value
                model._selectedIds.value = nonSelected
            }
            else -> model.clearSelection()
        }
    }
}
