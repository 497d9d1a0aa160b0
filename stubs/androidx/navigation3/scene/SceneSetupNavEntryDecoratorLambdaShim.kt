// Compat for R8 names: R8's merged lambda class SceneSetupNavEntryDecorator$$ExternalSyntheticLambda2
// (no library holds it), picked by classId. Id 2 is a nav entry's content, drawn with the caller's
// Composer and flags.
package androidx.navigation3.scene

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.navigation3.runtime.NavEntry

class `SceneSetupNavEntryDecorator$$ExternalSyntheticLambda2`(private val entry: NavEntry<*>?, private val classId: Int) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            2 -> {
                val content: @Composable () -> Unit = { entry!!.Content() }
                invokeComposable(composer, changed, content)
            }
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }
}
