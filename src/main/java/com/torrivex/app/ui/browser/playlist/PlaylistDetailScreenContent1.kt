package com.torrivex.app.ui.browser.playlist

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * R8's coroutine class of that name as `MpvHelpScreenLambda14` 11 launches it (a playlist entry). Its body is
 * held by no file and no screen in the build launches it: running it fails with its id.
 */
@Suppress("UNUSED_PARAMETER")
class PlaylistDetailScreenContent1(viewModel: PlaylistDetailViewModel, entry: PlaylistVideoItem, continuation: Continuation<*>?, private val classId: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = throw IllegalStateException("no body for PlaylistDetailScreenContent1 $classId")
}
