// Compat for R8 names: R8 merged ComposableLambdaKt.rememberComposableLambda into the facade
// Expect_jvmKt and dropped its constant `tracked` (true) and $changed arguments.
// The shim is r8.Expect_jvmKt (Java callers import it); the aliases here name it for Kotlin callers.
@file:JvmName("Expect_jvmKtShimFile")

package androidx.compose.runtime.internal

typealias Expect_jvmKt = androidx.compose.runtime.internal.r8.Expect_jvmKt
typealias Expect_jvmKtShim = androidx.compose.runtime.internal.r8.Expect_jvmKt
