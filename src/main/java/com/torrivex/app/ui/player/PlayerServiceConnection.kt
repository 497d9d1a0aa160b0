/*
 * Keeps PlayerActivity's mediaPlaybackService and serviceBound fields in step with its binding to
 * MediaPlaybackService. On connect, the activity keeps the service only if it still owns the
 * playback session. On disconnect, the fields are cleared and a live, owning activity reactivates
 * its own media session.
 */
package com.torrivex.app.ui.player

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log

internal class PlayerServiceConnection(
    private val activity: PlayerActivity,
) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // A null binder or a binder of any other type returns with no state changed.
        val serviceBinder = binder as? MediaPlaybackService.MediaPlaybackBinder ?: return
        if (!activity.ownsPlaybackSession()) {
            // The flag is set before the unbind and cleared after it, so it ends false even if
            // unbindService throws, since runCatching absorbs the failure.
            activity.serviceBound = true
            runCatching { activity.unbindService(activity.serviceConnection) }
            activity.serviceBound = false
            return
        }
        activity.mediaPlaybackService = serviceBinder.getService()
        activity.serviceBound = true
        Log.d("mpvrx", "Service connected")
        activity.syncBackgroundPlaybackService(true)
        activity.awaitServiceMediaSessionOwnership()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        Log.d("mpvrx", "Service disconnected")
        // Cancels any pending background handoff first, because the service it would target is
        // gone.
        activity.backgroundHandoffJob?.cancel()
        activity.mediaPlaybackService = null
        activity.serviceBound = false
        if (activity.ownsPlaybackSession() && !activity.isFinishing && !activity.isDestroyed) {
            activity.setActivityMediaSessionActive(true)
        }
    }
}
