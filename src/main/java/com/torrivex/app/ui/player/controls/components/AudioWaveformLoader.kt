/*
 * Runs one waveform load for the selected audio track and publishes each stage into a Compose
 * state: an error at once when no track is chosen, Loading while the work runs, then Ready with
 * the data or an error message if loading throws.
 */
package com.torrivex.app.ui.player.controls.components

import android.content.Context
import androidx.compose.runtime.MutableState
import com.torrivex.app.ui.player.TrackNode
import com.torrivex.app.ui.player.scopes.AudioWaveformData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal class AudioWaveformLoader(
    private val selectedTrack: TrackNode?,
    private val noTrackMessage: String,
    private val unavailableMessage: String,
    private val loadState: MutableState<AudioWaveformLoadState>,
    private val context: Context,
    private val source: String,
    private val audioTrackOrdinal: Int,
    private val durationSeconds: Float,
) {
    suspend fun load() {
        val selected = selectedTrack
        if (selected == null) {
            loadState.value = AudioWaveformLoadState.Error(noTrackMessage)
            return
        }
        // Loading is published before the switch to the IO dispatcher, so observers see progress
        // while the decode runs off the main thread.
        loadState.value = AudioWaveformLoadState.Loading
        loadState.value = try {
            val data: AudioWaveformData = withContext(Dispatchers.IO) {
                loadAudioWaveform(context, source, selected, audioTrackOrdinal, durationSeconds)
            }
            AudioWaveformLoadState.Ready(data)
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (_: Exception) {
            AudioWaveformLoadState.Error(unavailableMessage)
        }
    }
}
