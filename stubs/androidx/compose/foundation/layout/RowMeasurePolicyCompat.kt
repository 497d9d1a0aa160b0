// Compat for R8 names: foundation-layout's Row placement, which R8 merged into the app's
// MainScreenLambda12, reads the policy's private verticalAlignment; reached by reflection.
@file:JvmName("RowMeasurePolicyCompatFile")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment

val RowMeasurePolicy.verticalAlignmentCompat: Alignment.Vertical
    get() = javaClass.getDeclaredField("verticalAlignment").apply { isAccessible = true }.get(this) as Alignment.Vertical
