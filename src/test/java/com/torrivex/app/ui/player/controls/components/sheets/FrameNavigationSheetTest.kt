package com.torrivex.app.ui.player.controls.components.sheets

import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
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
import java.io.File
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The frame navigation sheet of the player's controls over a 25 frames/s video opened with a VIEW intent. */
@RunWith(RobolectricTestRunner::class)
class FrameNavigationSheetTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    private val store = AndroidPreferenceStore(context)
    private val surface = Surface(SurfaceTexture(0))
    private val db = MpvRxDatabase.build(context)

    @After
    fun tearDown() {
        db.close()
        PlayerTestMedia.releasePlayer(surface)
        stopKoin()
    }

    @Test
    fun nextAndPreviousFrameButtonsStepThePausedVideo() {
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
        val media = File("src/test/resources/media/frames.mp4").absoluteFile
        val activity = Robolectric.buildActivity(
            PlayerActivity::class.java,
            Intent(Intent.ACTION_VIEW, null, context, PlayerActivity::class.java).setDataAndType(Uri.fromFile(media), "video/mp4"),
        ).setup().get()
        PlaybackSession.bindSurface(surface, activity.player) {}
        PlayerTestMedia.awaitTrue("file loaded") { PlaybackSession.state.value.phase == PlaybackPhase.READY }
        PlaybackSession.setPropertyBoolean("pause", true)
        PlaybackSession.command("seek", "0", "absolute")
        activity.viewModel.showControls()

        compose.onNodeWithContentDescription("Frame navigation").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithContentDescription("Next frame").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithContentDescription("Next frame").performSemanticsAction(SemanticsActions.OnClick)
        PlayerTestMedia.awaitTrue("at frame 2") { activity.viewModel.currentFrame.value == 2 }
        compose.onNodeWithContentDescription("Previous frame").performSemanticsAction(SemanticsActions.OnClick)
        PlayerTestMedia.awaitTrue("back at frame 1") { activity.viewModel.currentFrame.value == 1 }
        compose.onNodeWithText("Done").performSemanticsAction(SemanticsActions.OnClick)
        PlayerTestMedia.awaitTrue("sheet closed, still paused") {
            activity.viewModel.sheetShown.value == com.torrivex.app.ui.player.Sheets.None && PlaybackSession.getPropertyBoolean("pause") == true
        }
    }
}
