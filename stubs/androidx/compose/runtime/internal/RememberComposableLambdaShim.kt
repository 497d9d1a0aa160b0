// Compat for R8 names: the top-level form of Expect_jvmKt.rememberComposableLambda that some files import.
@file:JvmName("RememberComposableLambdaShimFile")

package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer

/** [Expect_jvmKtShim.rememberComposableLambda], imported as a top-level function. */
fun rememberComposableLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
    Expect_jvmKtShim.rememberComposableLambda(key, block, composer)

/** ComposableLambdaKt.rememberComposableLambda called in its compiled form (key, tracked, block, composer, $changed). */
fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any, composer: Composer, changed: Int): ComposableLambda =
    compiledRemember(key, tracked, block, composer, changed) as ComposableLambda

private val compiledRemember = androidx.compose.runtime.CompiledCall(
    "androidx.compose.runtime.internal.ComposableLambdaKt", "rememberComposableLambda", ComposableLambda::class.java,
    Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!, Any::class.java, Composer::class.java, Int::class.javaPrimitiveType!!,
)
