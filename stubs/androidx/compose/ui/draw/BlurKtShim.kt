// Compat for R8 names: R8 merged ClipKt, DrawModifierKt and RotateKt into the facade BlurKt, with
// blur-1fqS-gw written blur_1fqS_gw.
// The shim is r8.BlurKt (Java callers import it); the aliases here name it for Kotlin callers.
@file:JvmName("BlurKtShimFile")

package androidx.compose.ui.draw

typealias BlurKt = androidx.compose.ui.draw.r8.BlurKt
typealias BlurKtShim = androidx.compose.ui.draw.r8.BlurKt
