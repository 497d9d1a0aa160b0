package com.torrivex.app.ui.player

import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.database.entities.PlaybackStateEntity
import com.torrivex.app.database.repository.RecentlyPlayedRepositoryImpl
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import java.io.File
import kotlinx.coroutines.runBlocking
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

/** A reopened file gets back the state saved for it; a new one starts at the default zoom. */
@RunWith(RobolectricTestRunner::class)
class PlayerRestoreStateTest {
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
    fun reopenedFileGetsItsSavedSpeedZoomAndDelays() {
        val file = PlayerTestMedia.wav(folder.newFile("saved.wav"), 5_000)
        runBlocking { db.videoDataDao().upsert(PlaybackStateEntity(file.path.forLocalPath(), 0, 1.5, 0.5f, -1, -1, 250, 1.0, 1, -100, 5, "", false)) }

        open(file)

        PlayerTestMedia.awaitTrue("saved speed back") { PlaybackSession.getPropertyDouble("speed") == 1.5 }
        PlayerTestMedia.awaitTrue("saved zoom and delays back") {
            PlaybackSession.getPropertyDouble("video-zoom") == 0.5 &&
                PlaybackSession.getPropertyDouble("sub-delay") == 0.25 &&
                PlaybackSession.getPropertyDouble("audio-delay") == -0.1
        }
    }

    @Test
    fun fileWithoutSavedStateStartsAtTheDefaultZoom() {
        PlayerPreferences(store).defaultVideoZoom.set(0.25f)

        open(PlayerTestMedia.wav(folder.newFile("new.wav"), 5_000))

        PlayerTestMedia.awaitTrue("default zoom") { PlaybackSession.getPropertyDouble("video-zoom") == 0.25 }
    }
}
