// Compat for R8 names: SliderDefaults.Thumb and Track by their mangled names, as the slider's
// compiled lambdas call them. R8 dropped the $default word; the parameters those calls leave at
// their defaults (null modifier and drawers, zero sizes) get their default bits back.
@file:JvmName("SliderDefaultsCompatFile")

package androidx.compose.material3

import androidx.compose.runtime.Composer
import com.torrivex.compat.RealCall

/** Thumb(interactionSource, modifier, colors, enabled, thumbSize). */
fun SliderDefaults.Thumb_9LiSoMs(
    interactionSource: Any?, modifier: Any?, colors: Any?, enabled: Boolean, thumbSize: Long, composer: Composer, changed: Int,
) {
    val default = (if (modifier == null) 0b10 else 0) or (if (thumbSize == 0L) 0b10000 else 0)
    RealCall.callOn<Unit>(this, "Thumb-9LiSoMs", interactionSource, modifier, colors, enabled, thumbSize, composer, changed, default)
}

/** Track(sliderState, modifier, enabled, colors, drawStopIndicator, drawTick, thumbTrackGapSize, trackInsideCornerSize). */
fun SliderDefaults.Track_4EFweAY(
    state: SliderState, modifier: Any?, enabled: Boolean, colors: Any?, drawStopIndicator: Any?, drawTick: Any?,
    thumbTrackGapSize: Float, trackInsideCornerSize: Float, composer: Composer, changed: Int,
) = track(this, state, modifier, enabled, colors, drawStopIndicator, drawTick, thumbTrackGapSize, trackInsideCornerSize, composer, changed)

/** Track for a RangeSliderState. */
fun SliderDefaults.Track_4EFweAY_2(
    state: RangeSliderState, modifier: Any?, enabled: Boolean, colors: Any?, drawStopIndicator: Any?, drawTick: Any?,
    thumbTrackGapSize: Float, trackInsideCornerSize: Float, composer: Composer, changed: Int,
) = track(this, state, modifier, enabled, colors, drawStopIndicator, drawTick, thumbTrackGapSize, trackInsideCornerSize, composer, changed)

private fun track(
    defaults: SliderDefaults, state: Any, modifier: Any?, enabled: Boolean, colors: Any?, drawStopIndicator: Any?, drawTick: Any?,
    thumbTrackGapSize: Float, trackInsideCornerSize: Float, composer: Composer, changed: Int,
) {
    val default = (if (modifier == null) 0b10 else 0) or (if (drawStopIndicator == null) 0b10000 else 0) or
        (if (drawTick == null) 0b100000 else 0) or (if (thumbTrackGapSize == 0f) 0b1000000 else 0) or
        (if (trackInsideCornerSize == 0f) 0b10000000 else 0)
    RealCall.callOn<Unit>(
        defaults, "Track-4EFweAY", state, modifier, enabled, colors, drawStopIndicator, drawTick, thumbTrackGapSize,
        trackInsideCornerSize, composer, changed, default,
    )
}
