// Compat for R8 names: EnterExitTransitionKt, the enter/exit transition factories' facade (not visible to
// Kotlin source); the $default forms take the default mask of the real function.
@file:JvmName("EnterExitTransitionKtShimFile")

package androidx.compose.animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

typealias EnterExitTransitionKt = EnterExitTransitionKtShim

@Suppress("UNCHECKED_CAST")
object EnterExitTransitionKtShim {
    @JvmStatic fun `fadeIn$default`(spec: FiniteAnimationSpec<Float>?, mask: Int): EnterTransition =
        if (mask and 1 != 0 || spec == null) fadeIn() else fadeIn(spec)

    @JvmStatic fun `fadeOut$default`(spec: FiniteAnimationSpec<Float>?, mask: Int): ExitTransition =
        if (mask and 1 != 0 || spec == null) fadeOut() else fadeOut(spec)

    @JvmStatic fun slideInVertically(spec: FiniteAnimationSpec<IntOffset>, initialOffsetY: Function1<*, *>): EnterTransition =
        slideInVertically(spec, initialOffsetY as (Int) -> Int)

    @JvmStatic fun slideOutVertically(spec: FiniteAnimationSpec<IntOffset>, targetOffsetY: Function1<*, *>): ExitTransition =
        slideOutVertically(spec, targetOffsetY as (Int) -> Int)

    /** slideInVertically(initialOffsetY) with the default spring. */
    @JvmStatic fun `slideInVertically$default`(initialOffsetY: Function1<*, *>): EnterTransition =
        slideInVertically(initialOffsetY = initialOffsetY as (Int) -> Int)

    @JvmStatic fun `slideOutVertically$default`(targetOffsetY: Function1<*, *>): ExitTransition =
        slideOutVertically(targetOffsetY = targetOffsetY as (Int) -> Int)

    /** expandVertically(spec); expandFrom, clip and initialHeight at their defaults. */
    @JvmStatic fun `expandVertically$default`(spec: FiniteAnimationSpec<IntSize>, mask: Int): EnterTransition = expandVertically(spec)

    @JvmStatic fun `shrinkVertically$default`(spec: FiniteAnimationSpec<IntSize>, mask: Int): ExitTransition = shrinkVertically(spec)
}
