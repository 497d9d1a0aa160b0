/*
 * Replays one of three composables with its captured arguments: RangeSliderImpl,
 * ToggleFloatingActionButton or JellyfinEpisodeCard. Each constructor fixes classId and stores its
 * arguments in a shared set of fields. invoke, given the composer as its first argument, casts
 * those fields back and calls the matching composable. Field names follow the episode-card case,
 * so in the other cases they hold unrelated arguments, as the constructors show.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSource as MutableInteractionSourceImpl
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.ui.browser.jellyfin.EpisodeDownloadState
import com.torrivex.app.ui.browser.jellyfin.JellyfinEpisodeCard

/** Recomposition lambdas re-invoking a composable with its captured arguments; [classId] selects the body. */
class SliderLambda19 : Function2<Any?, Any?, Any?> {
    /**
     * Set only by the constructors: 0 for RangeSliderImpl, 1 for ToggleFloatingActionButton and 2
     * for JellyfinEpisodeCard.
     */
    @JvmField val classId: Int
    @JvmField val modifier: Modifier
    @JvmField val item: Any?
    @JvmField val enabled: Boolean
    @JvmField val server: Any?
    @JvmField val onPlay: Any?
    @JvmField val onShowOptions: Function<*>
    @JvmField val downloadState: Any?
    @JvmField val index: Function<*>
    @JvmField val changed: Int

    /**
     * For classId 0, item holds the range state and server and onPlay hold the start and end
     * interaction sources. onShowOptions, downloadState and index hold the start thumb, end thumb
     * and track.
     */
    constructor(
        modifier: Modifier, state: RangeSliderState, enabled: Boolean,
        startInteractionSource: MutableInteractionSourceImpl, endInteractionSource: MutableInteractionSourceImpl,
        startThumb: ComposableLambdaImpl, endThumb: ComposableLambdaImpl, track: ComposableLambdaImpl, changed: Int,
    ) {
        this.classId = 0
        this.modifier = modifier
        this.item = state
        this.enabled = enabled
        this.server = startInteractionSource
        this.onPlay = endInteractionSource
        this.onShowOptions = startThumb
        this.downloadState = endThumb
        this.index = track
        this.changed = changed
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = p1 as GapComposer
                // Sets bit 0 of the captured changed flags before updating them for the replayed
                // call.
                val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
                RangeSliderImpl(modifier, item as RangeSliderState, enabled, server as MutableInteractionSourceImpl,
                    onPlay as MutableInteractionSourceImpl, onShowOptions as ComposableLambdaImpl,
                    downloadState as ComposableLambdaImpl, index as ComposableLambdaImpl, composer,
                    updateChangedFlags)
                return Unit
            }
            1 -> {
                val composer = p1 as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
                // This uses the classId 1 layout: item is onCheckedChange, server is
                // containerColor, onPlay is the alignment and onShowOptions is the content.
                ToggleFloatingActionButton(enabled, item as Function1<Any?, Unit>, modifier,
                    server as Function1<Any?, Unit>, onPlay as Alignment, downloadState as Function1<Any?, Unit>,
                    index as Function1<Any?, Unit>, onShowOptions as ComposableLambdaImpl, composer,
                    updateChangedFlags)
                return Unit
            }
            else -> {
                val composer = p1 as GapComposer
                // The flags passed through updateChangedFlags are the constant 1. The captured
                // changed field, which holds defaults, goes last.
                val updateChangedFlags = Updater.updateChangedFlags(1)
                // index holds the onDownload callback given to the classId 2 constructor.
                JellyfinEpisodeCard(item as JellyfinItem, server as JellyfinServer, onPlay as Function0<Unit>,
                    modifier, onShowOptions as Function0<Unit>, enabled, downloadState as EpisodeDownloadState,
                    index as Function0<Unit>, composer, updateChangedFlags, changed)
                return Unit
            }
        }
    }

    constructor(
        item: JellyfinItem, server: JellyfinServer, onPlay: Function0<*>, modifier: Modifier,
        onShowOptions: Function0<*>, enabled: Boolean, downloadState: EpisodeDownloadState, onDownload: Function0<*>,
        changed: Int, defaults: Int,
    ) {
        this.classId = 2
        this.item = item
        this.server = server
        this.onPlay = onPlay
        this.modifier = modifier
        this.onShowOptions = onShowOptions
        this.enabled = enabled
        this.downloadState = downloadState
        this.index = onDownload
        // Stores defaults rather than changed, matching the final argument passed to the
        // episode-card call in the classId 2 body.
        this.changed = defaults
    }

    constructor(
        checked: Boolean, onCheckedChange: Function1<*, *>, modifier: Modifier, containerColor: Function1<*, *>,
        contentAlignment: Alignment, containerSize: Function1<*, *>, containerCornerRadius: Function1<*, *>,
        content: ComposableLambdaImpl, changed: Int,
    ) {
        this.classId = 1
        // The checked flag is stored in enabled and the content lambda in onShowOptions, matching
        // the order that branch 1 reads.
        this.enabled = checked
        this.item = onCheckedChange
        this.modifier = modifier
        this.server = containerColor
        this.onPlay = contentAlignment
        this.downloadState = containerSize
        this.index = containerCornerRadius
        this.onShowOptions = content
        this.changed = changed
    }
}
