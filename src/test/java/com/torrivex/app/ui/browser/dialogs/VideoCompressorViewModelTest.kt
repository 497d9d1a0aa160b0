/*
 * Tests the compressor view model without UI. The first test runs the preset function on a 1080p,
 * 60 fps, 100 MB source. The second builds a real view model after writing size presets to
 * SharedPreferences, prepares state for a 2 KB file and runs the suspend compressor through
 * runBlocking on a device with no encoder.
 */
package com.torrivex.app.ui.browser.dialogs

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.domain.media.model.Video
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoCompressorViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun presetsScaleSizeResolutionAndFrameRateFromTheSource() {
        val source = VideoCompressorUiState(originalSize = 100L * 1024 * 1024, originalWidth = 1920, originalHeight = 1080, originalFps = 60f)
        val low = VideoCompressorViewModel.applyPresetToState(source, VideoCompressionPreset.LOW)
        // LOW takes a quarter of the 100 MB source, 25 MB, at 480p, and halves 60 fps to 30.
        assertEquals(25f, low.targetSizeMb, 0.01f)
        assertEquals(480, low.targetResolutionHeight)
        assertEquals(30, low.targetFps)
        // A preset at or above the source's short side keeps the source resolution.
        val high = VideoCompressorViewModel.applyPresetToState(source, VideoCompressionPreset.HIGH)
        // Zero here means the source resolution is kept.
        assertEquals(0, high.targetResolutionHeight)
        assertEquals(VideoCompressionPreset.HIGH, high.activePreset)
    }

    @Test
    fun savedPresetsLoadSortedAndCompressingWithoutAnEncoderFailsWithAnError() {
        app.getSharedPreferences("video_compressor", Context.MODE_PRIVATE).edit()
            .putString("target_size_presets", "c|5|5 MB|true;a|25|25 MB|false;").commit()
        val vm = VideoCompressorViewModel(app)
        assertEquals(listOf("a", "c"), vm._uiState.value.targetSizePresets.map { it.id })
        // No encoder is installed here, so the codec falls back to H.264.
        assertEquals("video/avc", vm._uiState.value.videoCodec)

        val file = File(app.cacheDir, "in.mp4").apply { writeBytes(ByteArray(2048)) }
        val video = Video(1L, "in", "in.mp4", file.path, Uri.fromFile(file), 1000L, "", 2048L, "", 0L, 0L, "video/mp4", "b", "f", 0, 0, 0f, "")
        val prepared = vm.loadVideoState(app, video)
        val output = runBlocking { vm.compressSingleVideo(app, prepared, 0, 1) }
        // The failure is reported as a null result plus an error message in the state, with
        // compressing switched off.
        assertNull(output)
        val state = vm._uiState.value
        assertFalse(state.isCompressing)
        assertEquals("This device has no video encoder.", state.errorMessage)
    }
}
