/*
 * Carries two behaviours, chosen by a classId that the constructors fix. With 0, it renders the
 * whole Jellyfin music view again with the captured pager state, categories, callbacks, size and
 * modifier. With 1, it handles a touch on the scroll bar by passing the touch's vertical position
 * to the scroll bar's progress update. Each constructor assigns only the lateinit fields its own
 * branch reads, so a branch must not run on an instance built by the other constructor. The touch
 * branch keeps no state of its own: the list and grid states, observation trackers, float and int
 * states and the progress reference all belong to the scroll bar that created it.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputChange

import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.ui.browser.components.AxisObservationTracker
import com.torrivex.app.ui.browser.components.BrowserTopBarKt

import kotlin.jvm.internal.Ref

class JellyfinMusicViewLambda2 private constructor(
    private val classId: Int
) : Function2<Any, Any, Any> {
    private lateinit var state: JellyfinUiState
    private lateinit var server: JellyfinServer
    private lateinit var musicPagerState: DefaultPagerState
    private lateinit var mainCategories: List<JellyfinItem>
    private lateinit var onCategoryClick: (String) -> Unit
    private lateinit var onPlayClick: (JellyfinItem) -> Unit
    private lateinit var onPlayAlbum: (JellyfinItem) -> Unit
    private var size: Float = 0f
    private lateinit var modifier: Modifier

    /**
     * The fields from progress through intState serve only the touch branch. They are shared
     * references, so changes made through them by the update call are visible to the scroll bar
     * that owns them.
     */
    private lateinit var progress: Ref.FloatRef
    private lateinit var touchTarget: MutableState<*>
    private lateinit var lazyListState: LazyListState
    private lateinit var parcelableSnapshotMutableFloatState: MutableFloatState
    private lateinit var onVisibleRangeChanged: AxisObservationTracker
    private lateinit var lazyGridState: LazyGridState
    private lateinit var onVisibleRangeChanged2: AxisObservationTracker
    private lateinit var intState: MutableIntState

    constructor(
        state: JellyfinUiState,
        server: JellyfinServer,
        musicPagerState: DefaultPagerState,
        mainCategories: List<JellyfinItem>,
        onCategoryClick: (String) -> Unit,
        onPlayClick: (JellyfinItem) -> Unit,
        onPlayAlbum: (JellyfinItem) -> Unit,
        size: Float,
        modifier: Modifier,
        changed: Int
    ) : this(0) {
        this.state = state
        this.server = server
        this.musicPagerState = musicPagerState
        this.mainCategories = mainCategories
        this.onCategoryClick = onCategoryClick
        this.onPlayClick = onPlayClick
        this.onPlayAlbum = onPlayAlbum
        this.size = size
        this.modifier = modifier
    }

    constructor(
        progress: Ref.FloatRef,
        touchTarget: MutableState<*>,
        lazyListState: LazyListState,
        onVisibleRangeChanged: AxisObservationTracker,
        lazyGridState: LazyGridState,
        onVisibleRangeChanged2: AxisObservationTracker,
        size: Float,
        parcelableSnapshotMutableFloatState: MutableFloatState,
        intState: MutableIntState
    ) : this(1) {
        this.progress = progress
        this.touchTarget = touchTarget
        this.lazyListState = lazyListState
        this.onVisibleRangeChanged = onVisibleRangeChanged
        this.lazyGridState = lazyGridState
        this.onVisibleRangeChanged2 = onVisibleRangeChanged2
        this.size = size
        this.parcelableSnapshotMutableFloatState = parcelableSnapshotMutableFloatState
        this.intState = intState
    }

    override fun invoke(p1: Any, p2: Any): Any {
        when (classId) {
            0 -> {
                val composer = p1 as GapComposer
                JellyfinCardsKt.JellyfinMusicView_gMrHQkA(
                    state,
                    server,
                    musicPagerState,
                    mainCategories,
                    onCategoryClick,
                    onPlayClick,
                    onPlayAlbum,
                    size,
                    modifier,
                    composer,
                    Updater.updateChangedFlags(1)
                )
            }
            else -> {
                val change = p1 as PointerInputChange

                // Consumes the change first, so handlers that check consumption ignore this touch.
                // Then only the y coordinate is read; the x position plays no part in the update.
                change.consume()
                val touchY = change.position.y
                // progress.element is read at each touch rather than at construction, so the
                // update gets whatever value the shared reference holds at that moment.
                val element = progress.element

                // Both the list and grid states and both trackers are passed together. Which of
                // them the update acts on is decided inside the update, not here. Size, the float
                // and int states, the touch y and the progress value complete its inputs.
                BrowserTopBarKt.`ExpressiveScrollBar__NqmQW8$lambda$36$updateProgressFromTouch`(
                    touchTarget,
                    lazyListState,
                    onVisibleRangeChanged,
                    lazyGridState,
                    onVisibleRangeChanged2,
                    size,
                    parcelableSnapshotMutableFloatState,
                    intState,
                    touchY,
                    element
                )
            }
        }
        return Unit
    }
}
