/*
 * Opens real media in the player, then changes a preference or a sticky broadcast while it plays
 * and polls core properties or model state until the change shows. Every test opens through
 * openLoaded and writes settings to the shared store, so a setting changed after the file is open
 * must still reach the running session. The awaitTrue wrapper passes each condition to
 * PlayerTestMedia.awaitTrue, which polls it until it holds.
 */
package com.torrivex.app.ui.player

import android.content.Intent
import android.os.BatteryManager
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.DecoderPreferences
import com.torrivex.app.preferences.PlayerPreferences
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The model's property collectors (PlayerViewModelCollectors through PlayerStateCollector) follow the settings while a file plays. */
@RunWith(RobolectricTestRunner::class)
class PlayerCollectorsTest : PlayerTestBase() {
    /**
     * The relative path is resolved against the working directory when the test object is built,
     * so the run must start in the module directory for this file to exist.
     */
    private val frames = File("src/test/resources/media/frames.mp4").absoluteFile

    private fun awaitTrue(what: String, condition: () -> Boolean) = PlayerTestMedia.awaitTrue(what, condition)

    @Test
    fun batterySaverGivesTheGlowFewerSamplesAndTheBatteryStateReachesTheCore() {
        // Sent before the file opens so the battery state is already waiting when the player reads
        // it: level 40 of scale 100 while discharging, which the core must then report as 40.
        @Suppress("DEPRECATION")
        context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING))
        PlayerPreferences(store).isAmbientEnabled.set(true)
        PlayerPreferences(store).ambientStyle.set(AmbientStyle.Glow)
        val model = openLoaded(frames, "video/mp4").viewModel
        awaitTrue("battery level published") { PlaybackSession.getPropertyInt("user-data/android/battery-level") == 40 }
        // The shader file only exists once the model has written it, so exists() guards readText()
        // and the condition stays false until the Glow shader with 12 taps is on disk.
        awaitTrue("12-tap glow") { model.ambientShaderFile.takeIf { it.exists() }?.readText().orEmpty().contains("GLOW_TAPS[12]") }
    }

    @Test
    fun volumeNormalizationSwitchPutsItsFilterInTheAudioChain() {
        openLoaded(frames, "video/mp4")
        AudioPreferences(store).volumeNormalization.set(true)
        // The full labelled filter string is matched when switching on, but switching off only
        // checks that no dynaudnorm is left anywhere in the chain.
        awaitTrue("normalisation filter added") { PlaybackSession.getPropertyString("af").orEmpty().contains("@audio_norm:lavfi=[dynaudnorm]") }
        AudioPreferences(store).volumeNormalization.set(false)
        awaitTrue("normalisation filter removed") { !PlaybackSession.getPropertyString("af").orEmpty().contains("dynaudnorm") }
    }

    @Test
    fun hdrOutputFallsBackToSdrWhenVulkanIsTurnedOff() {
        // Both decoder settings are on before the file opens, so HDR passthrough can start;
        // turning Vulkan off later must bring the model's mode and the core's hint back together.
        DecoderPreferences(store).gpuNext.set(true)
        DecoderPreferences(store).useVulkan.set(true)
        val model = openLoaded(frames, "video/mp4").viewModel
        model.setHdrScreenMode(HdrScreenMode.ON)
        awaitTrue("HDR passthrough") { PlaybackSession.getPropertyBoolean("target-colorspace-hint") == true }
        DecoderPreferences(store).useVulkan.set(false)
        awaitTrue("SDR output") { model.hdrScreenMode.value == HdrScreenMode.OFF && PlaybackSession.getPropertyBoolean("target-colorspace-hint") == false }
    }

    @Test
    fun customIntroKeywordsMarkAChapterWhileTheFilePlays() {
        val model = openLoaded(PlayerTestMedia.mkv(folder.newFile("episode.mkv"), 60, listOf("Cold open" to 0, "Episode" to 30))).viewModel
        awaitTrue("chapters read") { model.chapters.value.size == 2 }
        // The default keywords do not match "Cold open", so no segment exists until the custom
        // keyword is set and then enabled.
        assertEquals(emptyList<SkipSegment>(), model.skipSegments.value)
        PlayerPreferences(store).customIntroKeywords.set("cold open")
        PlayerPreferences(store).customIntroKeywordsEnabled.set(true)
        // The lower-case keyword marks the chapter titled "Cold open", and the segment ends at 30
        // s, where the next chapter starts.
        awaitTrue("intro marked") { model.skipSegments.value.singleOrNull()?.let { it.type == SkipSegmentType.INTRO && it.end == 30f } == true }
    }

    @Test
    fun chapterTitleWithABackslashIsRead() {
        val model = openLoaded(PlayerTestMedia.mkv(folder.newFile("episode.mkv"), 60, listOf("Intro" to 0, "Part 1\\2" to 30))).viewModel
        awaitTrue("chapters read") { model.chapters.value.size == 2 }
        // In Kotlin source "\\" is a single backslash, so the title must come back unchanged,
        // backslash included.
        assertEquals("Part 1\\2", model.chapters.value[1].name)
    }
}
