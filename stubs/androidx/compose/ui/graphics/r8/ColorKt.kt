// Compat for R8 names: R8 merged RectangleShapeKt and GraphicsLayerModifierKt into the facade ColorKt, which
// Kotlin source cannot see; Color's mangled members (copy-wmQWz5c, toString-impl) as Color.Companion calls.

package androidx.compose.ui.graphics.r8

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.*

object ColorKt {
    @JvmField val RectangleShape: Shape = androidx.compose.ui.graphics.RectangleShape
    @JvmStatic fun Color(color: Long): Color = androidx.compose.ui.graphics.Color(color)
    @JvmStatic fun graphicsLayer(modifier: Modifier, block: Function1<*, *>): Modifier {
        @Suppress("UNCHECKED_CAST") val f = block as (GraphicsLayerScope) -> Unit
        return modifier.graphicsLayer(f)
    }
}
