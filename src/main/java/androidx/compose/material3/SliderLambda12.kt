/*
 * Replays one of three composables with its captured arguments, passing the composer given as the
 * first argument. Each of the three constructors fixes classId and fills the same eleven fields in
 * its own order. invoke then casts the fields back to their real types and passes them in that
 * composable's parameter order. Because field names follow the range-slider case, a field in the
 * other cases can hold an unrelated argument.
 */
package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.torrivex.app.ui.preferences.MultiChoicePreference

/** Recomposition lambdas re-invoking a composable with its captured arguments; [classId] selects the body. */
class SliderLambda12 : Function2<Any?, Any?, Any?> {
    /**
     * Set only by the constructors: 0 for RangeSlider, 1 for ToggleFloatingActionButton and 2 for
     * MultiChoicePreference.
     */
    @JvmField val classId: Int
    @JvmField val state: Any?
    @JvmField val modifier: Modifier
    @JvmField val reverseDirection: Boolean
    @JvmField val colors: Any?
    @JvmField val value: Any?
    @JvmField val valueRange: Any?
    @JvmField val steps: ComposableLambdaImpl
    @JvmField val thumb: Function<*>
    @JvmField val track: Any?
    @JvmField val changed: Int

    /**
     * For classId 0, value and valueRange hold the start and end interaction sources, steps and
     * thumb hold the start and end thumbs, and track holds the track.
     */
    constructor(
        state: RangeSliderState, modifier: Modifier, reverseDirection: Boolean,
        colors: SliderColors, startInteractionSource: MutableInteractionSourceImpl,
        endInteractionSource: MutableInteractionSourceImpl,
        startThumb: ComposableLambdaImpl, endThumb: ComposableLambdaImpl, track: ComposableLambdaImpl, changed: Int,
    ) {
        this.classId = 0
        this.state = state
        this.modifier = modifier
        this.reverseDirection = reverseDirection
        this.colors = colors
        this.value = startInteractionSource
        this.valueRange = endInteractionSource
        this.steps = startThumb
        this.thumb = endThumb
        this.track = track
        this.changed = changed
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = p1 as GapComposer
                // Sets bit 0 of the captured changed flags before Updater.updateChangedFlags
                // converts them for this call.
                val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
                // The casts mirror the classId 0 constructor, so thumb is the end thumb and steps
                // is the start thumb.
                RangeSlider(state as RangeSliderState, modifier, reverseDirection, colors as SliderColors,
                    value as MutableInteractionSourceImpl, valueRange as MutableInteractionSourceImpl, steps,
                    thumb as ComposableLambdaImpl, track as ComposableLambdaImpl, composer, updateChangedFlags)
                return Unit
            }
            1 -> {
                val composer = p1 as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
                // This call reads the fields in the classId 1 layout: state is onCheckedChange,
                // colors is onClick, and steps is the content.
                ToggleFloatingActionButton(reverseDirection, state as Function1<Any?, Unit>,
                    colors as Function0<Unit>, modifier, value as Function1<Any?, Unit>, valueRange as Alignment,
                    thumb as Function1<Any?, Unit>, track as Function1<Any?, Unit>, steps, composer,
                    updateChangedFlags)
                return Unit
            }
            else -> {
                val composer = p1 as GapComposer
                // Here the flags passed through updateChangedFlags are the constant 196663. The
                // captured changed field, which holds defaults, goes in as the last argument.
                val updateChangedFlags = Updater.updateChangedFlags(196663)
                MultiChoicePreference(steps, thumb as ComposableLambdaImpl, state as Map<String, String>,
                    colors as Set<String>, value as Function1<Any?, Unit>, reverseDirection,
                    valueRange as Set<String>, track as Map<String, String>, modifier, composer,
                    updateChangedFlags, changed)
                return Unit
            }
        }
    }

    constructor(
        title: ComposableLambdaImpl, summary: ComposableLambdaImpl, entries: Map<*, *>, selected: Set<*>,
        onValueChange: Function1<*, *>, enabled: Boolean, disabledEntries: Set<*>, icons: Map<*, *>,
        modifier: Modifier, changed: Int, defaults: Int,
    ) {
        // The changed field stores defaults, which the classId 2 body passes as
        // MultiChoicePreference's final argument.
        this.classId = 2
        this.steps = title
        this.thumb = summary
        this.state = entries
        this.colors = selected
        this.value = onValueChange
        this.reverseDirection = enabled
        this.valueRange = disabledEntries
        this.track = icons
        this.modifier = modifier
        this.changed = defaults
    }

    constructor(
        checked: Boolean, onCheckedChange: Function1<*, *>, onClick: Function0<*>, modifier: Modifier,
        containerColor: Function1<*, *>, contentAlignment: Alignment, containerSize: Function1<*, *>,
        containerCornerRadius: Function1<*, *>, content: ComposableLambdaImpl, changed: Int,
    ) {
        this.classId = 1
        // The checked flag is stored in reverseDirection and the content lambda in steps, matching
        // the order that branch 1 reads.
        this.reverseDirection = checked
        this.state = onCheckedChange
        this.colors = onClick
        this.modifier = modifier
        this.value = containerColor
        this.valueRange = contentAlignment
        this.thumb = containerSize
        this.track = containerCornerRadius
        this.steps = content
        this.changed = changed
    }
}
