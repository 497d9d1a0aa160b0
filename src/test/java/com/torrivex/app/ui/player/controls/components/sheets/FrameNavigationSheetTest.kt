/*
 * Opens frames.mp4 from the test resources, paused, and drives the frame navigation sheet through
 * semantics actions, reading the view model's currentFrame after each step. The first test steps
 * one frame, seeks with the review panel's slider, drags the panel sideways by one frame, steps
 * back and closes. It expects the sheet gone and playback still paused. The second registers
 * PicturesProvider under the media authority, so a screenshot's insert and write land in one
 * temporary file, then expects that file to decode as an image.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerTestBase
import com.torrivex.app.ui.player.PlayerTestMedia
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import javax.imageio.ImageIO
import org.robolectric.Robolectric
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The frame navigation sheet of the player's controls and its review panel over a 25 frames/s video opened with a VIEW intent. */
@RunWith(RobolectricTestRunner::class)
class FrameNavigationSheetTest : PlayerTestBase() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aStepOpensTheReviewPanelWhoseSliderSeeksTheFrame() {
        // absoluteFile turns the path, relative to the test's working directory, into a full one
        // before the file is opened.
        val activity = openLoaded(File("src/test/resources/media/frames.mp4").absoluteFile, "video/mp4")
        PlaybackSession.setPropertyBoolean("pause", true)
        // Seeking to 0 starts at frame 0, so the Next frame step lands on frame 1.
        PlaybackSession.command("seek", "0", "absolute")
        activity.viewModel.showControls()

        compose.onNodeWithContentDescription("Frame navigation").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithContentDescription("Next frame").performSemanticsAction(SemanticsActions.OnClick)
        PlayerTestMedia.awaitTrue("at frame 1") { activity.viewModel.currentFrame.value == 1 }
        // The review panel's switch label shows that the panel has opened.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Include subtitles in screenshots").fetchSemanticsNodes().isNotEmpty() }
        // Two nodes accept SetProgress, the seek bar and the panel's slider. Excluding the seek
        // bar by its description picks the slider, and a value of 100 is expected to land on frame
        // 100.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress) and !hasContentDescription("Seek bar")).performSemanticsAction(SemanticsActions.SetProgress) { it(100f) }
        PlayerTestMedia.awaitTrue("slider seeked to frame 100") { activity.viewModel.currentFrame.value == 100 }
        // A horizontal swipe of 28 dp over the panel's first switch label is expected to move one
        // frame forward, from 100 to 101.
        compose.onAllNodesWithText("Include subtitles in screenshots").onFirst().performTouchInput { swipe(center, center + Offset(28.dp.toPx(), 0f)) }
        PlayerTestMedia.awaitTrue("dragged to frame 101") { activity.viewModel.currentFrame.value == 101 }
        compose.onNodeWithContentDescription("Previous frame").performSemanticsAction(SemanticsActions.OnClick)
        PlayerTestMedia.awaitTrue("back at frame 100") { activity.viewModel.currentFrame.value == 100 }
        // Close dismisses the review panel and Done dismisses the sheet. The pause must hold
        // through both.
        compose.onNodeWithContentDescription("Close").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Done").performSemanticsAction(SemanticsActions.OnClick)
        PlayerTestMedia.awaitTrue("sheet closed, still paused") {
            activity.viewModel.sheetShown.value == com.torrivex.app.ui.player.Sheets.None && PlaybackSession.getPropertyBoolean("pause") == true
        }
    }
    @Test
    fun theScreenshotButtonSavesTheFrameAsAnImage() {
        // Registers the provider under the authority media, MediaStore's authority, so the
        // screenshot's MediaStore insert and write reach PicturesProvider.
        val provider = Robolectric.setupContentProvider(PicturesProvider::class.java, "media")
        val activity = openLoaded(File("src/test/resources/media/frames.mp4").absoluteFile, "video/mp4")
        PlaybackSession.setPropertyBoolean("pause", true)
        activity.viewModel.showControls()

        compose.onNodeWithContentDescription("Frame navigation").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithContentDescription("Next frame").performSemanticsAction(SemanticsActions.OnClick)
        // The screenshot button is waited for after the step, since it comes up with the review
        // panel.
        compose.waitUntil(5_000) { compose.onAllNodesWithContentDescription("Take screenshot").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Take screenshot").performSemanticsAction(SemanticsActions.OnClick)
        // The stand-in hands the capture to ffmpeg; the saved JPEG decodes.
        PlayerTestMedia.awaitTrue("image saved") { provider.file.length() > 0 && ImageIO.read(provider.file) != null }
    }
}

/** Pictures in MediaStore as one file: an insert gives its Uri, a write goes to [file]. */
class PicturesProvider : ContentProvider() {
    /**
     * Every write, through whatever Uri, goes to this one temporary file, which is removed when
     * the JVM exits.
     */
    val file: File = File.createTempFile("picture", ".jpg").apply { deleteOnExit() }
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, "1")
    /**
     * parseMode turns a mode string such as w or rw into the flags ParcelFileDescriptor.open
     * takes.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    /**
     * A query returns null, and delete and update report 0 rows.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
