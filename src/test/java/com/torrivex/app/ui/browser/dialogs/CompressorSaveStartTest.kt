package com.torrivex.app.ui.browser.dialogs

import android.Manifest
import android.content.ContentValues
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore.MediaColumns
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MimeTypes
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.MainActivity
import com.torrivex.app.repository.FakeMediaProvider
import com.torrivex.app.repository.MediaFileRepository
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.update
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * The compressor from the program's start (video list selection, compressor): a start on a file that is no video, and
 * the result's Save. The test device has no video encoder (and no GL), so the finished compression's result (its cache
 * file) is put in the overlay's state by hand.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w600dp")
class CompressorSaveStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<App>()
    private var scenario: ActivityScenario<MainActivity>? = null
    private fun file(path: String) = File(MediaFileRepository.getStorageRoots(app).first(), path)

    @Before
    fun setUp() {
        app.getSharedPreferences("renderer_build_notice", 0).edit().putBoolean("non_vulkan_notice_shown", true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        val provider = Robolectric.setupContentProvider(FakeMediaProvider::class.java, "media")
        val clip = file("Movies/clip.mp4").apply { parentFile!!.mkdirs(); writeText("x") }
        provider.db.insert("video", null, ContentValues().apply {
            put(MediaColumns.DISPLAY_NAME, clip.name); put(MediaColumns.DATA, clip.path); put(MediaColumns.SIZE, 1); put(MediaColumns.DURATION, 60_000)
            put(MediaColumns.BUCKET_ID, "7"); put(MediaColumns.BUCKET_DISPLAY_NAME, "Movies"); put(MediaColumns.MIME_TYPE, "video/mp4")
        })
    }

    @After
    fun tearDown() {
        scenario?.close()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun waitForText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** Opens the compressor for Movies/clip.mp4 from the video list and returns its view model once the source is loaded. */
    private fun openCompressor(): VideoCompressorViewModel {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitForText("Movies")
        compose.onNodeWithText("Movies").performClick()
        waitForText("clip")
        compose.onNodeWithText("clip").performTouchInput { longClick() }
        compose.onNodeWithContentDescription("Compressor").performClick()
        waitForText("clip.mp4")
        lateinit var viewModel: VideoCompressorViewModel
        scenario!!.onActivity { viewModel = ViewModelProvider(it)[VideoCompressorViewModel::class.java] }
        compose.waitUntil(10_000) { viewModel._uiState.value.sourceVideo != null }
        return viewModel
    }

    /** Opens the compressor for Movies/clip.mp4 and gives it a finished result whose compressed file is [compressed]. */
    private fun openCompressorWithResult(compressed: File) {
        val viewModel = openCompressor()
        viewModel._uiState.update { it.copy(isCompleted = true, compressedUri = Uri.fromFile(compressed)) }
        compose.onNodeWithText("Save").performClick()
    }

    @Test
    fun startOnAFileThatIsNoVideoShowsTheTransformersErrorAndOffersTheStartAgain() {
        // An H.264 encoder in the device's codec list, so the compression reaches media3's Transformer.
        val avc = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true)
            .setMediaFormat(MediaFormat.createVideoFormat(MimeTypes.VIDEO_H264, 1920, 1080))
            .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)).build()
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("avc.encoder").setIsEncoder(true).setCapabilities(avc).build())
        val viewModel = openCompressor()
        compose.onNodeWithText("Start compressing").performClick()
        // The Transformer reports on the main looper: run it until the compression has ended.
        val end = System.currentTimeMillis() + 20_000
        while (viewModel._uiState.value.isCompressing || viewModel._uiState.value.errorMessage == null) {
            check(System.currentTimeMillis() < end) { "the compression never ended" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        waitForText("Asset loader error")
        compose.onNodeWithText("Start compressing").assertExists()
    }

    @Test
    fun saveCopiesTheCompressedResultIntoTheSourceFolderAndListsItsPath() {
        val compressed = File(app.cacheDir, "compressor/clip_compressed.mp4").apply { parentFile!!.mkdirs(); writeText("small") }
        openCompressorWithResult(compressed)
        val saved = file("Movies/clip_compressed.mp4")
        // The path is listed once the copy has finished.
        waitForText(saved.path)
        assertEquals("small", saved.readText())
    }

    @Test
    fun saveOfAResultWhoseFileIsGoneShowsTheFailure() {
        openCompressorWithResult(File(app.cacheDir, "compressor/gone.mp4"))
        waitForText("Failed to save:")
    }
}
