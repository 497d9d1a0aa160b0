package com.torrivex.app

import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.preferences.FoldersPreferences
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * R8's merged coroutine class of that name as `MpvHelpScreenLambda14` 1 launches it (id 27, over the
 * folders settings and a folder). Its body is held by no file and no screen in the build launches it:
 * running it fails with its id.
 */
@Suppress("UNUSED_PARAMETER")
class AppOnCreate2(preferences: FoldersPreferences, folder: VideoFolder, continuation: Continuation<*>?, private val classId: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = throw IllegalStateException("no body for AppOnCreate2 $classId")
}
