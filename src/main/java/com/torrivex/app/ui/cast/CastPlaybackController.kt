package com.torrivex.app.ui.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.torrivex.app.MainActivityOnCreateLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * The link to the Cast session: the framework's [CastContext] (null where Google Play services
 * cannot give one, e.g. on a device without them), the scope its jobs run in, and the position
 * polling job that follows the receiver while a session plays.
 */
class CastPlaybackController(context: Context) {
    val castContext: CastContext? = runCatching { CastContext.getSharedInstance(context.applicationContext) }.getOrNull()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    var positionPollingJob: Job? = null
    var volumeDebounceJob: Job? = null

    /** Stops the position polling and ends the session, which also stops the receiver's playback. */
    @Suppress("UNCHECKED_CAST")
    suspend fun disconnect() {
        (MainActivityOnCreateLambda(this, null, 13) as suspend CoroutineScope.() -> Unit).invoke(scope)
    }
}
