/*
 * Runs clip exports one at a time and publishes their state. export() marks the state Exporting
 * and launches a coroutine. The coroutine has Media3ClipExporter render into a temporary cache
 * file, copies the file into the shared Movies collection, and ends in Success, Error, or Idle
 * when cancelled. cancel() marks the running export as cancelling and cancels its job. The
 * temporary file is deleted whatever the outcome.
 */
package com.torrivex.app.ui.player.clip

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.torrivex.app.ui.player.ProgressCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/** The one clip export that may run at a time, and its state for the clip panel. */
object ClipExportManager {
    @JvmField
    val _state = MutableStateFlow<ClipExportState>(`ClipExportState$Idle`.INSTANCE)
    val state: StateFlow<ClipExportState> get() = _state

    /**
     * The SupervisorJob keeps one failed export from cancelling the scope, so later exports can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * The latest export's job; cancel() cancels it.
     */
    private var job: Job? = null

    /**
     * Exports [startSeconds]..[endSeconds] of [source] (cropped to [crop] of a
     * [frameWidth]x[frameHeight] frame when given) as H.264/AAC MP4 into Movies as [displayName].
     * Ignored while another export runs.
     */
    fun export(
        context: Context,
        source: String,
        headers: Map<String, String>,
        startSeconds: Double,
        endSeconds: Double,
        crop: ClipCrop?,
        frameWidth: Int,
        frameHeight: Int,
        displayName: String,
    ) {
        // The Exporting state is the guard: it is set below before launching, so a second call
        // made before this export ends returns here.
        if (_state.value is `ClipExportState$Exporting`) return
        // The coroutine outlives the calling screen, so it holds only the application context.
        val appContext = context.applicationContext
        _state.value = `ClipExportState$Exporting`(0f, false)
        job = scope.launch {
            // The nanoTime suffix keeps each export's temporary name distinct in the cache
            // directory.
            val output = File(appContext.cacheDir, "clip_${System.nanoTime()}.mp4")
            try {
                // Returns an error message, or null when the file was written.
                val error = Media3ClipExporter.export(
                    output.absolutePath, appContext, headers, source, startSeconds, endSeconds, crop,
                    frameWidth, frameHeight, ProgressCallback { progress -> com.torrivex.app.ui.player.VideoFilterLambda(7).invoke(progress) },
                )
                _state.value = if (error != null) {
                    `ClipExportState$Error`(error)
                } else {
                    // The copy into MediaStore is blocking I/O, so it runs on the IO dispatcher.
                    val uri = withContext(Dispatchers.IO) { saveToMovies(appContext, output, displayName) }
                    `ClipExportState$Success`(uri, displayName)
                }
            } catch (e: kotlinx.coroutines.CancellationException) {
                // Cancellation resets to Idle rather than Error, then is rethrown so the job
                // completes as cancelled.
                _state.value = `ClipExportState$Idle`.INSTANCE
                throw e
            } catch (e: Exception) {
                // Exceptions without a message fall back to the class name, e.g.
                // "IllegalStateException".
                _state.value = `ClipExportState$Error`(e.message ?: e.javaClass.simpleName)
            } finally {
                // Runs after the copy on success and on every failure, so no export leaves its
                // cache file behind.
                output.delete()
            }
        }
    }

    /** Stops the running export; the state shows it cancelling, then returns to Idle. */
    fun cancel() {
        val current = _state.value as? `ClipExportState$Exporting` ?: return
        _state.value = `ClipExportState$Exporting`(current.progress, true)
        // The cancellation surfaces in the export coroutine's CancellationException branch, which
        // sets the state to Idle.
        job?.cancel()
    }

    private fun saveToMovies(context: Context, file: File, displayName: String): Uri {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android 10, the clip goes into a folder named after the app label under
                // Movies; older versions take only the name and type.
                put(MediaStore.Video.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_MOVIES + File.separator + context.applicationInfo.loadLabel(context.packageManager))
            }
        }
        // A refused insert becomes an exception, which the export turns into an Error state.
        val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IllegalStateException("Could not create $displayName in Movies")
        try {
            resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
                ?: throw IllegalStateException("Could not write $displayName")
        } catch (e: Exception) {
            // Removes the entry just created so a failed copy leaves no empty video in the
            // gallery, then rethrows.
            resolver.delete(uri, null, null)
            throw e
        }
        return uri
    }
}
