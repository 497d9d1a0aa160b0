package com.torrivex.app.ui.player.controls

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import com.torrivex.app.ui.player.AmbientStyle
import com.torrivex.app.ui.player.PlaybackPhase
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerTestBase
import com.torrivex.app.ui.player.PlayerTestMedia
import com.torrivex.app.ui.player.Sheets
import com.torrivex.app.ui.player.getTrackSelectionId
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Parts of the player that are joined from the controls: subtitle files, the A-B loop's seeks, the media session, the ambient style. */
@RunWith(RobolectricTestRunner::class)
class PlayerJoinedPartsTest : PlayerTestBase() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var activity: PlayerActivity

    @Before
    fun openFile() {
        activity = openLoaded(PlayerTestMedia.mkv(folder.newFile("clip.mkv"), 60, emptyList(), audio = true))
        PlaybackSession.setPropertyBoolean("pause", true)
        activity.viewModel.showControls()
    }

    private fun awaitTrue(what: String, condition: () -> Boolean) = PlayerTestMedia.awaitTrue(what, condition)

    private fun subtitlePaths() = (0 until (PlaybackSession.getPropertyInt("track-list/count") ?: 0))
        .filter { PlaybackSession.getPropertyString("track-list/$it/type") == "sub" }
        .mapNotNull { PlaybackSession.getPropertyString("track-list/$it/external-filename") }

    /** The subtitle sheet's "Add external subtitle" opens the picker, and the picked file becomes the selected track. */
    @Test
    fun subtitleSheetAddsAPickedSubtitleFile() {
        val srt = File(folder.root, "picked.srt").apply { writeText("1\n00:00:01,000 --> 00:00:02,000\nPicked\n") }
        compose.onNodeWithContentDescription("Subtitles").performClick()
        compose.onNodeWithText("Add external subtitle").performScrollTo().performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(srt)))
        awaitTrue("picked.srt added and selected") { subtitlePaths().any { it.endsWith("picked.srt") } && getTrackSelectionId("sid") > 0 }
    }

    /** A file opened with the autoload setting on gets the subtitles saved in its folder (named by its base name) of the save folder, the first selected. */
    @Test
    fun savedSubtitlesOfAnOpenedFileAreLoaded() {
        val saveFolder = folder.newFolder("subs")
        File(saveFolder, "film").mkdirs()
        File(saveFolder, "film/film.en.srt").writeText("1\n00:00:01,000 --> 00:00:02,000\nSaved\n")
        File(saveFolder, "film/notes.txt").writeText("not a subtitle")
        activity.viewModel.subtitlesPreferences.subtitleSaveFolder.set(saveFolder.path)
        val film = PlayerTestMedia.wav(File(folder.root, "film.wav"), 30_000)
        activity.startMediaLoad(Intent(Intent.ACTION_VIEW, Uri.fromFile(film)))
        awaitTrue("saved subtitle loaded and selected") { subtitlePaths().size == 1 && subtitlePaths()[0].endsWith("film.en.srt") && getTrackSelectionId("sid") > 0 }
    }

    /** With "Autoload subtitles" on (its default) the .srt beside an opened video is loaded and selected; off, none is. */
    @Test
    fun subtitleBesideTheVideoFollowsTheAutoloadSetting() {
        val harbour = PlayerTestMedia.mkv(File(folder.root, "harbour.mkv"), 10, emptyList())
        File(folder.root, "harbour.srt").writeText("1\n00:00:01,000 --> 00:00:02,000\nHarbour\n")
        activity.startMediaLoad(Intent(Intent.ACTION_VIEW, Uri.fromFile(harbour)))
        awaitTrue("harbour.srt loaded and selected") { subtitlePaths().singleOrNull()?.endsWith("harbour.srt") == true && getTrackSelectionId("sid") == 1 }
        activity.viewModel.subtitlesPreferences.autoloadMatchingSubtitles.set(false)
        val generation = PlaybackSession.state.value.generation
        activity.startMediaLoad(Intent(Intent.ACTION_VIEW, Uri.fromFile(harbour)))
        awaitTrue("harbour.mkv opened again") { PlaybackSession.state.value.let { it.generation > generation && it.phase == PlaybackPhase.READY } }
        assertEquals(emptyList<String>(), subtitlePaths())
    }

    /** With A at 6 s and B at 9 s, a seek-bar seek to 20 s is kept at B. */
    @Test
    fun seekBarSeekIsKeptInsideTheAbLoop() {
        compose.onNodeWithContentDescription("A-B loop").performScrollTo().performClick()
        PlaybackSession.setPropertyDouble("time-pos", 6.0)
        compose.onNodeWithText("A").performClick()
        PlaybackSession.setPropertyDouble("time-pos", 9.0)
        compose.onNodeWithText("B").performScrollTo().performClick()
        awaitTrue("loop 6-9") { PlaybackSession.getPropertyString("ab-loop-b")?.toDoubleOrNull()?.toInt() == 9 }
        PlaybackSession.setPropertyDouble("time-pos", 7.0)
        compose.onNodeWithContentDescription("Seek bar").performSemanticsAction(SemanticsActions.SetProgress) { it(20f) }
        awaitTrue("at 9 s") { PlaybackSession.getPropertyDouble("time-pos")!!.toInt() == 9 }
    }

    /** While the player plays in the foreground its media session has the title and says playing, then paused. */
    @Test
    fun mediaSessionFollowsTheLoadedFileAndThePause() {
        val controller = activity.mediaSession.controller
        compose.onNodeWithContentDescription("Play or pause").performClick()
        awaitTrue("session playing with the title") {
            activity.mediaSession.isActive && controller.playbackState?.state == PlaybackStateCompat.STATE_PLAYING &&
                sessionMetadata()?.getString(MediaMetadataCompat.METADATA_KEY_TITLE) == "clip.mkv" &&
                sessionMetadata()?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) == 60_000L
        }
        compose.onNodeWithContentDescription("Play or pause").performClick()
        awaitTrue("session paused") { controller.playbackState?.state == PlaybackStateCompat.STATE_PAUSED }
    }

    /** The metadata the session was given (Robolectric's controllers do not pass it on). */
    private fun sessionMetadata(): MediaMetadataCompat? =
        ReflectionHelpers.getField(ReflectionHelpers.getField<Any>(activity.mediaSession, "mImpl"), "mMetadata")

    /** A long press on the Ambient button opens its style sheet, whose Glow row stores and applies the style. */
    @Test
    fun ambientLongPressOpensTheStyleSheetAndGlowIsStored() {
        compose.onNodeWithContentDescription("Ambient").performScrollTo().performSemanticsAction(SemanticsActions.OnLongClick)
        awaitTrue("ambient sheet") { activity.viewModel.sheetShown.value == Sheets.AmbientConfig }
        compose.onNodeWithText("Glow").performClick()
        awaitTrue("glow stored") { activity.viewModel.ambientStyle.value == AmbientStyle.Glow && activity.viewModel.playerPreferences.ambientStyle.get() == AmbientStyle.Glow }
    }
}
