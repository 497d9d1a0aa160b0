// Compat for R8 names: R8 merged PaddingKt, SpacerKt, FlowLayoutKt, BoxWithConstraintsKt, AspectRatioKt,
// IntrinsicKt, the window-insets padding modifiers and the Arrangement constants into the facade OffsetKt.
// The shim is r8.OffsetKt (Java callers import it); the aliases here name it for Kotlin callers.
@file:JvmName("OffsetKtShimFile")

package androidx.compose.foundation.layout

typealias OffsetKt = androidx.compose.foundation.layout.r8.OffsetKt
typealias OffsetKtShim = androidx.compose.foundation.layout.r8.OffsetKt
