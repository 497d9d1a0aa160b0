// Compat for R8 names: the top-level form of Expect_jvmKt.rememberComposableLambda that some files import.
@file:JvmName("RememberComposableLambdaShimFile")

package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer

/** [Expect_jvmKtShim.rememberComposableLambda], imported as a top-level function. */
fun rememberComposableLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
    Expect_jvmKtShim.rememberComposableLambda(key, block, composer)
