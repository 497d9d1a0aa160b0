package com.torrivex.app.ui.player

import com.torrivex.app.database.entities.PlaybackStateEntity
import com.torrivex.app.preferences.PlayerPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A reopened file gets back the state saved for it; a new one starts at the default zoom. */
@RunWith(RobolectricTestRunner::class)
class PlayerRestoreStateTest : PlayerTestBase() {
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

    /** The scopes' redraw rate and analysis width stored from the scopes sheet are the overlay's again in a newly opened player. */
    @Test
    fun storedScopesSettingsAreTheNextPlayersOwn() {
        PlayerPreferences(store).mediaScopeFrameRate.set(30)
        PlayerPreferences(store).mediaScopeAnalysisResolution.set(512)

        val activity = open(PlayerTestMedia.wav(folder.newFile("scopes.wav"), 5_000))

        val state = activity.viewModel._mediaScopesUiState.value
        org.junit.Assert.assertEquals(listOf(30, 512), listOf(state.frameRateLimit, state.analysisResolution))
    }
}
