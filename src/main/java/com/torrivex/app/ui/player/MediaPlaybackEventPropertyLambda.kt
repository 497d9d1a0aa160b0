/*
 * Single-use property updater whose classId picks what the Long value means. Id 0 sets the
 * service's current chapter. Id 1 scrolls a NestedScrollScope by an offset packed into the Long.
 * Any other id returns a Boolean test against a PlaybackSessionState. invoke first calls create
 * for a fresh copy, then runs invokeSuspend on that copy.
 */
package com.torrivex.app.ui.player

import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

internal class MediaPlaybackEventPropertyLambda(
    private val classId: Int,
    private val value: Long,
    private val target: Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (classId) {
            0 -> create(value).invokeSuspend(Unit)
            1 -> create(value).invokeSuspend(Unit)
            else -> create(value).invokeSuspend(Unit)
        }

    /**
     * Id 0 keeps the constructor target, the service. All other ids replace the target with the
     * invoke argument, so for ids 1 and above the caller passes the scroll scope or session state
     * at call time.
     */
    fun create(value: Any?): MediaPlaybackEventPropertyLambda =
        when (classId) {
            0 -> MediaPlaybackEventPropertyLambda(classId, this.value, target)
            else -> MediaPlaybackEventPropertyLambda(classId, this.value, value)
        }

    fun invokeSuspend(unit: Unit): Any? =
        when (classId) {
            0 -> {
                // The cast throws ClassCastException if the target is not a MediaPlaybackService.
                val service = target as MediaPlaybackService
                // Out-of-range chapter numbers map to "no chapter".
                service.currentChapterIndex = value
                    .takeIf { index -> index in service.chapters.indices }
                    ?.toInt()
                    ?: -1
                service.updateNotification()
                unit
            }

            1 -> {
                // The Long is the packed form that Offset's constructor accepts. The amount
                // consumed by scrollBy is discarded.
                val scrollScope = target as NestedScrollScope
                scrollScope.scrollBy(
                    offset = Offset(value),
                    source = NestedScrollSource.UserInput,
                )
                unit
            }

            else -> {
                // The result is a Boolean, not Unit. Example: if generation equals value and the
                // phase is outside the four listed phases, the result is false. A different
                // generation gives true whatever the phase.
                val state = target as PlaybackSessionState
                // Done once a newer generation took over or the phase has settled.
                state.generation != value ||
                    state.phase in setOf(
                        PlaybackPhase.READY,
                        PlaybackPhase.BACKGROUND,
                        PlaybackPhase.ERROR,
                        PlaybackPhase.IDLE,
                    )
            }
        }
}
