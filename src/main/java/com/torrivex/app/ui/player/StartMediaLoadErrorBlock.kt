/*
 * Reports a failed media load, but only while its request generation is still the activity's
 * current one. invoke builds a fresh instance through create and runs invokeSuspend straight away
 * with a successful Unit result, then returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.torrivex.app.ui.player

import com.torrivex.app.R
import com.torrivex.app.domain.torrent.TorrentStreamException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

class StartMediaLoadErrorBlock(
    private val activity: PlayerActivity,
    private val requestGeneration: Long,
    private val isTorrentRequest: Boolean,
    private val error: Exception,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return StartMediaLoadErrorBlock(activity, requestGeneration, isTorrentRequest, error, completion as Continuation<Any?>)
    }

    override fun invoke(value: Any?, completion: Any?): Any {
        return (create(value as CoroutineScope, completion as Continuation<Any?>) as StartMediaLoadErrorBlock).invokeSuspend(Result.success(Unit)).let {
            Unit
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any {
        result.getOrThrow()
        // A stale request returns here, so an old failure cannot end a newer load or show a toast
        // over it.
        val isCurrent = activity.isCurrentMediaRequest(requestGeneration)
        if (!isCurrent) return Unit

        activity.viewModel.onVideoLoadCompleted()
        // Only a torrent request that failed with TorrentStreamException shows its own message. A
        // null or blank message, e.g. "  ", falls back to the generic load-failed text, as does
        // every other error.
        val message = if (isTorrentRequest && error is TorrentStreamException) {
            error.message?.takeIf { it.isNotBlank() } ?: activity.getString(R.string.toast_playback_load_failed)
        } else {
            activity.getString(R.string.toast_playback_load_failed)
        }
        activity.viewModel.showToast(message)
        return Unit
    }
}
