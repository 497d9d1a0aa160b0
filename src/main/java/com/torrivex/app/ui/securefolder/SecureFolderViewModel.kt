/*
 * Keeps the secure folder's gate and its content in StateFlows. The gate side moves _gateStep
 * between GateStep values, checks PINs and answers through SecureFolderPreferences, and stores
 * error text already resolved from the Application's strings. The content side loads hidden media
 * from SecureFolderRepository on creation and after every operation, and tracks selected ids.
 * Restore and delete run through runOnSelection, which raises a busy flag and posts a result
 * message that stays until clearResult.
 */
package com.torrivex.app.ui.securefolder

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torrivex.app.R
import com.torrivex.app.database.entities.SecureMediaEntity
import com.torrivex.app.database.repository.SecureFolderRepository
import com.torrivex.app.database.repository.SecureFolderRepository.OperationResult
import com.torrivex.app.preferences.SecureFolderPreferences
import java.util.Locale
import kotlin.collections.verify
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The secure folder's gate (PIN setup, unlock, recovery by security question) and its content
 * (hidden files, selection, restore and delete with progress).
 */
class SecureFolderViewModel(val application: Application) : ViewModel(), KoinComponent {
    enum class GateStep {
        ENTER,
        SETUP_PIN,
        ANSWER_QUESTION,
        CHOOSE_NEW_PIN,
        ;

        /**
         * Second names for the same constants, not new values: ENTER_PIN == ENTER, so code that
         * sets one and compares with the other agrees.
         */
        companion object {
            @JvmField val ENTER_PIN = ENTER
            @JvmField val SETUP = SETUP_PIN
            @JvmField val FORGOT_PIN_QUESTION = ANSWER_QUESTION
            @JvmField val FORGOT_PIN_NEW_PIN = CHOOSE_NEW_PIN
        }
    }

    /**
     * Resolved from Koin once at construction; the field and getPreferences hand out the same
     * instance.
     */
    @JvmField val preferences: SecureFolderPreferences = get()

    fun getPreferences(): SecureFolderPreferences = preferences

    val repository: SecureFolderRepository = get()

    val _gateStep = MutableStateFlow(GateStep.ENTER)
    val gateStep: StateFlow<GateStep> = _gateStep.asStateFlow()
    val _gateError = MutableStateFlow<String?>(null)
    val gateError: StateFlow<String?> = _gateError.asStateFlow()

    private val _secureMedia = MutableStateFlow<List<SecureMediaEntity>>(emptyList())
    val secureMedia: StateFlow<List<SecureMediaEntity>> = _secureMedia.asStateFlow()
    val _selectedIds = MutableStateFlow<Set<Long>>(emptySet())
    val selectedIds: StateFlow<Set<Long>> = _selectedIds.asStateFlow()
    /**
     * Eagerly started in viewModelScope, so it is current from creation: false at first, true
     * while any id is selected.
     */
    val isInSelectionMode: StateFlow<Boolean> =
        _selectedIds.map { it.isNotEmpty() }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val _isBusy = MutableStateFlow(false)
    val isBusy: StateFlow<Boolean> = _isBusy.asStateFlow()
    /**
     * Read through on each access; the progress belongs to the repository, which
     * dismissOperationProgress resets.
     */
    val operationProgress: StateFlow<SecureFolderRepository.SecureOperationProgress> get() = repository.progress
    private val _operationResult = MutableStateFlow<String?>(null)
    val operationResult: StateFlow<String?> = _operationResult.asStateFlow()

    /**
     * The load is launched, so secureMedia is still empty right after construction until getAll
     * returns.
     */
    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch { _secureMedia.value = repository.getAll() }
    }

    /** A set PIN leads to entry, otherwise to first-time setup; any earlier error is cleared. */
    fun ensureGateInitialized() {
        _gateError.value = null
        _gateStep.value = if (preferences.isPinSet()) GateStep.ENTER_PIN else GateStep.SETUP
    }

    /**
     * Success only clears the error and calls onOk; the step is left as it is for the caller to
     * move on.
     */
    fun tryUnlock(pin: String, onOk: () -> Unit) {
        if (preferences.verifyPin(pin)) {
            _gateError.value = null
            onOk()
        } else {
            _gateError.value = application.getString(R.string.secure_folder_error_incorrect_pin)
        }
    }

    fun submitSetup(pin: String, question: String, answer: String, onOk: () -> Unit) {
        // The PIN is checked first, so pin "12" with a blank question reports only the min-digits
        // error.
        val error = pinError(pin) ?: if (question.isBlank() || answer.isBlank()) R.string.secure_folder_error_fill_both_fields else null
        if (error != null) {
            _gateError.value = application.getString(error)
            return
        }
        preferences.setPin(pin)
        preferences.setSecurityQuestion(question.trim(), answer)
        _gateError.value = null
        onOk()
    }

    /** From PIN entry opens the security question; from the question goes back to PIN entry. */
    fun forgotPin() {
        // Passes 2 from ANSWER_QUESTION and 1 from every other step, SETUP and CHOOSE_NEW_PIN
        // included.
        SecureFolderSelectionAction(this, if (_gateStep.value == GateStep.ANSWER_QUESTION) 2 else 1)()
    }

    /** Compares the answer, trimmed and lower-cased, with the stored salted hash. */
    fun setNewPinAfterQuestion(answer: String): Boolean {
        // Locale.ROOT keeps the lowercasing independent of the device language, so "  Rex " is
        // compared as "rex" everywhere.
        val verified = verify(
            answer.trim().lowercase(Locale.ROOT),
            preferences.securityAnswerSalt.get(),
            preferences.securityAnswerHash.get(),
        )
        if (verified) {
            _gateError.value = null
            _gateStep.value = GateStep.FORGOT_PIN_NEW_PIN
        } else {
            _gateError.value = application.getString(R.string.secure_folder_error_recovery_no_match)
        }
        return verified
    }

    /** Sets a new PIN after recovery and returns to PIN entry; [onResult] gets false for an invalid PIN. */
    fun changePin(pin: String, onResult: (Boolean) -> Unit) {
        val error = pinError(pin)
        if (error != null) {
            _gateError.value = application.getString(error)
            onResult(false)
            return
        }
        preferences.setPin(pin)
        _gateError.value = null
        // Back to PIN entry, so the new PIN must still be typed to unlock.
        _gateStep.value = GateStep.ENTER
        onResult(true)
    }

    /**
     * Yields a resource id: "123" is too short and "12a4" has a letter, both giving the min-digits
     * message, while "0000" passes.
     */
    private fun pinError(pin: String): Int? =
        if (pin.length < 4 || !pin.all { it.isDigit() }) R.string.secure_folder_error_pin_min_digits else null

    fun toggleSelection(id: Long) {
        // Adds an absent id and removes a present one; removing the last id turns
        // isInSelectionMode false.
        _selectedIds.value = _selectedIds.value.let { if (id in it) it - id else it + id }
    }

    fun clearSelection() {
        _selectedIds.value = emptySet()
    }

    fun selectAll() = SecureFolderSelectionAction(this, 5)()

    fun restoreSelected() = runOnSelection(R.string.secure_folder_restored) { repository.restore(it) }

    fun deleteSelectedForever() = runOnSelection(R.string.secure_folder_deleted) { repository.deleteForever(it) }

    fun deleteSelected() = deleteSelectedForever()

    fun hideEntryPoint() {
        preferences.isEntryPointHidden.set(true)
    }

    fun toggleEntryPointHidden() {
        // Flips the stored value, unlike hideEntryPoint, which only ever sets it to true.
        preferences.isEntryPointHidden.set(!preferences.isEntryPointHidden.get())
    }

    /**
     * Sets the repository's cancel flag and clears busy and progress. It does not cancel the
     * coroutine launched by runOnSelection, which still reloads the list and posts its result when
     * the operation returns.
     */
    fun dismissOperationProgress() {
        repository.isCancelled.set(true)
        _isBusy.value = false
        repository.resetProgress()
    }

    fun clearResult() {
        _operationResult.value = null
    }

    private fun runOnSelection(doneMessage: Int, operation: suspend (List<SecureMediaEntity>) -> Result<OperationResult>) {
        // Selection is matched against the loaded list, so ids missing from it are skipped. With
        // nothing left, no coroutine starts, busy stays false and no message is posted.
        val selected = _secureMedia.value.filter { it.id in _selectedIds.value }
        if (selected.isEmpty()) return
        viewModelScope.launch {
            _isBusy.value = true
            val result = operation(selected)
            _isBusy.value = false
            // The selection is cleared and the list reloaded after success and failure alike.
            clearSelection()
            _secureMedia.value = repository.getAll()
            // With 5 done and none failed, the done message gets 5; with 3 done and 2 failed, the
            // partial message gets 3 and 2. A failure shows its exception message or the
            // move-failed text.
            _operationResult.value = result.fold(
                onSuccess = { r ->
                    if (r.failedIds.isEmpty()) application.getString(doneMessage, r.succeededIds.size)
                    else application.getString(R.string.secure_folder_moved_partial, r.succeededIds.size, r.failedIds.size)
                },
                onFailure = { it.message ?: application.getString(R.string.secure_folder_move_failed) },
            )
        }
    }
}
