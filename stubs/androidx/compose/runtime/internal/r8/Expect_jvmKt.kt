// Compat for R8 names: R8 merged ComposableLambdaKt.rememberComposableLambda into the facade
// Expect_jvmKt and dropped its constant `tracked` (true) and $changed arguments.

package androidx.compose.runtime.internal.r8

import androidx.compose.runtime.BOOL
import androidx.compose.runtime.COMPOSER
import androidx.compose.runtime.CompiledCall
import androidx.compose.runtime.Composer
import androidx.compose.runtime.INT
import androidx.compose.runtime.OBJ
import androidx.compose.runtime.internal.*

object Expect_jvmKt {
    private val remember = CompiledCall(
        "androidx.compose.runtime.internal.ComposableLambdaKt", "rememberComposableLambda",
        ComposableLambda::class.java, INT, BOOL, OBJ, COMPOSER, INT,
    )

    /** A remembered, tracked composable lambda for [block] under [key]. */
    @JvmStatic
    fun rememberComposableLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        remember(key, true, block, composer, 54) as ComposableLambda
}
