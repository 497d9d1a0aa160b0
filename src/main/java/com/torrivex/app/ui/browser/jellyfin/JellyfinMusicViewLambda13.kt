/*
 * Holds two separate behaviours, selected by a classId that each public constructor fixes. With 0,
 * it renders the music home content again from the captured UI state, server and callbacks. With
 * 1, it handles drag events by turning the accumulated drag distance into whole item steps. Each
 * constructor fills only the lateinit fields its own branch reads, so a branch depends on its
 * matching constructor having set them. The drag branch writes to mutable state objects shared
 * with its caller, which sees the step count and the cleared trigger.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.PlatformHapticFeedback
import androidx.compose.ui.input.pointer.PointerInputChange

import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer

class JellyfinMusicViewLambda13 private constructor(
    private val classId: Int
) : Function2<Any, Any, Any> {
    private lateinit var state: JellyfinUiState
    private lateinit var server: JellyfinServer
    private lateinit var onItemClick: (JellyfinItem) -> Unit
    private lateinit var onPlayClick: (JellyfinItem) -> Unit
    private lateinit var onPlayAlbum: (JellyfinItem) -> Unit
    private var size: Float = 0f

    private lateinit var hapticFeedback: HapticFeedback
    private lateinit var onItemSize: (Int) -> Unit
    private lateinit var accumulatedDrag: MutableFloatState
    private lateinit var scrollDeltaItems: MutableIntState
    private lateinit var lastIntegerTrigger: MutableState<Any?>

    constructor(
        state: JellyfinUiState,
        server: JellyfinServer,
        onItemClick: (JellyfinItem) -> Unit,
        onPlayClick: (JellyfinItem) -> Unit,
        onPlayAlbum: (JellyfinItem) -> Unit,
        size: Float,
        changed: Int
    ) : this(0) {
        this.state = state
        this.server = server
        this.onItemClick = onItemClick
        this.onPlayClick = onPlayClick
        this.onPlayAlbum = onPlayAlbum
        this.size = size
    }

    constructor(
        size: Float,
        hapticFeedback: HapticFeedback,
        onItemSize: (Int) -> Unit,
        accumulatedDrag: MutableFloatState,
        scrollDeltaItems: MutableIntState,
        lastIntegerTrigger: MutableState<Any?>
    ) : this(1) {
        this.size = size
        this.hapticFeedback = hapticFeedback
        this.onItemSize = onItemSize
        this.accumulatedDrag = accumulatedDrag
        this.scrollDeltaItems = scrollDeltaItems
        this.lastIntegerTrigger = lastIntegerTrigger
    }

    override fun invoke(p1: Any, p2: Any): Any {
        when (classId) {
            0 -> {
                val composer = p1 as GapComposer
                JellyfinCardsKt.JellyfinMusicHomeContent_aoAMqTM(
                    state,
                    server,
                    onItemClick,
                    onPlayClick,
                    onPlayAlbum,
                    size,
                    composer,
                    Updater.updateChangedFlags(1)
                )
            }
            else -> {
                val change = p1 as PointerInputChange
                val dragAmount = p2 as Float
                // Marks the change as consumed, so pointer handlers that check consumption skip
                // this drag event.
                change.consume()

                accumulatedDrag.floatValue += dragAmount

                // Whole steps of `size` covered by the accumulated drag
                val selectionStep = (accumulatedDrag.floatValue / size).toInt()
                if (selectionStep != 0) {
                    // Only whole steps are subtracted, so the leftover fraction carries over into
                    // the next event. For example, with size 40, an accumulated 95 gives step 2
                    // and leaves 15. An accumulated -50 gives step -1 and leaves -10, because
                    // toInt truncates toward zero.
                    accumulatedDrag.floatValue -= selectionStep * size
                    scrollDeltaItems.intValue += selectionStep
                    // Each time a step is taken, this clears the last trigger value, fires haptic
                    // feedback and reports the signed step count to onItemSize.
                    lastIntegerTrigger.value = null
                    (hapticFeedback as PlatformHapticFeedback).performHapticFeedback_CdsT49E(9)
                    onItemSize(selectionStep)
                }
            }
        }
        return Unit
    }
}
