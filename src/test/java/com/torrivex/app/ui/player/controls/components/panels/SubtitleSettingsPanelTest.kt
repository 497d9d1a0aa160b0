package com.torrivex.app.ui.player.controls.components.panels

import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import com.torrivex.app.database.MpvRxDatabase
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.DecoderPreferences
import com.torrivex.app.preferences.GesturePreferences
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.ui.player.PlaybackPhase
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerTestMedia
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The subtitle settings panel of the player's controls, over a file opened with a VIEW intent. */
@RunWith(RobolectricTestRunner::class)
class SubtitleSettingsPanelTest {
    @get:Rule
    val folder = TemporaryFolder()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    private val store = AndroidPreferenceStore(context)
    private val surface = Surface(SurfaceTexture(0))
    private val db = MpvRxDatabase.build(context)

    @Before
    fun openFile() {
        startKoin {
            modules(
                module {
                    single { AdvancedPreferences(store) }
                    single { com.torrivex.app.preferences.AiPreferences(store) }
                    single { com.torrivex.app.domain.syncplay.SyncplayManager(context, kotlinx.serialization.json.Json) }
                    single { AudioPreferences(store) }
                    single { DecoderPreferences(store) }
                    single { PlayerPreferences(store) }
                    single { GesturePreferences(store) }
                    single { SubtitlesPreferences(store) }
                    single { AppearancePreferences(store) }
                    single { db.videoDataDao() }
                    single { Json { ignoreUnknownKeys = true } }
                    single { ThumbnailRepository(context) }
                },
            )
        }
        val file = PlayerTestMedia.wav(folder.newFile("clip.wav"), 60_000)
        val activity = Robolectric.buildActivity(
            PlayerActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.fromFile(file), context, PlayerActivity::class.java),
        ).setup().get()
        PlaybackSession.bindSurface(surface, activity.player) {}
        PlayerTestMedia.awaitTrue("file loaded") { PlaybackSession.state.value.phase == PlaybackPhase.READY }
        activity.viewModel.showControls()
    }

    @After
    fun tearDown() {
        db.close()
        PlayerTestMedia.releasePlayer(surface)
        stopKoin()
    }

    @Test
    fun subtitleScaleSliderScalesTheSubtitlesAndIsSaved() {
        compose.onNodeWithContentDescription("Subtitles settings").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithContentDescription("Subtitle scale").performSemanticsAction(SemanticsActions.SetProgress) { it(2f) }
        PlayerTestMedia.awaitTrue("sub-scale 2") { PlaybackSession.getPropertyDouble("sub-scale") == 2.0 }
        assertEquals(2f, SubtitlesPreferences(store).subScale.get())
    }

    @Test
    fun fontSizeSliderSizesPrimaryAndSecondarySubtitles() {
        compose.onNodeWithContentDescription("Subtitles settings").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithContentDescription("Font size").performSemanticsAction(SemanticsActions.SetProgress) { it(40f) }
        PlayerTestMedia.awaitTrue("secondary-sub-font-size 40") { PlaybackSession.getPropertyInt("secondary-sub-font-size") == 40 }
        assertEquals(40, PlaybackSession.getPropertyInt("sub-font-size"))
        assertEquals(40, SubtitlesPreferences(store).fontSize.get())
    }
}
