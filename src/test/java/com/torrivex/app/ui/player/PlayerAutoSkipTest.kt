package com.torrivex.app.ui.player

import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.database.repository.RecentlyPlayedRepositoryImpl
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** While a file plays the model follows the player and its settings: an intro chapter is skipped when auto-skip is on; the volume boost sets the ceiling. */
@RunWith(RobolectricTestRunner::class)
class PlayerAutoSkipTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val surface = Surface(SurfaceTexture(0))
    private val context = RuntimeEnvironment.getApplication()
    private val db = MpvRxDatabase.build(context)
    private val store = AndroidPreferenceStore(context)

    @Before
    fun startKoinModules() {
        startKoin { modules(PlayerTestMedia.playerModule(context, store, db)) }
    }

    @After
    fun tearDown() {
        PlayerTestMedia.releasePlayer(surface)
        stopKoin()
    }

    private fun open(file: File) = PlayerTestMedia.open(file, surface)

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
}
