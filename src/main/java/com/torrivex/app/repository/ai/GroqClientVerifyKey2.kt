package com.torrivex.app.repository.ai

import com.torrivex.app.ui.browser.music.MusicLibraryViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * R8's merged coroutine class of that name as `MpvHelpScreenLambda14` 4 launches it (id 24, a name over the
 * music library's model): the same job as `GroqClientVerifyKey` 24 (create a playlist), which is out of this
 * build; no screen in the build launches it, and running it fails with its id.
 */
@Suppress("UNUSED_PARAMETER")
class GroqClientVerifyKey2(apiKey: String, viewModel: MusicLibraryViewModel, continuation: Continuation<*>?, private val classId: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = throw IllegalStateException("no body for GroqClientVerifyKey2 $classId")
}
