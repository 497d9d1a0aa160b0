// Compat for R8 names: R8 merged LayoutKt.combineAsVirtualLayouts and the onPlaced / onGloballyPositioned
// modifiers into the facade RulerKt.
@file:JvmName("RulerKtShimFile")

package androidx.compose.ui.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

typealias RulerKt = RulerKtShim

@Suppress("UNCHECKED_CAST")
object RulerKtShim {
    @JvmStatic fun combineAsVirtualLayouts(contents: List<Function2<Composer, Int, Unit>>): Function2<Composer, Int, Unit> =
        LayoutKtAccess.combine(contents)
    /**
     * The cast checks only that the argument is a Function1; a lambda with another parameter type
     * fails only when invoked.
     */
    @JvmStatic fun onPlaced(modifier: Modifier, onPlaced: Function1<*, *>): Modifier =
        modifier.onPlaced(onPlaced as (LayoutCoordinates) -> Unit)
    @JvmStatic fun onGloballyPositioned(modifier: Modifier, onGloballyPositioned: Function1<*, *>): Modifier =
        modifier.onGloballyPositioned(onGloballyPositioned as (LayoutCoordinates) -> Unit)
}

private object LayoutKtAccess {
    private val handle = androidx.compose.runtime.CompiledCall(
        "androidx.compose.ui.layout.LayoutKt", "combineAsVirtualLayouts", Function2::class.java, List::class.java,
    )

    @Suppress("UNCHECKED_CAST")
    fun combine(contents: List<Function2<Composer, Int, Unit>>) = handle(contents) as Function2<Composer, Int, Unit>
}
