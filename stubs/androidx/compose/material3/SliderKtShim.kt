// Compat for R8 names: material3's Slider as the code calls it on R8's SliderKt facade, with the
// caller's Composer and flags (the frame review panel's slider, FrameNavigationSheetLambda12).
@file:JvmName("SliderKtShimFile")

package androidx.compose.material3

typealias SliderKt = androidx.compose.material3.r8.SliderKt
