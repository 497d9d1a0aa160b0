/*
 * Runs the media info path in two launches under the full App. First it opens MainActivity over a
 * fake MediaStore, selects the listed file and presses Info to capture the started intent. Then it
 * launches MediaInfoActivity directly on the file's Uri and reads the rendered report and the
 * Audio tab. The file is a generated WAV, so mediainfo has a real header to parse. A
 * ParcelFileDescriptor shadow lets the descriptor be detached on the JVM, and tearDown stops Koin
 * and clears the default exception handler.
 */
package com.torrivex.app.ui.mediainfo

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.MediaColumns
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.MainActivity
import com.torrivex.app.R
import com.torrivex.app.repository.FakeMediaProvider
import com.torrivex.app.repository.MediaFileRepository
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowParcelFileDescriptor

/** From the program's start: a selected video's Info opens the media info screen, which shows mediainfo's report of the file and a tab per stream kind. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [MediaInfoStartTest.DetachableFdShadow::class])
class MediaInfoStartTest {
    /**
     * No content is set here; the rule reads the Compose content of whichever activity a scenario
     * launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<App>()

    /** The JVM's FileDescriptor lacks the owner id ParcelFileDescriptor.detachFd reads; hand the descriptor number over as it is. */
    @Implements(ParcelFileDescriptor::class)
    class DetachableFdShadow : ShadowParcelFileDescriptor() {
        // fd is the descriptor number the shadow keeps; returning it unchanged hands the raw
        // descriptor to the caller.
        @Implementation
        protected fun detachFd(): Int = fd
    }

    @After
    fun tearDown() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /** A 0.1 s mono 8 kHz PCM WAV file. */
    private fun wav(): ByteArray {
        // 1600 data bytes = 8000 samples/s × 2 bytes × 0.1 s.
        val data = 1600
        val b = java.nio.ByteBuffer.allocate(44 + data).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        // The RIFF size is the file length minus 8 (36 + data). The 16-byte fmt chunk follows: PCM
        // (1), 1 channel, 8000 Hz, 16000 bytes/s, 2-byte frames, 16 bits per sample.
        b.put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(8000).putInt(16000).putShort(2).putShort(16).put("data".toByteArray()).putInt(data)
        // The 1600 data bytes are left zero, which is silence.
        return b.array()
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun infoOfASelectedVideoShowsItsMediaInfoReport() {
        // Written before launch, so the app starts with this flag already true.
        app.getSharedPreferences("renderer_build_notice", 0).edit().putBoolean("non_vulkan_notice_shown", true).commit()
        // Granting READ_MEDIA_VIDEO lets the app query videos from the provider.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        // FakeMediaProvider is registered under the media authority, so the app's MediaStore
        // queries are answered from its db.
        val provider = Robolectric.setupContentProvider(FakeMediaProvider::class.java, "media")
        // The file goes under Movies in the first storage root the repository reports.
        val file = File(MediaFileRepository.getStorageRoots(app).first(), "Movies/clip.wav").apply { parentFile!!.mkdirs(); writeBytes(wav()) }
        // The row puts clip.wav in bucket 7, Movies, as video/mp4 with a duration of 100, so the
        // file is listed as a video; mediainfo later reads its real WAV content.
        provider.db.insert("video", null, ContentValues().apply {
            put(MediaColumns.DISPLAY_NAME, file.name); put(MediaColumns.DATA, file.path); put(MediaColumns.SIZE, file.length()); put(MediaColumns.DURATION, 100)
            put(MediaColumns.BUCKET_ID, "7"); put(MediaColumns.BUCKET_DISPLAY_NAME, "Movies"); put(MediaColumns.MIME_TYPE, "video/mp4")
        })

        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Movies")
            compose.onNodeWithText("Movies").performClick()
            waitForText("clip")
            // A long press selects the item and brings up the selection bar.
            compose.onNodeWithText("clip").performTouchInput { longClick() }
            // The Info button follows Rename in the selection bar.
            val rename = app.getString(R.string.rename)
            val buttons = compose.onAllNodes(hasClickAction())
            // Rename is found by its content description among the clickable nodes.
            val index = buttons.fetchSemanticsNodes().indexOfFirst { rename in it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } }
            buttons[index + 1].performClick()
        }
        // Robolectric records the Info intent instead of starting the activity.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MediaInfoActivity::class.java.name, started.component?.className)
        assertEquals(Intent.ACTION_VIEW, started.action)

        // The provider here serves no file content, so the screen is opened on the file itself.
        ActivityScenario.launch<MediaInfoActivity>(Intent(app, MediaInfoActivity::class.java).setData(Uri.fromFile(file))).use {
            waitForText("Wave")
            // The hero card's chip names the container format, as the Format row below does.
            compose.onAllNodes(hasText("Wave")).assertCountEquals(2)
            compose.onNode(hasText("Sampling rate", substring = true)).assertExists()
            // The spaces match mediainfo's text report, which pads field names to a fixed-width
            // column before the colon.
            compose.onNode(hasText("Complete name                            : clip.wav", substring = true)).assertExists()
            // The Audio tab lists the stream's fields in place of the overview's report.
            compose.onNode(hasText("Audio") and hasClickAction()).performClick()
            waitForText("8000 Hz")
            compose.onNode(hasText("Channels")).assertExists()
            // Complete name belongs to the overview's report, so its absence shows the Audio tab
            // replaced it.
            compose.onNode(hasText("Complete name", substring = true)).assertDoesNotExist()
        }
    }
}
