/*
 * Holds the arguments of one composable call and replays that call when invoked with a composer,
 * so a composition can run it again. Each of the six constructors tags the object with a fixed
 * classId from 0 to 5 and spreads its arguments over the same seven shared fields. Slot names fit
 * only the slider case. invoke switches on classId and casts each slot back to the type its
 * constructor stored there. It then calls the matching function with the composer and the captured
 * changed mask, with the mask's lowest bit set. The second argument of invoke is never read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package androidx.compose.material3

import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuUiKt
import androidx.compose.foundation.interaction.MutableInteractionSource as MutableInteractionSourceImpl
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.TooltipState as TooltipStateImpl
import androidx.compose.material3.internal.ShapeUtilKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.PopupPositionProvider

import com.torrivex.app.ui.browser.fab.FabScrollHelper
import com.torrivex.app.ui.browser.fab.trackScrollForFabVisibility
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.controls.GestureHandlerKt

import kotlinx.coroutines.CoroutineScope

import me.zhanghai.compose.preference.IconsShim as Icons

/**
 * Restart lambda that re-invokes one of several composables, chosen by [classId],
 * with the captured arguments and the recomputed changed flags.
 */
class SliderKtExternalSyntheticLambda7 : Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch in invoke and is set only by the constructors. The first constructor sets
     * 5, which has no case of its own and falls into the else branch, so any value outside 0 to 4
     * replays Icons.BasicPreference.
     */
    @JvmField val classId: Int
    /**
     * Shared slot: holds a Modifier for classIds 0, 1, 4 and 5, but the PopupPositionProvider for
     * 2 and the FabScrollHelper for 3.
     */
    @JvmField val modifier: Any?
    @JvmField val enabled: Boolean
    /**
     * Holds SliderState (0), the label String (1), TooltipState (2), LazyListState (3),
     * PlayerViewModel (4) or the title lambda (5). The slots below it are shared the same way, so
     * each constructor's assignments must line up with the casts in its branch of invoke, or the
     * replay throws ClassCastException.
     */
    @JvmField val state: Any?
    @JvmField val interactionSource: Any?
    @JvmField val track: Any?
    @JvmField val thumb: Any?
    @JvmField val changed: Int

    /**
     * Captures an Icons.BasicPreference call (classId 5). content goes to thumb, title to state,
     * summary to interactionSource and onClick to track, which is the layout the else branch reads
     * back.
     */
    constructor(
        content: ComposableLambdaImpl,
        modifier: Modifier,
        enabled: Boolean,
        title: Function2<*, *, *>,
        summary: Function2<*, *, *>,
        onClick: Function0<*>,
        changed: Int,
    ) {
        this.classId = 5
        this.thumb = content
        this.modifier = modifier
        this.enabled = enabled
        this.state = title
        this.interactionSource = summary
        this.track = onClick
        this.changed = changed
    }

    /**
     * Captures a SliderImpl call (classId 0), the one case whose arguments land in slots of the
     * same name.
     */
    constructor(
        modifier: Modifier,
        state: SliderState,
        enabled: Boolean,
        interactionSource: MutableInteractionSourceImpl,
        thumb: ComposableLambdaImpl,
        track: ComposableLambdaImpl,
        changed: Int,
    ) {
        this.classId = 0
        this.modifier = modifier
        this.state = state
        this.enabled = enabled
        this.interactionSource = interactionSource
        this.thumb = thumb
        this.track = track
        this.changed = changed
    }

    /**
     * Captures a TooltipPopup call (classId 2). The position provider sits in modifier, the
     * coroutine scope in interactionSource, the MutableState in track and the content lambda in
     * thumb.
     */
    constructor(
        positionProvider: PopupPositionProvider,
        tooltipState: TooltipStateImpl,
        scope: CoroutineScope,
        enabled: Boolean,
        mutableState: MutableState<*>,
        content: ComposableLambdaImpl,
        changed: Int,
    ) {
        this.classId = 2
        this.modifier = positionProvider
        this.state = tooltipState
        this.interactionSource = scope
        this.enabled = enabled
        this.track = mutableState
        this.thumb = content
        this.changed = changed
    }

    /**
     * Captures a trackScrollForFabVisibility call (classId 3). The receiver FabScrollHelper is
     * kept in modifier, the grid state in interactionSource, the MutableState in thumb and the
     * visibility callback in track.
     */
    constructor(
        fabScrollHelper: FabScrollHelper,
        lazyListState: LazyListState,
        lazyGridState: LazyGridState,
        mutableState: MutableState<*>,
        enabled: Boolean,
        onVisibilityChange: Function1<*, *>,
        changed: Int,
    ) {
        this.classId = 3
        this.modifier = fabScrollHelper
        this.state = lazyListState
        this.interactionSource = lazyGridState
        this.thumb = mutableState
        this.enabled = enabled
        this.track = onVisibilityChange
        this.changed = changed
    }

    /**
     * Captures a GestureHandler call (classId 4), with the view model in state, onTap in thumb and
     * onChange in track.
     */
    constructor(
        playerViewModel: PlayerViewModel,
        interactionSource: MutableInteractionSourceImpl,
        modifier: Modifier,
        enabled: Boolean,
        onTap: Function0<*>,
        onChange: Function1<*, *>,
        changed: Int,
    ) {
        this.classId = 4
        this.state = playerViewModel
        this.interactionSource = interactionSource
        this.modifier = modifier
        this.enabled = enabled
        this.thumb = onTap
        this.track = onChange
        this.changed = changed
    }

    /**
     * Captures a ContextMenuItem call (classId 1), with the label in state, the colors in
     * interactionSource, leadingIcon in thumb and onClick in track.
     */
    constructor(
        label: String,
        enabled: Boolean,
        colors: ContextMenuColors,
        modifier: Modifier,
        leadingIcon: Function3<*, *, *, *>,
        onClick: Function0<*>,
        changed: Int,
    ) {
        this.classId = 1
        this.state = label
        this.enabled = enabled
        this.interactionSource = colors
        this.modifier = modifier
        this.thumb = leadingIcon
        this.track = onClick
        this.changed = changed
    }

    /**
     * Every branch returns Unit. composer must be a GapComposer or its cast throws, and flags is
     * ignored, so a replay always uses the mask captured at construction.
     */
    override fun invoke(composer: Any?, flags: Any?): Any? {
        val unit = Unit
        // Each branch ORs in bit 0 before passing the mask through Updater.updateChangedFlags. For
        // example, a captured mask of 6 (binary 110) is passed as 7 (111), and an odd mask is
        // passed unchanged.
        val changedFlags = changed
        return when (classId) {
            0 -> {
                SliderKt.SliderImpl(
                    modifier as Modifier,
                    state as SliderState,
                    enabled,
                    interactionSource as MutableInteractionSourceImpl,
                    thumb as ComposableLambdaImpl,
                    track as ComposableLambdaImpl,
                    composer as GapComposer,
                    Updater.updateChangedFlags(changedFlags or 1),
                )
                unit
            }
            1 -> {
                ContextMenuUiKt.ContextMenuItem(
                    state as String,
                    enabled,
                    interactionSource as ContextMenuColors,
                    modifier as Modifier,
                    thumb as Function3<*, *, *, *>,
                    track as Function0<*>,
                    composer as GapComposer,
                    Updater.updateChangedFlags(changedFlags or 1),
                )
                unit
            }
            2 -> {
                // Here modifier is read as the position provider and track as the MutableState,
                // matching the tooltip constructor rather than the field names.
                ShapeUtilKt.TooltipPopup(
                    modifier as PopupPositionProvider,
                    state as TooltipStateImpl,
                    interactionSource as CoroutineScope,
                    enabled,
                    track as MutableState<*>,
                    thumb as ComposableLambdaImpl,
                    composer as GapComposer,
                    Updater.updateChangedFlags(changedFlags or 1),
                )
                unit
            }
            // The FabScrollHelper is the receiver of the extension call, not a plain argument.
            3 -> {
                (modifier as FabScrollHelper).trackScrollForFabVisibility(
                    state as LazyListState,
                    interactionSource as LazyGridState,
                    thumb as MutableState<*>,
                    enabled,
                    track as Function1<*, *>,
                    composer as GapComposer,
                    Updater.updateChangedFlags(changedFlags or 1),
                )
                unit
            }
            4 -> {
                GestureHandlerKt.GestureHandler(
                    state as PlayerViewModel,
                    interactionSource as MutableInteractionSourceImpl,
                    modifier as Modifier,
                    enabled,
                    thumb as Function0<*>,
                    track as Function1<*, *>,
                    composer as GapComposer,
                    Updater.updateChangedFlags(changedFlags or 1),
                )
                unit
            }
            else -> {
                // Only objects from the first constructor reach this branch, since every other
                // constructor sets classId between 0 and 4.
                Icons.BasicPreference(
                    thumb as ComposableLambdaImpl,
                    modifier as Modifier,
                    enabled,
                    state as Function2<*, *, *>,
                    interactionSource as Function2<*, *, *>,
                    track as Function0<*>,
                    composer as GapComposer,
                    Updater.updateChangedFlags(changedFlags or 1),
                )
                unit
            }
        }
    }
}
