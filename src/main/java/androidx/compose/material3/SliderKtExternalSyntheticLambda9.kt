/*
 * Holds the arguments of a RangeSlider call (classId 0) or an InteractiveListItem call (classId 1)
 * and replays that call when invoked with a composer. Both constructors write into the same
 * fields, so the list item's arguments sit in slots named after slider parameters. invoke casts
 * each slot back to the type its constructor stored there. The slider replay passes one changed
 * mask with its lowest bit set. The list item replay passes two masks, and only the first gets
 * that bit. The second argument of invoke is never read.
 */
package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import kotlin.ranges.ClosedFloatRange

/**
 * Restart lambda that re-invokes either the range slider or the interactive list item,
 * chosen by [classId], with the captured arguments and the recomputed changed flags.
 */
class SliderKtExternalSyntheticLambda9 : Function2<Any?, Any?, Any?> {
    /**
     * 0 replays RangeSlider. Any other value replays InteractiveListItem, and only the second
     * constructor sets one (always 1).
     */
    @JvmField val classId: Int
    /**
     * Typed Modifier in both cases, so invoke passes it without a cast.
     */
    @JvmField val modifier: Modifier
    /**
     * Holds the ClosedFloatRange value for classId 0 and the headline lambda for classId 1.
     */
    @JvmField val value: Any?
    @JvmField val valueRange: Any?
    @JvmField val onValueChangeFinished: Function<*>
    /**
     * Holds SliderColors for classId 0 and the trailing lambda for classId 1. The slots from value
     * through track are shared this way, so each constructor's assignments must match the casts in
     * its branch of invoke.
     */
    @JvmField val colors: Any?
    @JvmField val startInteractionSource: Any?
    @JvmField val enabled: Boolean
    /**
     * Typed Function1 in both cases: onValueChange for the slider and onClick for the list item,
     * passed without a cast.
     */
    @JvmField val onValueChange: Function1<*, *>
    @JvmField val endInteractionSource: Any?
    @JvmField val startThumb: Any?
    @JvmField val endThumb: Any?
    @JvmField val track: Any?
    @JvmField val steps: Int
    /**
     * For classId 1 this holds the second mask (changed1), while steps holds the first.
     */
    @JvmField val changed: Int

    /**
     * Here steps is the slider's real step count, passed to RangeSlider as a plain Int.
     */
    constructor(
        value: ClosedFloatRange,
        onValueChange: Function1<*, *>,
        modifier: Modifier,
        enabled: Boolean,
        valueRange: ClosedFloatRange,
        steps: Int,
        onValueChangeFinished: Function0<*>,
        colors: SliderColors,
        startInteractionSource: MutableInteractionSourceImpl,
        endInteractionSource: MutableInteractionSourceImpl,
        startThumb: ComposableLambdaImpl,
        endThumb: ComposableLambdaImpl,
        track: ComposableLambdaImpl,
        changed: Int,
    ) {
        this.classId = 0
        this.value = value
        this.onValueChange = onValueChange
        this.modifier = modifier
        this.enabled = enabled
        this.valueRange = valueRange
        this.steps = steps
        this.onValueChangeFinished = onValueChangeFinished
        this.colors = colors
        this.startInteractionSource = startInteractionSource
        this.endInteractionSource = endInteractionSource
        this.startThumb = startThumb
        this.endThumb = endThumb
        this.track = track
        this.changed = changed
    }

    /**
     * Takes two changed masks. The first goes into steps and the second into changed, and invoke
     * reads them back in that order.
     */
    constructor(
        modifier: Modifier,
        headline: Function2<*, *, *>,
        secondary: Function2<*, *, *>,
        leading: Function2<*, *, *>,
        trailing: Function2<*, *, *>,
        verticalAlignment: Alignment.Vertical,
        enabled: Boolean,
        onClick: Function1<*, *>,
        listItemColors: ListItemColors,
        listItemShapes: ListItemShapes,
        listItemElevation: ListItemElevation,
        contentPadding: PaddingValues,
        changed: Int,
        changed1: Int,
    ) {
        this.classId = 1
        this.modifier = modifier
        this.value = headline
        this.valueRange = secondary
        this.onValueChangeFinished = leading
        this.colors = trailing
        this.startInteractionSource = verticalAlignment
        this.enabled = enabled
        this.onValueChange = onClick
        this.endInteractionSource = listItemColors
        this.startThumb = listItemShapes
        this.endThumb = listItemElevation
        this.track = contentPadding
        this.steps = changed
        this.changed = changed1
    }

    /**
     * composer must be a GapComposer or its cast throws. flags is ignored, so each replay uses the
     * masks captured at construction.
     */
    override fun invoke(composer: Any?, flags: Any?): Any? {
        val unit = Unit
        return when (classId) {
            0 -> {
                // One mask with its lowest bit set: a captured changed of 4 is passed on as 5.
                SliderKt.RangeSlider(
                    value as ClosedFloatRange,
                    onValueChange,
                    modifier,
                    enabled,
                    valueRange as ClosedFloatRange,
                    steps,
                    onValueChangeFinished as Function0<*>,
                    colors as SliderColors,
                    startInteractionSource as MutableInteractionSourceImpl,
                    endInteractionSource as MutableInteractionSourceImpl,
                    startThumb as ComposableLambdaImpl,
                    endThumb as ComposableLambdaImpl,
                    track as ComposableLambdaImpl,
                    composer as GapComposer,
                    Updater.updateChangedFlags(changed or 1),
                )
                unit
            }
            else -> {
                // The first mask, read from steps, gets bit 0 set before updateChangedFlags. The
                // second mask goes through updateChangedFlags as captured, without that bit.
                ListItemKt.InteractiveListItem(
                    modifier,
                    value as Function2<*, *, *>,
                    valueRange as Function2<*, *, *>,
                    onValueChangeFinished as Function2<*, *, *>,
                    colors as Function2<*, *, *>,
                    startInteractionSource as Alignment.Vertical,
                    enabled,
                    onValueChange,
                    endInteractionSource as ListItemColors,
                    startThumb as ListItemShapes,
                    endThumb as ListItemElevation,
                    track as PaddingValues,
                    composer as GapComposer,
                    Updater.updateChangedFlags(steps or 1),
                    Updater.updateChangedFlags(changed),
                )
                unit
            }
        }
    }
}
