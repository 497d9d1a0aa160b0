// Compat for R8 names: SizeKt, the size modifiers' file facade (not visible to Kotlin source), with the
// JVM names R8 left (size-3ABfNKs written size_3ABfNKs, $default forms taking the default mask).
// The shim is r8.SizeKt (Java callers import it); the aliases here name it for Kotlin callers.
@file:JvmName("SizeKtShimFile")

package androidx.compose.foundation.layout

typealias SizeKt = androidx.compose.foundation.layout.r8.SizeKt
typealias SizeKtShim = androidx.compose.foundation.layout.r8.SizeKt
