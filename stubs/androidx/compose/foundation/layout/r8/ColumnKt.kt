// Compat for R8 names: ColumnKt, the Column file facade (not visible to Kotlin source), as the files call it.

package androidx.compose.foundation.layout.r8

import androidx.compose.foundation.layout.*
import androidx.compose.runtime.COMPOSER
import androidx.compose.runtime.CompiledCall
import androidx.compose.runtime.Composer
import androidx.compose.runtime.INT
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object ColumnKt {
    private val policy = CompiledCall(
        "androidx.compose.foundation.layout.ColumnKt", "columnMeasurePolicy", MeasurePolicy::class.java,
        Arrangement.Vertical::class.java, Alignment.Horizontal::class.java, COMPOSER, INT,
    )

    /** The remembered Column measure policy for this arrangement and alignment. */
    @JvmStatic
    @JvmName("columnMeasurePolicy")
    internal fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): ColumnMeasurePolicy =
        policy(arrangement, alignment, composer, changed) as ColumnMeasurePolicy
}
