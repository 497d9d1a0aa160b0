// R8's merged lambda class SegmentedButtonKt$$ExternalSyntheticLambda5 (no library holds it), with the id the
// code uses: 20 is the content of the network browser's sort button (SortDialogComposableBlock id 1), the sort
// icon. What the body did with the dialog's open flag is held by no file; the icon is drawn the same either way.
package androidx.compose.material3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable

class `SegmentedButtonKt$$ExternalSyntheticLambda5`(
    @Suppress("unused") private val expanded: Boolean, private val classId: Int, @Suppress("UNUSED_PARAMETER") marker: Byte,
) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.Sort, "Sort") }

    override fun invoke(composer: Composer, changed: Int) {
        if (classId != 20) throw IllegalArgumentException("no lambda $classId")
        invokeComposable(composer, changed, content)
    }
}
