/*
 * Collector for the preference flows started in the service's onCreate. With classId 0 it receives
 * the effective background-playback flag, and with any other id it receives notification-style
 * changes. Both shutdown paths run the same three steps in the same order: stop detached playback,
 * drop the foreground notification, then stopSelf.
 */
package com.torrivex.app.ui.player

import android.util.Log

import kotlinx.coroutines.flow.FlowCollector

internal class MediaPlaybackOnCreateCollector(
    private val classId: Int,
    private val service: MediaPlaybackService,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                // Any value that is not a Boolean throws ClassCastException here. A true value
                // does nothing.
                val enabled = value as Boolean
                if (!enabled) {
                    Log.d("MediaPlaybackService", "Background playback disabled; stopping service")
                    service.stopDetachedPlaybackIfNeeded()
                    service.stopForegroundNotification()
                    service.stopSelf()
                }
            }

            else -> {
                // The branch decides from service.currentNotificationStyle() rather than from
                // style. A style of None shuts down as in id 0, and any other style refreshes
                // state, visibility and the notification.
                val style = value as NotificationStyle
                if (service.currentNotificationStyle() != NotificationStyle.None) {
                    service.updateMediaSessionPlaybackState()
                    service.syncMediaSessionVisibility()
                    service.updateNotification()
                } else {
                    service.stopDetachedPlaybackIfNeeded()
                    service.stopForegroundNotification()
                    service.stopSelf()
                }
            }
        }
    }
}
