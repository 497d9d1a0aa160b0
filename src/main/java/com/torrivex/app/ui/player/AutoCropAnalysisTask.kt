/*
 * Works out crop edges for one playback generation and then hands them to the view model on the
 * main dispatcher, tagged with generation, source size and cache key. Analysis tries a cached
 * result first, then frames sampled from the source, and finally the running playback. Any failure
 * other than cancellation becomes Unavailable.
 */
package com.torrivex.app.ui.player

import android.util.Log
import com.hierynomus.utils.StringsShim as Strings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal class AutoCropAnalysisTask(
    private val generation: Long,
    private val sourceIdentity: String,
    private val model: PlayerViewModel,
    private val cacheKey: String,
    private val source: String?,
    private val durationSeconds: Double,
    private val sourceWidth: Int,
    private val sourceHeight: Int,
    private val rotation: Int
) {

    suspend fun run() {
        Log.i("PlayerViewModel", "Auto-crop analyzing generation=$generation source=$sourceIdentity")
        val analysisResult = analyze()
        withContext(Dispatchers.Main) {
            model.applyAutoCropResult(
                generation, analysisResult, sourceWidth, sourceHeight, cacheKey
            )
        }
    }

    private suspend fun analyze(): AutoCropAnalysisResult {
        return try {
            // A cache hit skips frame extraction entirely.
            val cachedEdges = model.autoCropResultCache[cacheKey]
            if (cachedEdges != null) {
                return AutoCropAnalysisResult.Detected(cachedEdges)
            }

            val currentSource = source
            // Sampling needs a non-null source, a positive duration and a source the platform can
            // read; otherwise control drops to the playback fallback.
            if (currentSource != null && durationSeconds > 0 && PlayerViewModel.isAndroidReadableMediaSource(currentSource)) {
                val sampleSeconds = PlayerViewModel.autoCropSamplePositions(currentSource, durationSeconds)
                val samples = model.extractAutoCropSamples(currentSource, sampleSeconds)
                // A null sample set also falls through to the playback fallback.
                if (samples != null) {
                    // If combine yields null, the result is NoBars rather than an error.
                    val combined = Strings.combine(samples.edges)
                        ?: return AutoCropAnalysisResult.NoBars
                    // Edges found on rotated frames are mapped back to the unrotated source using
                    // the stored rotation.
                    val finalEdges = if (samples.framesWereRotated) {
                        PlayerViewModel.mapRotatedEdgesToSource(combined, rotation)
                    } else {
                        combined
                    }
                    return AutoCropAnalysisResult.Detected(finalEdges)
                }
            }

            // Fall back to analysing the frames of the running playback
            model.detectAutoCropFromActivePlayback(generation, sourceWidth, sourceHeight)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops; without this it would be
            // caught below and reported as Unavailable.
            throw e
        } catch (e: Exception) {
            Log.w("PlayerViewModel", "Auto-crop analysis failed for generation=$generation", e)
            AutoCropAnalysisResult.Unavailable
        }
    }
}
