// Compat for R8 names: RowKt, the Row file facade (not visible to Kotlin source), as the files call it.

package androidx.compose.foundation.layout.r8

import androidx.compose.foundation.layout.*
import androidx.compose.runtime.COMPOSER
import androidx.compose.runtime.CompiledCall
import androidx.compose.runtime.Composer
import androidx.compose.runtime.INT
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object RowKt {
    private val policy = CompiledCall(
        "androidx.compose.foundation.layout.RowKt", "rowMeasurePolicy", MeasurePolicy::class.java,
        Arrangement.Horizontal::class.java, Alignment.Vertical::class.java, COMPOSER, INT,
    )

    /** The remembered Row measure policy for this arrangement and alignment. */
    @JvmStatic
    @JvmName("rowMeasurePolicy")
    internal fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): RowMeasurePolicy =
        policy(arrangement, alignment, composer, changed) as RowMeasurePolicy
}
