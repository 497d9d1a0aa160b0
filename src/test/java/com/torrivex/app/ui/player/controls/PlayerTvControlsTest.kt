package com.torrivex.app.ui.player.controls

import android.app.UiModeManager
import android.content.res.Configuration
import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.preferences.DecoderPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.ui.player.PlaybackPhase
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerTestMedia
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** On a TV the player's controls show the D-pad transport row in place of the touch row. */
@RunWith(RobolectricTestRunner::class)
class PlayerTvControlsTest {
    @get:Rule
    val folder = TemporaryFolder()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    private val surface = Surface(SurfaceTexture(0))
    private val db = MpvRxDatabase.build(context)

    @After
    fun tearDown() {
        db.close()
        PlayerTestMedia.releasePlayer(surface)
        stopKoin()
    }

    @Test
    fun tvPlayButtonStartsPlayback() {
        shadowOf(context.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        val store = AndroidPreferenceStore(context)
        startKoin {
            modules(PlayerTestMedia.playerModule(context, store, db), module {
                single { DecoderPreferences(store) }
                single { ThumbnailRepository(context) }
            })
        }
        val activity = PlayerTestMedia.open(PlayerTestMedia.wav(folder.newFile("clip.wav"), 60_000), surface)
        PlayerTestMedia.awaitTrue("file loaded") { PlaybackSession.state.value.phase == PlaybackPhase.READY }
        PlaybackSession.setPropertyBoolean("pause", true)
        activity.viewModel.showControls()

        compose.onNodeWithContentDescription("Play").performClick()
        PlayerTestMedia.awaitTrue("playing") { PlaybackSession.getPropertyBoolean("pause") == false }
    }
}
