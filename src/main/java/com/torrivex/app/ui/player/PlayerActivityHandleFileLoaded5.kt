/*
 * Handles two post-load steps: recording the loaded item as recently played, and turning an
 * auto-crop analysis into the video-crop player property. Both return early unless their load
 * generation is still current, so results for a superseded file are dropped. The crop path
 * converts fractional edges into even pixel offsets and rejects crops that remove too much or too
 * little. On success it caches the edges under the media identifier and sets the state to APPLIED.
 */
package com.torrivex.app.ui.player

import android.net.Uri
import android.util.Log
import kotlin.math.floor

private suspend fun PlayerActivity.saveRecentlyPlayedAfterLoad(
    loadedPlaylist: List<Uri>,
    loadedPlaylistIndex: Int,
    loadedFileName: String,
    loadGeneration: Long
) {
    if (!PlaybackSession.isCurrentGeneration(loadGeneration)) {
        return
    }
    // With a playlist, the entry at the index is saved by URI. An out-of-range index logs a
    // warning and saves nothing instead of throwing.
    if (loadedPlaylist.isNotEmpty()) {
        if (loadedPlaylistIndex < 0 || loadedPlaylistIndex >= loadedPlaylist.size) {
            Log.w(
                "mpvrx",
                "Cannot save recently played: invalid playlist index $loadedPlaylistIndex " +
                    "(playlist size: ${loadedPlaylist.size})"
            )
            return
        }
        val uriToSave = loadedPlaylist[loadedPlaylistIndex]
        saveRecentlyPlayedForUri(uriToSave, loadedFileName)
    } else {
        saveRecentlyPlayed()
    }
}

// Rounds down to the nearest even pixel count.
private fun evenFloor(value: Float): Int = floor(value).toInt() and 1.inv()

internal fun PlayerViewModel.applyAutoCropResult(
    analysisResult: AutoCropAnalysisResult,
    mediaIdentifier: String,
    loadGeneration: Long,
    videoWidth: Int,
    videoHeight: Int
) {
    if (!PlaybackSession.isCurrentGeneration(loadGeneration)) {
        return
    }
    // The preference is read again here, so a result that arrives after auto-crop was switched off
    // changes nothing.
    if (!playerPreferences.autoCropBlackBars.get()) {
        return
    }

    when (analysisResult) {
        Unavailable -> {
            Log.w(
                "PlayerViewModel",
                "Auto-crop could not inspect active video frames for generation=" + loadGeneration
            )
            clearAutoCropProperty()
            _autoCropState.value = AutoCropState.ERROR
        }
        NoBars -> {
            Log.i(
                "PlayerViewModel",
                "Auto-crop found no persistent black bars for generation=" + loadGeneration
            )
            clearAutoCropProperty()
            _autoCropState.value = AutoCropState.NO_BARS
        }
        is AutoCropAnalysisResult.Detected -> {
            val edges = analysisResult.edges
            // Edges are fractions of the frame, for example a left edge of 0.1 on a width of 1920
            // gives 192, and a bottom edge of 0.125 on a height of 1080 gives 135, which becomes
            // 134.
            val cropLeft = evenFloor(edges.left * videoWidth)
            val cropTop = evenFloor(edges.top * videoHeight)
            val cropRight = evenFloor(edges.right * videoWidth)
            val cropBottom = evenFloor(edges.bottom * videoHeight)
            // The remaining size is evened again, so odd video sizes still give even output
            // dimensions, for example 1921 minus 0 gives 1920.
            val croppedWidth = evenFloor((videoWidth - (cropLeft + cropRight)).toFloat())
            val croppedHeight = evenFloor((videoHeight - (cropTop + cropBottom)).toFloat())
            // A crop is usable only if at least half of each dimension remains and at least 4
            // pixels are removed in some dimension, for example 1920x1080 cropped to 1920x800
            // passes.
            val hasUsableCrop = croppedWidth >= videoWidth / 2 &&
                croppedHeight >= videoHeight / 2 &&
                (videoWidth - croppedWidth >= 4 || videoHeight - croppedHeight >= 4)

            if (!hasUsableCrop) {
                Log.i(
                    "PlayerViewModel",
                    "Auto-crop result was too small or unsafe for generation=" +
                        loadGeneration +
                        " edges=" +
                        edges
                )
                clearAutoCropProperty()
                _autoCropState.value = AutoCropState.NO_BARS
            } else {
                // The geometry string has the form WxH+X+Y, so the right and bottom offsets are
                // implied by the width and height.
                val crop = "${croppedWidth}x$croppedHeight+$cropLeft+${cropTop}"
                autoCropResultCache.put(mediaIdentifier, edges)
                PlaybackSession.setPropertyString("video-crop", crop)
                Log.i(
                    "PlayerViewModel",
                    "Auto-crop applied generation=" + loadGeneration + " crop=" + crop + " edges=" + edges
                )
                autoCropApplied = true
                _autoCropState.value = AutoCropState.APPLIED
            }
        }
    }
}
