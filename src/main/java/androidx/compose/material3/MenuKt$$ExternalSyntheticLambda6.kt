package androidx.compose.material3

import androidx.compose.runtime.invokeComposable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The merged lambda R8 named MenuKt$$ExternalSyntheticLambda6; id 0 is a menu item's text slot,
 * set off from the leading icon (when there is one) by 12 dp.
 */
class `MenuKt$$ExternalSyntheticLambda6`(
    private val leadingIcon: Function2<*, *, *>?,
    private val text: Function2<*, *, *>?,
    @Suppress("unused") private val lambdaId: Int,
) : Function2<Any?, Any?, Any?> {
    private val content: @Composable () -> Unit = {
        Box(Modifier.padding(start = if (leadingIcon != null) 12.dp else 0.dp)) {
            @Suppress("UNCHECKED_CAST")
            (text as (@Composable () -> Unit)?)?.invoke()
        }
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        invokeComposable(composer as Composer, changed as Int, content)
        return Unit
    }
}
