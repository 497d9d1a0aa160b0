package com.torrivex.app.ui.player

import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.PlayerPreferences
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** While a file plays the model follows the player and its settings: an intro chapter is skipped when auto-skip is on; the volume boost sets the ceiling; pitch correction off reaches the core. */
@RunWith(RobolectricTestRunner::class)
class PlayerAutoSkipTest : PlayerTestBase() {
    @Test
    fun introChapterIsSkippedWhenAutoSkipIsOn() {
        PlayerPreferences(store).autoSkipIntro.set(true)

        open(PlayerTestMedia.mkv(folder.newFile("episode.mkv"), 60, listOf("Intro" to 0, "Episode" to 30)))

        // Playing on its own, the file would take 30 s to get there.
        PlayerTestMedia.awaitTrue("past the intro") { (PlaybackSession.getPropertyDouble("time-pos") ?: 0.0) >= 30.0 }
    }

    @Test
    fun volumeBoostSettingRaisesTheVolumeCeiling() {
        AudioPreferences(store).volumeBoostCap.set(50)

        open(PlayerTestMedia.wav(folder.newFile("song.wav"), 5_000))

        PlayerTestMedia.awaitTrue("volume-max 150") { PlaybackSession.getPropertyDouble("volume-max") == 150.0 }
    }

    @Test
    fun pitchCorrectionSettingOffReachesThePlayer() {
        AudioPreferences(store).audioPitchCorrection.set(false)

        open(PlayerTestMedia.wav(folder.newFile("song.wav"), 5_000))

        PlayerTestMedia.awaitTrue("audio-pitch-correction no") { PlaybackSession.getPropertyString("audio-pitch-correction") == "no" }
    }
}
