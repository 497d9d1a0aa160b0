/*
 * Defines a suspend function of three arguments whose classId picks one of four bodies. invoke
 * builds a new instance, copies the arguments or the captured view model into first and second,
 * and runs invokeSuspend at once. Case 0 pairs a nullable Int with an ABLoopState, case 1 starts a
 * Jellyfin fetch, case 2 deletes playlists, and case 3 yields a Boolean. Each cast assumes the
 * argument types for that id. A mismatch throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.torrivex.app.ui.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.music.MusicLibraryViewModel
import com.torrivex.app.ui.player.ytdlp.YtdlpManager

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.launch

/** Shared three-argument suspend lambda; [classId] selects the behaviour. */
class PlaybackLambda(arity: Int, completion: Continuation<Any?>?, val classId: Int) : SuspendLambda(arity, completion), Function3<Any?, Any?, Continuation<Any?>?, Any?> {
    /**
     * first holds the first argument. second holds the second argument for ids 0 and 3, or the
     * view model stored by the secondary constructor for ids 1 and 2.
     */
    var first: Any? = null
    var second: Any? = null

    /**
     * The secondary constructor fixes arity at 3 and stores the model in second, so the instance
     * invoke builds can read it in invokeSuspend.
     */
    constructor(model: ViewModel, completion: Continuation<Any?>?, classId: Int) : this(3, completion, classId) {
        second = model
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Continuation<Any?>?): Any? {
        when (classId) {
            0 -> {
                val lambda = PlaybackLambda(3, p3, 0)
                // For ids 0 and 3, second is overwritten by p2, so these instances keep no view
                // model.
                lambda.first = p1 as Int?
                lambda.second = p2 as PlayerViewModel.ABLoopState
                return lambda.invokeSuspend(Result.success(Unit))
            }
            1 -> {
                // This casts the model stored on the receiver, so the receiver must have been
                // built with a JellyfinViewModel. p2 is ignored.
                val lambda = PlaybackLambda(second as JellyfinViewModel, p3, 1)
                lambda.first = p1 as List<*>
                return lambda.invokeSuspend(Result.success(Unit))
            }
            2 -> {
                val lambda = PlaybackLambda(second as MusicLibraryViewModel, p3, 2)
                lambda.first = p1 as List<*>
                return lambda.invokeSuspend(Result.success(Unit))
            }
            else -> {
                // Any classId other than 0, 1 or 2 lands here, and the new instance gets classId
                // 3.
                val lambda = PlaybackLambda(3, p3, 3)
                lambda.first = p1 as List<*>
                lambda.second = p2 as PlaybackSessionState
                return lambda.invokeSuspend(Result.success(Unit))
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (classId) {
            0 -> {
                val duration = first as Int?
                val loopState = second as PlayerViewModel.ABLoopState
                result.getOrThrow()
                // A null duration passes through unchanged, so (null, state) yields Pair(null,
                // state).
                Pair(duration, loopState)
            }
            1 -> {
                val items = first as List<JellyfinItem>
                result.getOrThrow()
                val size = items.size
                val model = second as JellyfinViewModel
                val ids = items.map { it.id }
                // With no active server nothing is fetched, but a Pair is still returned.
                val activeServer = model._uiState.value.activeServer
                if (activeServer != null) {
                    // The fetch is launched in viewModelScope and not awaited, so the Pair returns
                    // before fetchModels finishes.
                    model.viewModelScope.launch {
                        model.fetchModels(ids, activeServer, false)
                    }
                }
                // The Pair holds the item count and 0. For example, four items give Pair(4, 0).
                Pair(size, 0)
            }
            2 -> {
                val playlists = first as List<PlaylistEntity>
                result.getOrThrow()
                // Every playlist whose name is not exactly "Favorites" is deleted. The string
                // comparison is case-sensitive.
                val toDelete = playlists.filter { it.name != "Favorites" }
                val model = second as MusicLibraryViewModel
                toDelete.forEach { model.deletePlaylist(it) }
                // The size counts every playlist, kept or deleted. Three playlists including
                // Favorites lead to two deletions and Pair(3, 0).
                val size = playlists.size
                Pair(size, 0)
            }
            else -> {
                val items = first as List<*>
                val state = second as PlaybackSessionState
                result.getOrThrow()
                // With at least one item, the result is true when either URI of the current item
                // needs yt-dlp or when there is more than one item. One item with plain URIs gives
                // false, and two items give true.
                if (items.isNotEmpty()) {
                    val currentItem: PlaybackItem? = state.currentItem
                    // filterNotNull drops a missing current item or URI, so a null currentItem
                    // checks nothing and falls back to the size test.
                    sequenceOf(currentItem?.originalUri, currentItem?.playableUri)
                        .filterNotNull()
                        .any { YtdlpManager.requiresYtdlp(it) } || items.size > 1
                } else {
                    // An empty list always yields false, whatever the session state.
                    false
                }
            }
        }
    }
}
