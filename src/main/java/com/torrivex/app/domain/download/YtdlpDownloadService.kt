/*
 * Keeps a foreground notification up for yt-dlp downloads. Every start command posts a placeholder
 * notification. One collector on the engine's jobs then shows the first running job, or else the
 * first queued one, and stops the service once neither is left.
 */
package com.torrivex.app.domain.download

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/** Foreground service showing the running yt-dlp job (notification 22993) until none is left. */
class YtdlpDownloadService : Service() {
    private val engine: YtdlpDownloadEngine by inject()
    /**
     * Collection runs on the main thread, where notify, stopForeground and stopSelf are called.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var collecting = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        DirectDownloadService.ensureDownloadChannel(this)
        // Called on every start command, before any job is known, so the service becomes
        // foreground right after startForegroundService.
        startForeground(NOTIFICATION_ID, buildNotification(null))
        // Repeated start commands reuse the one collector instead of adding more.
        if (!collecting) {
            collecting = true
            scope.launch {
                engine.jobs.collect { jobs ->
                    val job = jobs.firstOrNull { it.state == YtdlpDownloadEngine.JobState.RUNNING }
                        ?: jobs.firstOrNull { it.state == YtdlpDownloadEngine.JobState.QUEUED }
                    // Stopping ends in onDestroy, which cancels the scope and with it the
                    // collection.
                    if (job == null) {
                        stopForeground(STOP_FOREGROUND_REMOVE)
                        stopSelf()
                    } else {
                        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(NOTIFICATION_ID, buildNotification(job))
                    }
                }
            }
        }
        // The system does not restart the service after killing it.
        return START_NOT_STICKY
    }

    /**
     * A null job shows the title "yt-dlp" with an indeterminate bar, as does a queued job.
     * Otherwise the text is the progress line, or the state name in lowercase.
     */
    fun buildNotification(job: YtdlpDownloadEngine.Job?): Notification =
        NotificationCompat.Builder(this, DirectDownloadService.CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(job?.title ?: "yt-dlp")
            .setContentText(job?.progressText?.ifBlank { null } ?: job?.state?.name?.lowercase())
            .setProgress(100, job?.progress?.toInt() ?: 0, job == null || job.state == YtdlpDownloadEngine.JobState.QUEUED)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val NOTIFICATION_ID = 22993
    }
}
