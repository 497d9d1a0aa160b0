package com.torrivex.app.ui.player

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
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

/** Once a video is ready the screen turns as the orientation setting says and the system bars the settings do not show are hidden. */
@RunWith(RobolectricTestRunner::class)
class PlayerScreenModeTest {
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
    fun videoTurnsTheScreenAsTheOrientationSettingSays() {
        PlayerPreferences(store).orientation.set(PlayerOrientation.Landscape)

        val activity = open(PlayerTestMedia.mkv(folder.newFile("film.mkv"), 60, emptyList()))

        PlayerTestMedia.awaitTrue("landscape") { activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE }
    }

    @Test
    fun systemBarsTheSettingsDoNotShowAreHidden() {
        val activity = open(PlayerTestMedia.mkv(folder.newFile("film.mkv"), 60, emptyList()))

        PlayerTestMedia.awaitTrue("bars hidden, back on a swipe") {
            WindowCompat.getInsetsController(activity.window, activity.window.decorView).systemBarsBehavior == WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }
}
