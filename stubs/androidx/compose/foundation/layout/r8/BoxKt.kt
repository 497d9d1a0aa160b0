// Compat for R8 names: BoxKt, the Box file facade (not visible to Kotlin source), as the files call it.

package androidx.compose.foundation.layout.r8

import androidx.compose.foundation.layout.*
import androidx.compose.runtime.COMPOSER
import androidx.compose.runtime.CompiledCall
import androidx.compose.runtime.Composer
import androidx.compose.runtime.INT
import androidx.compose.runtime.VOID
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

object BoxKt {
    private val box = CompiledCall("androidx.compose.foundation.layout.BoxKt", "Box", VOID, Modifier::class.java, COMPOSER, INT)

    /** The Box measure policy, shared for the common alignments. */
    @JvmStatic
    fun maybeCachedBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    /** The content-less Box(modifier). */
    @JvmStatic
    fun Box(modifier: Modifier, composer: Composer, changed: Int) {
        box(modifier, composer, changed)
    }
}
