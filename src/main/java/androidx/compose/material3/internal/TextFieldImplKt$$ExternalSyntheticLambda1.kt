/*
 * Produces a Dp on each call by reading the captured float producer afresh, passing 24, 16 and
 * that reading to Preconditions.lerp, and wrapping the float result in Dp, so the size follows the
 * producer rather than being fixed when the object is built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package androidx.compose.material3.internal

import androidx.compose.ui.unit.Dp
import androidx.core.util.PreconditionsShim as Preconditions

class `TextFieldImplKt$$ExternalSyntheticLambda1`(
    @JvmField val `f$0`: `TextFieldImplKt$sam$androidx_compose_material3_internal_FloatProducer$0`,
    // Selects which of the merged lambda bodies invoke() runs.
    @JvmField val `$r8$classId`: Int
) : () -> Any {
    override fun invoke(): Any {
        // Both branches compute the same Dp, so the value of `$r8$classId` does not change the
        // result.
        when (`$r8$classId`) {
            0 -> {
                val lerp = Preconditions.lerp(24.0f, 16.0f, `f$0`.invoke())
                val dp = Dp(lerp)
                return dp
            }
            else -> {
                val lerp = Preconditions.lerp(24.0f, 16.0f, `f$0`.invoke())
                val dp = Dp(lerp)
                return dp
            }
        }
    }
}
