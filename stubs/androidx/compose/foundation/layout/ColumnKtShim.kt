// Compat for R8 names: ColumnKt, the Column file facade (not visible to Kotlin source), as the files call it.
// The shim is r8.ColumnKt (Java callers import it); the aliases here name it for Kotlin callers.
@file:JvmName("ColumnKtShimFile")

package androidx.compose.foundation.layout

typealias ColumnKt = androidx.compose.foundation.layout.r8.ColumnKt
typealias ColumnKtShim = androidx.compose.foundation.layout.r8.ColumnKt
