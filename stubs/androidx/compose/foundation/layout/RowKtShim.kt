// Compat for R8 names: RowKt, the Row file facade (not visible to Kotlin source), as the files call it.
// The shim is r8.RowKt (Java callers import it); the aliases here name it for Kotlin callers.
@file:JvmName("RowKtShimFile")

package androidx.compose.foundation.layout

typealias RowKt = androidx.compose.foundation.layout.r8.RowKt
typealias RowKtShim = androidx.compose.foundation.layout.r8.RowKt
