package androidx.compose.material3

import androidx.compose.runtime.MutableState

/**
 * Merged lambda; id 27 is the rename dialog field's change handler (RenameDialogContentLambda kind 0):
 * the typed text is kept and an error shown for the previous text is cleared.
 */
class `ListItemKt$$ExternalSyntheticLambda4`(
    private val textState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val messageState: MutableState<Any?>,
    private val classId: Int,
) : (String) -> Unit {
    override fun invoke(text: String) {
        when (classId) {
            27 -> {
                textState.value = text
                errorState.value = false
                messageState.value = ""
            }
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }
}
