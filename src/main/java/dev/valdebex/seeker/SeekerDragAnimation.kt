package dev.valdebex.seeker

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.gestures.AnchoredDragScope
import kotlin.jvm.internal.Ref

/**
 * Follows the animated value with the drag, stopping at [target] once the animation crosses it.
 */
internal class SeekerDragAnimation(
    private val target: Float,
    private val offsetRef: Ref.FloatRef,
    private val dragScope: AnchoredDragScope,
    private val velocityRef: Ref.FloatRef,
) : (AnimationScope<Float, *>) -> Unit {
    override fun invoke(animationScope: AnimationScope<Float, *>) {
        val from = animationScope.value
        // A crossing means the stored offset and the current animated value lie on opposite sides
        // of target.
        val crossedAnchor =
            (from < target && offsetRef.element > target) ||
                (from > target && offsetRef.element < target)
        if (crossedAnchor) {
            // A target of zero or above always snaps to target. Otherwise the drag snaps to target
            // when from lies beyond it on the side away from zero, and stays at from if not.
            val anchorValue =
                if (target == 0f) {
                    target
                } else if (target > 0f) {
                    target
                } else {
                    if (from < target) target else from
                }
            dragScope.dragTo(anchorValue, animationScope.velocity)
            velocityRef.element =
                if (!animationScope.velocity.isNaN()) {
                    animationScope.velocity
                } else {
                    0f
                }
            offsetRef.element = anchorValue
            // The animation is stopped only after the final position and velocity are recorded.
            animationScope.cancelAnimation()
        } else {
            dragScope.dragTo(from, animationScope.velocity)
            velocityRef.element = animationScope.velocity
            offsetRef.element = from
        }
    }
}
