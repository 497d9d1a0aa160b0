// Compat for R8 names: R8 merged ClipKt, DrawModifierKt and RotateKt into the facade BlurKt, with
// blur-1fqS-gw written blur_1fqS_gw.
@file:JvmName("BlurKtShimFile")

package androidx.compose.ui.draw

typealias BlurKt = androidx.compose.ui.draw.r8.BlurKt
typealias BlurKtShim = androidx.compose.ui.draw.r8.BlurKt
