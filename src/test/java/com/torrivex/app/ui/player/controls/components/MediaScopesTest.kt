package com.torrivex.app.ui.player.controls.components

import com.torrivex.app.ui.player.PlayerTestMedia
import com.torrivex.app.ui.player.TrackNode
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The audio waveform of the scopes overlay follows the loudness of the file over its duration. */
@RunWith(RobolectricTestRunner::class)
class MediaScopesTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun waveformIsSilentThenLoudWhereTheAudioIs() {
        val file = PlayerTestMedia.wav(folder.newFile("half.wav"), 2_000)
        val bytes = file.readBytes()
        // The second second (8,000 samples of 2 bytes after the 44-byte header) at full scale.
        for (i in 44 + 16_000 until bytes.size step 2) {
            bytes[i] = 0xFF.toByte()
            bytes[i + 1] = 0x7F
        }
        file.writeBytes(bytes)

        val peaks = loadAudioWaveform(RuntimeEnvironment.getApplication(), file.path, TrackNode(1, "audio", selected = true), 0, 2f).peaks

        assertEquals(0f, peaks.take(peaks.size / 2).max(), 0f)
        assertEquals(1f, peaks.drop(peaks.size / 2).min(), 0.001f)
    }
}
