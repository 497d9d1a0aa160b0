package com.torrivex.app.ui.preferences

import android.content.Context
import com.torrivex.app.utils.media.MediaUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The quick-play buttons' direct action, launched on the screen's scope: it plays the last played
 * item (ids 4 Home, 2 file browser, 6 recently played). [completion] is the unused continuation
 * slot of the compiled form its callers construct.
 */
class YtdlpSettingsScreenContentLambda(
    private val context: Context,
    completion: Continuation<*>?,
    private val classId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = MediaUtils.playLastPlayed(context)
}
