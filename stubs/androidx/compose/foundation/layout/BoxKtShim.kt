// Compat for R8 names: BoxKt, the Box file facade (not visible to Kotlin source), as the files call it.
// The shim is r8.BoxKt (Java callers import it); the aliases here name it for Kotlin callers.
@file:JvmName("BoxKtShimFile")

package androidx.compose.foundation.layout

typealias BoxKt = androidx.compose.foundation.layout.r8.BoxKt
typealias BoxKtShim = androidx.compose.foundation.layout.r8.BoxKt
