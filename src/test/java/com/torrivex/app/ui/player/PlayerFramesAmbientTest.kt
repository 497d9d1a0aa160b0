/*
 * Drives a PlayerActivity opened from a VIEW intent through frame stepping, HDR output, the Glow
 * ambient shader, audio-only presentation and the aspect sheet's auto-crop switch. Most tests open
 * the shared 10 s test video through openLoaded and poll model flows or core properties. The
 * auto-crop test instead feeds Robolectric's MediaMetadataRetriever shadow hand-made frames and
 * clicks through Compose nodes. It also holds its own activity controller, so it can tear the
 * first player down before it opens a second file.
 */
package com.torrivex.app.ui.player

import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.viewModelScope
import com.torrivex.app.preferences.AudioPlayerOrientation
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.PlayerPreferences
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Frame stepping, the ambient Glow shader and the audio-only presentation over
 * media opened with a VIEW intent; the video is 10 s of 16x16 H.264 at 25 frames/s (made with
 * ffmpeg's color source).
 */
@RunWith(RobolectricTestRunner::class)
class PlayerFramesAmbientTest : PlayerTestBase() {
    /**
     * An empty compose rule launches nothing itself; it only finds the Compose content of
     * activities the tests start.
     */
    @get:org.junit.Rule
    val compose = androidx.compose.ui.test.junit4.createEmptyComposeRule()

    /**
     * Resolved against the working directory, so the test run must start in the module directory.
     */
    private val frames = File("src/test/resources/media/frames.mp4").absoluteFile

    private fun open() = openLoaded(frames, "video/mp4")

    private fun awaitTrue(what: String, condition: () -> Boolean) = PlayerTestMedia.awaitTrue(what, condition)

    @Test
    fun framesStepPausedAndASliderTimeLandsOnItsFrame() {
        val model = open().viewModel
        // The seek runs on the model's scope on Dispatchers.IO, which leaves the test thread free
        // to poll; 2.0 s at 25 frames/s is frame 50, and 10 s is 250 frames in all.
        model.viewModelScope.launch(Dispatchers.IO) { model.seekActualVideoToFormattedTime(2.0) }
        awaitTrue("at frame 50 of 250") { model.currentFrame.value == 50 && model.totalFrames.value == 250 }
        // One step forward pauses playback and opens the frame panel (50 → 51); the two back steps
        // then land on 51 − 2 = 49.
        model.frameStep()
        awaitTrue("one frame on, paused, panel open") { model.currentFrame.value == 51 && PlaybackSession.getPropertyBoolean("pause") == true && model.isFrameNavigationExpanded.value }
        model.frameBackStep()
        model.frameBackStep()
        awaitTrue("two frames back") { model.currentFrame.value == 49 }
    }

    @Test
    fun aLoadedVideoGetsThePlayersHdrOutput() {
        // The model's HDR mode (OFF) reaches the core once the file has loaded (StartMediaLoadBlock #2).
        open()
        // The mode starts OFF, so the hint the core receives is false, not missing.
        awaitTrue("HDR output applied") { PlaybackSession.getPropertyBoolean("target-colorspace-hint") == false }
    }

    @Test
    fun glowAmbientHandsItsShaderToTheCoreWhenTheVideoLoads() {
        PlayerPreferences(store).isAmbientEnabled.set(true)
        PlayerPreferences(store).ambientStyle.set(AmbientStyle.Glow)
        val model = open().viewModel
        // The core's shader list holds the path of the Glow shader file once the video loads.
        awaitTrue("glow shader set") { PlaybackSession.getPropertyString("glsl-shaders").orEmpty().contains("ambient_glow.glsl") }
        assertTrue(model.ambientShaderFile.readText().contains("//!DESC True Ambient Mode (Glow)"))
        // Turning the shader off takes its path out of the core's list again.
        model.disableAmbientShader()
        awaitTrue("glow shader removed") { !PlaybackSession.getPropertyString("glsl-shaders").orEmpty().contains("ambient_glow.glsl") }
    }

    @Test
    fun audioOnlyPlaybackHidesTheVideoAndTurnsToTheAudioOrientation() {
        AudioPreferences(store).audioOrientation.set(AudioPlayerOrientation.PORTRAIT)
        // The presentation shows the controls once; their hide timer (4 s of wall time while playing) must not beat a slow load.
        PlayerPreferences(store).playerTimeToDisappear.set(600_000)
        // A 3 s WAV sent as audio/wav makes the player use its audio-only presentation.
        val activity = openLoaded(PlayerTestMedia.wav(File.createTempFile("song", ".wav"), 3_000), "audio/wav")
        // The video view stays in the layout but turns INVISIBLE, and the controls come up on
        // their own.
        awaitTrue("audio presentation") { activity.player.visibility == View.INVISIBLE && activity.viewModel.controlsShown.value }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.requestedOrientation)
        // Masking with the keep-screen-on flag must give 0, so an audio-only session leaves the
        // screen free to turn off.
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @Test
    fun autoCropSwitchOfTheAspectSheetCutsTheLetterboxAndTakesTheCropOff() {
        // Rows 2 to 13 are white and rows 0–1 and 14–15 are black, so the content is 16 wide and
        // 12 high, 2 rows down: "16x12+0+2" (width x height + x offset + y offset).
        val frame = android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.BLACK) }
        for (y in 2 until 14) for (x in 0 until 16) frame.setPixel(x, y, android.graphics.Color.WHITE)
        // A second file without bars: its frames are white from edge to edge.
        val plain = frames.copyTo(folder.root.resolve("plain.mp4"))
        val white = android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.WHITE) }
        // Each frame is registered under both the file path and the file Uri, so the retriever
        // finds it whichever form it is given; frames sit at 1, 3, 5, 7 and 9 s, in microseconds.
        for ((file, bitmap) in listOf(frames to frame, plain to white)) for (source in listOf(org.robolectric.shadows.util.DataSource.toDataSource(file.absolutePath), org.robolectric.shadows.util.DataSource.toDataSource(context, Uri.fromFile(file)))) {
            for (second in listOf(1L, 3L, 5L, 7L, 9L)) org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(source, second * 1_000_000, bitmap)
        }
        // The activity is built here instead of through openLoaded so the test keeps its
        // controller and can run its pause, stop and destroy later.
        val player = org.robolectric.Robolectric.buildActivity(PlayerActivity::class.java, android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.fromFile(frames), context, PlayerActivity::class.java)).setup()
        PlaybackSession.bindSurface(surface, player.get().player) {}
        awaitTrue("file loaded") { PlaybackSession.state.value.phase == PlaybackPhase.READY }
        val model = player.get().viewModel
        PlaybackSession.setPropertyBoolean("pause", true)
        model.showControls()
        // The Aspect button opens the sheet, and its auto_crop switch starts the black-bar
        // detection.
        compose.onNodeWithContentDescription("Aspect").performClick()
        compose.onNodeWithTag("auto_crop").performClick()
        awaitTrue("letterbox cropped") { model.autoCropState.value == AutoCropState.APPLIED }
        assertEquals("16x12+0+2", PlaybackSession.getPropertyString("video-crop"))
        // The switch also saves the setting, so later files start with auto-crop on.
        assertTrue(PlayerPreferences(store).autoCropBlackBars.get())
        // Off again: the crop this switch made is taken off.
        compose.onNodeWithTag("auto_crop").performClick()
        awaitTrue("crop removed") { PlaybackSession.getPropertyString("video-crop").isNullOrEmpty() && model.autoCropState.value == AutoCropState.IDLE }
        // On again, then the player is closed and a file without bars opened: the old crop does not stay on it.
        compose.onNodeWithTag("auto_crop").performClick()
        awaitTrue("cropped again") { PlaybackSession.getPropertyString("video-crop") == "16x12+0+2" }
        // The first player is finished and taken through its lifecycle to destroy before the
        // second file opens, so nothing from its session is left running.
        player.get().finish()
        player.pause().stop().destroy()
        val next = openLoaded(plain, "video/mp4").viewModel
        awaitTrue("no bars found") { next.autoCropState.value == AutoCropState.NO_BARS }
        // With no bars the crop is reset to an empty string, not left unset.
        assertEquals("", PlaybackSession.getPropertyString("video-crop"))
    }
}
