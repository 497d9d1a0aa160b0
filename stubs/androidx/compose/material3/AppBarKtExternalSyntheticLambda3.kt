// R8's merged lambda class `AppBarKt$$ExternalSyntheticLambda3` (no jar holds it): app code under a material3
// name. Its id 6 is the file browser list's scroll-bar layer: the layer takes the alpha [state] holds.
package androidx.compose.material3

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

@Suppress("ClassName")
class `AppBarKt$$ExternalSyntheticLambda3`(private val state: State<*>, private val classId: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.alpha = state.value as Float
    }
}
