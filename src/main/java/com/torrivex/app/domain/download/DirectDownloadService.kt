/*
 * Keeps direct downloads in the foreground. Each start command posts a placeholder notification,
 * and the first one launches a single collector of the manager's activeSnapshot on the main
 * thread. Each emission shows the first active download's title and percent under the same
 * notification id. An empty map removes the notification and stops the service.
 */
package com.torrivex.app.domain.download

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/** Foreground service that keeps direct downloads alive and shows their progress (notification 22994). */
class DirectDownloadService : Service() {
    private val manager: AppDownloadManager by inject()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Set on the first start so later starts do not add a second collector; it goes back to false
     * only with a new service instance.
     */
    private var collecting = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ensureDownloadChannel(this)
        // startForeground runs on every start command, before any snapshot is known.
        startForeground(NOTIFICATION_ID, buildNotification(null))
        if (!collecting) {
            collecting = true
            scope.launch {
                manager.activeSnapshot.collect { active ->
                    val snapshot = active.values.firstOrNull()
                    // An empty map stops the service, including the flow's current value at the
                    // moment collection begins.
                    if (snapshot == null) {
                        stopForeground(STOP_FOREGROUND_REMOVE)
                        stopSelf()
                    } else {
                        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(NOTIFICATION_ID, buildNotification(snapshot))
                    }
                }
            }
        }
        // The service is not recreated after its process is killed.
        return START_NOT_STICKY
    }

    /**
     * The bar is indeterminate when there is no snapshot or the total is unknown; otherwise it
     * shows progress out of 100.
     */
    fun buildNotification(snapshot: AppDownloadManager.ActiveSnapshot?): Notification =
        NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(snapshot?.title ?: "Downloading")
            .setContentText(snapshot?.let { "${it.progress}%" })
            .setProgress(100, snapshot?.progress ?: 0, snapshot == null || snapshot.totalBytes <= 0)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()

    override fun onDestroy() {
        // Cancels the collector along with the service.
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val NOTIFICATION_ID = 22994
        const val CHANNEL_ID = "downloads"

        /**
         * Creating a channel that already exists is allowed, so this can run on every start.
         */
        fun ensureDownloadChannel(context: Context) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_LOW))
        }
    }
}
