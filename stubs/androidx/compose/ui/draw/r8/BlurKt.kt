// Compat for R8 names: R8 merged ClipKt, DrawModifierKt and RotateKt into the facade BlurKt, with
// blur-1fqS-gw written blur_1fqS_gw.

package androidx.compose.ui.draw.r8

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.*
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object BlurKt {
    @JvmStatic fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
    @JvmStatic fun clipToBounds(modifier: Modifier): Modifier = modifier.clipToBounds()
    @JvmStatic fun rotate(modifier: Modifier, degrees: Float): Modifier = modifier.rotate(degrees)
    @JvmStatic fun drawWithCache(modifier: Modifier, onBuildDrawCache: Function1<CacheDrawScope, DrawResult>): Modifier =
        modifier.drawWithCache(onBuildDrawCache)

    /** blur(radiusX, radiusY, edgeTreatment = the given shape). */
    @JvmStatic fun blur_1fqS_gw(modifier: Modifier, radiusX: Float, radiusY: Float, shape: Shape?): Modifier =
        modifier.blur(radiusX.dp, radiusY.dp, BlurredEdgeTreatment(shape))
}
