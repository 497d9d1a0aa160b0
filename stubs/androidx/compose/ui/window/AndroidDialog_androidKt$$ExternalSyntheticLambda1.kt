package androidx.compose.ui.window

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.invokeComposable

/**
 * Merged composable lambda; id 10 is the rename dialog field's supporting text
 * (RenameDialogContentLambda kind 0): the message [messageState] holds.
 */
class `AndroidDialog_androidKt$$ExternalSyntheticLambda1`(
    private val messageState: MutableState<Any?>,
    private val classId: Int,
) : Function2<Composer, Int, Unit> {
    private val content: @Composable () -> Unit = {
        when (classId) {
            10 -> Text(messageState.value as String)
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }

    override fun invoke(composer: Composer, changed: Int) = invokeComposable(composer, changed, content)
}
