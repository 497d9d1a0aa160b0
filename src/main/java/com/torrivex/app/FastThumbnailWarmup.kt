/*
 * Waits before starting background work: FastThumbnails initializes after 1.5 s, and metadata
 * cache maintenance runs after 10 s through a repository taken from Koin. Both functions reset
 * their started flag when they are cancelled or fail, then rethrow the cancellation or log the
 * failure.
 */
package com.torrivex.app

import android.util.Log
import com.torrivex.app.database.repository.VideoMetadataCacheRepository
import `is`.xyz.mpv.FastThumbnails
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import org.koin.core.context.GlobalContext

private const val TAG = "App"

internal suspend fun App.warmFastThumbnails() {
    try {
        delay(1500)
        FastThumbnails.initialize(this)
    } catch (error: CancellationException) {
        // Clearing the flag before rethrowing means it no longer reads true after cancellation,
        // and the rethrow lets cancellation reach the caller.
        fastThumbnailsStarted.set(false)
        throw error
    } catch (error: Exception) {
        fastThumbnailsStarted.set(false)
        Log.w(TAG, "Deferred FastThumbnails initialization failed", error)
    }
}

internal suspend fun App.maintainMetadataCache() {
    try {
        delay(10_000)
        // Koin throws if the repository isn't registered, and the Exception catch below handles
        // that.
        val repository = GlobalContext.get().get<VideoMetadataCacheRepository>()
        // Runs on the IO dispatcher inside the repository
        repository.performMaintenance()
    } catch (error: CancellationException) {
        metadataMaintenanceStarted.set(false)
        throw error
    } catch (error: Exception) {
        metadataMaintenanceStarted.set(false)
        Log.w(TAG, "Deferred metadata maintenance failed", error)
    }
}
