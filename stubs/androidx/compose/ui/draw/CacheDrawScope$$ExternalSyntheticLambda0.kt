package androidx.compose.ui.draw

import androidx.compose.runtime.MutableState

/**
 * Merged lambda; id 2 is the rename dialog field's keyboard Done action (RenameDialogContentLambda
 * kind 0): a blank name marks the field in error with a message, any other name is handed on trimmed
 * and the dialog closes.
 */
class `CacheDrawScope$$ExternalSyntheticLambda0`(
    private val textState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val messageState: MutableState<Any?>,
    private val onConfirm: (Any?) -> Any?,
    private val title: String,
    private val onDismiss: Function0<*>,
    private val classId: Int,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        when (classId) {
            2 -> {
                val name = (textState.value as String).trim()
                if (name.isEmpty()) {
                    errorState.value = true
                    messageState.value = "Name cannot be empty"
                } else {
                    onConfirm(name)
                    onDismiss()
                }
            }
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }
}
