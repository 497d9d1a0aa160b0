/*
 * Drives the audio player screen with the Compose test rule over a real player activity. openSong
 * writes a 60 s silent WAV, opens it with the is_audio extra and waits for the session to reach
 * READY. Each test then clicks a control and polls the preferences, the playlist database, the
 * view model or the native session's properties. Seeking tests pause first, so time-pos stays
 * where the seek left it. The last test checks the artwork cache on its own, without a player.
 */
package com.torrivex.app.ui.player.controls

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onFirst
import com.torrivex.app.database.repository.PlaylistRepository
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.ui.player.PlaybackPhase
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerTestBase
import com.torrivex.app.ui.player.PlayerTestMedia
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The audio player screen, over a song opened as the music library opens it (is_audio). */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerControlsTest : PlayerTestBase() {
    /**
     * An empty rule: Robolectric builds the activity, and the rule only finds the Compose
     * hierarchy that is on screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun songOpensTheAudioScreenWhoseFavouriteAndLoopButtonsWork() {
        val (file, activity) = openSong()
        // The screen is expected to show this title for the file name written in openSong.
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithText("Night Drive").assertExists() }.isSuccess }
        compose.onNodeWithContentDescription("Favorite").performClick()
        val favourites = PlaylistRepository(db.playlistDao())
        // The click goes through the app's own repository; a second repository over the same DAO
        // reads the result back.
        PlayerTestMedia.awaitTrue("song in favourites") { runBlocking { favourites.isFavorite(file.path, true) } }

        compose.onNodeWithText("A-B").performClick()
        compose.onNodeWithText("A").performClick()
        // The test only checks that point A is now set, not what value it holds.
        PlayerTestMedia.awaitTrue("loop point A") { activity.viewModel.abLoopState.value.a != null }
    }

    @Test
    fun backgroundPlaybackButtonTogglesTheAudioPreference() {
        openSong()
        // A new store over the same application context reads the same stored value the activity
        // changes.
        val background = AudioPreferences(AndroidPreferenceStore(context)).audioBackgroundPlayback
        // Compared against the value before the click, so the test holds whichever way the
        // preference starts.
        val before = background.get()
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithContentDescription("Background playback").assertExists() }.isSuccess }
        compose.onNodeWithContentDescription("Background playback").performClick()
        PlayerTestMedia.awaitTrue("background playback toggled") { background.get() != before }
    }

    @Test
    fun buttonRowSeeksForwardByTheAudioSettingsSeekDuration() {
        // The audio settings' "Double tap seek duration" (AudioPreferencesScreen), not the video gestures' one.
        com.torrivex.app.preferences.PlayerPreferences(store).controlsDoubleTapToSeekDuration.set(25)
        // The duration is stored before opening, so the screen starts with 25 s.
        openSong()
        // Paused so that playback does not move time-pos after the seek. From 0 s, a 25 s step
        // lands near 25, hence the 24 to 26 window.
        PlaybackSession.setPropertyBoolean("pause", true)
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithTag("audio_buttons").assertExists() }.isSuccess }
        // The row's buttons: audio track, seek back, play/pause, seek forward, subtitle track.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasTestTag("audio_buttons")))[3].performClick()
        PlayerTestMedia.awaitTrue("seeked 25 s on") { (PlaybackSession.getPropertyDouble("time-pos") ?: 0.0) in 24.0..26.0 }
    }

    @Test
    fun exactSeekForwardPastTheEndStopsAtTheEndMargin() {
        com.torrivex.app.preferences.PlayerPreferences(store).usePreciseSeeking.set(true)
        openSong()
        PlaybackSession.setPropertyBoolean("pause", true)
        // Starts 5 s before the end of the 60 s song, so a 10 s step would go past it to 65 s.
        PlaybackSession.setPropertyDouble("time-pos", 55.0)
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithTag("audio_buttons").assertExists() }.isSuccess }
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasTestTag("audio_buttons")))[3].performClick()
        // 55 + 10 s goes no further than 0.25 s before the end of the 60 s song.
        PlayerTestMedia.awaitTrue("at the end margin") { (PlaybackSession.getPropertyDouble("time-pos") ?: 0.0) in 59.7..59.8 }
    }

    @Test
    fun seekBarSeeksWhereItIsLetGo() {
        val (_, activity) = openSong()
        PlaybackSession.setPropertyBoolean("pause", true)
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithContentDescription("Seek bar").assertExists() }.isSuccess }
        // The value 30 is taken as seconds, as the 29 to 31 window on time-pos shows.
        compose.onNodeWithContentDescription("Seek bar").performSemanticsAction(SemanticsActions.SetProgress) { it(30f) }
        PlayerTestMedia.awaitTrue("seeked to 30 s") { (PlaybackSession.getPropertyDouble("time-pos") ?: 0.0) in 29.0..31.0 }
        // The seek must also finish, not just move the position, so isSeeking has to drop back to
        // false.
        PlayerTestMedia.awaitTrue("seek ended") { !activity.viewModel.isSeeking.value }
    }

    @Test
    fun longPressOnTheCoverShowsTheVisualizerAndATapHidesIt() {
        val (_, activity) = openSong()
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithTag("audio_player").assertExists() }.isSuccess }
        // The visualizer animates every frame, so the clock is stepped by hand.
        compose.mainClock.autoAdvance = false
        // The first child of the player root that has a long-click action is taken as the cover.
        compose.onNodeWithTag("audio_player").onChildren().filter(SemanticsMatcher.keyIsDefined(SemanticsActions.OnLongClick))
            .onFirst().performSemanticsAction(SemanticsActions.OnLongClick)
        PlayerTestMedia.awaitTrue("visualizer toggled on") { activity.viewModel.audioVisualizerShown.value }
        // Moves the hand-stepped clock on so the visualizer is composed and laid out before it is
        // clicked.
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithTag("audio_visualizer").performClick()
        PlayerTestMedia.awaitTrue("visualizer hidden") { !activity.viewModel.audioVisualizerShown.value }
    }

    @Test
    fun galaxyPickedInTheVisualizersStyleSheetShowsTheGalaxyView() {
        val style = AudioPreferences(AndroidPreferenceStore(context)).audioVisualizerStyle
        // Starts from Wave, so a later Galaxy reading can only come from the pick in the sheet.
        style.set(com.torrivex.app.preferences.AudioVisualizerStyle.Wave)
        val (_, activity) = openSong()
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithTag("audio_player").assertExists() }.isSuccess }
        compose.mainClock.autoAdvance = false
        compose.onNodeWithTag("audio_player").onChildren().filter(SemanticsMatcher.keyIsDefined(SemanticsActions.OnLongClick))
            .onFirst().performSemanticsAction(SemanticsActions.OnLongClick)
        compose.mainClock.advanceTimeBy(1_000)
        // A long press on the visualizer opens its style sheet (MainScreenExternalSyntheticLambda22 23); Galaxy is stored.
        compose.onNodeWithTag("audio_visualizer").performSemanticsAction(SemanticsActions.OnLongClick)
        PlayerTestMedia.awaitTrue("style sheet") { activity.viewModel.sheetShown.value == com.torrivex.app.ui.player.Sheets.VisualizerStyle }
        compose.mainClock.advanceTimeBy(1_000)
        // The option is found by its label from the app's string resources.
        compose.onNodeWithText(context.getString(com.torrivex.app.R.string.visualizer_style_galaxy)).performClick()
        PlayerTestMedia.awaitTrue("galaxy stored") { style.get() == com.torrivex.app.preferences.AudioVisualizerStyle.Galaxy }
        compose.mainClock.advanceTimeBy(1_000)
        // Walks the view tree depth first, because the galaxy visualizer is an Android View in the
        // window rather than a Compose node.
        fun views(view: android.view.View): List<android.view.View> =
            listOf(view) + ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        PlayerTestMedia.awaitTrue("galaxy view shown") { views(activity.window.decorView).any { it is com.torrivex.app.ui.player.visualizer.GalaxyVisualizerView } }
    }

    /** An M3U of songs, opened as a file manager opens it (its playlist type, no is_audio), plays on the audio screen. */
    @Test
    fun m3uOfSongsOpensTheAudioScreen() {
        // The playlist names its songs without a folder, so they are written beside it in the same
        // temporary folder.
        listOf("one.wav", "two.wav").forEach { PlayerTestMedia.wav(folder.newFile(it), 5_000) }
        val activity = PlayerTestMedia.open(folder.newFile("songs.m3u").apply { writeText("#EXTM3U\n#EXTINF:5,One\none.wav\n#EXTINF:5,Two\ntwo.wav\n") }, surface, "audio/x-mpegurl")
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithTag("audio_player").assertExists() }.isSuccess }
        // Finding the screen is not enough; the model's audio-only flag must also be set.
        assertTrue(activity.viewModel.isAudioOnly.value)
    }

    /**
     * Builds the VIEW intent by hand, adding the is_audio extra, then binds the test surface and
     * waits until the session is READY.
     */
    private fun openSong(): Pair<java.io.File, PlayerActivity> {
        val file = PlayerTestMedia.wav(folder.newFile("03 - Night Drive (Official Audio).wav"), 60_000)
        val activity = Robolectric.buildActivity(
            PlayerActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.fromFile(file), context, PlayerActivity::class.java).putExtra("is_audio", true),
        ).setup().get()
        // The empty lambda ignores the bind callback.
        PlaybackSession.bindSurface(surface, activity.player) {}
        PlayerTestMedia.awaitTrue("song loaded") { PlaybackSession.state.value.phase == PlaybackPhase.READY }
        // Also returns the file, for tests that look the song up by its path.
        return file to activity
    }

    @Test
    fun presentationMetadataCacheEvictsArtworkPastSixteenMegabytes() {
        // The cache is a shared object, so the test empties it when it ends.
        val cache = AudioPresentationMetadataCache.cache
        // Eight 4 MB covers: no more than four fit.
        repeat(8) { cache.put("song$it", AudioPresentationMetadata(android.graphics.Bitmap.createBitmap(1024, 1024, android.graphics.Bitmap.Config.ARGB_8888), null)) }
        assertTrue(cache.snapshot().size <= 4)
        // Emptied so the covers put here do not carry into other tests.
        cache.evictAll()
    }
}
