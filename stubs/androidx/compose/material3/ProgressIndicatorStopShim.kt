// Compat for an R8 name: the stop indicator of material3's linear progress indicator, which the
// merged lambda in androidx/compose/runtime/DispatchLambda.kt calls as drawStopIndicator(scope, color, strokeWidth, padding).
@file:JvmName("ProgressIndicatorStopShimFile")

package androidx.compose.material3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Draws the round stop dot, [strokeWidth] wide, at the track's end inset by [padding]. */
fun drawStopIndicator(scope: DrawScope, color: Color, strokeWidth: Float, padding: Float) {
    val radius = strokeWidth / 2f
    scope.drawCircle(color, radius, Offset(scope.size.width - padding - radius, scope.size.height / 2f))
}
