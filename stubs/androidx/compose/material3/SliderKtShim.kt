// Compat for R8 names: material3's Slider as the code calls it on R8's SliderKt facade, with the
// caller's Composer and flags (the frame review panel's slider, FrameNavigationSheetLambda12), and R8's
// RangeSliderImpl, which SliderLambda19 calls by its source name.
@file:JvmName("SliderKtShimFile")

package androidx.compose.material3

typealias SliderKt = androidx.compose.material3.r8.SliderKt

/** RangeSliderImpl, where the code calls it by its source name with R8's shape (as [SliderKt.RangeSliderImpl]). */
fun RangeSliderImpl(
    modifier: Any?, state: Any?, enabled: Boolean, startInteractionSource: Any?, endInteractionSource: Any?,
    startThumb: Any?, endThumb: Any?, track: Any?, composer: androidx.compose.runtime.Composer, changed: Int,
) = SliderKt.RangeSliderImpl(modifier, state, enabled, startInteractionSource, endInteractionSource, startThumb, endThumb, track, composer, changed)
