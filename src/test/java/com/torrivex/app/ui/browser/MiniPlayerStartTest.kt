/*
 * Starts MainActivity under Robolectric against a fake media store holding one mkv clip in a
 * "Movies" bucket, then drives playback by hand until the browser's mini player appears. setUp
 * seeds a preference flag, the video permission, the provider row and the file before the activity
 * launches. The test builds PlayerActivity from the intent the browser started and waits for
 * playback on a test surface. It stops the player, expects a start request for
 * MediaPlaybackService, and only then creates that service. Back on Home, it uses the mini
 * player's Pause, card and Close controls and checks each against PlaybackSession.
 */
package com.torrivex.app.ui.browser

import android.Manifest
import android.content.ComponentName
import android.content.ContentValues
import android.graphics.SurfaceTexture
import android.provider.MediaStore.MediaColumns
import android.view.Surface
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.MainActivity
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.repository.FakeMediaProvider
import com.torrivex.app.repository.MediaFileRepository
import com.torrivex.app.ui.player.MediaPlaybackBinder
import com.torrivex.app.ui.player.MediaPlaybackService
import com.torrivex.app.ui.player.PlaybackPhase
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerTestMedia
import java.io.File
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

/** The mini player on the browser while the service plays the item the user left. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MiniPlayerStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * Off-screen surface that the player renders into; tearDown releases the player from it.
     */
    private val surface = Surface(SurfaceTexture(0))
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun setUp() {
        // Written with commit() before any activity launches, so MainActivity already reads the
        // flag as true.
        app.getSharedPreferences("renderer_build_notice", 0).edit().putBoolean("non_vulkan_notice_shown", true).commit()
        // Grants the permission the browser needs before it queries the video collection.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        // Registering under the "media" authority routes the app's MediaStore queries to this fake
        // provider's database.
        val provider = Robolectric.setupContentProvider(FakeMediaProvider::class.java, "media")
        // The clip is placed under the first storage root, and its parent folders are created so
        // the media file can be written.
        val file = File(MediaFileRepository.getStorageRoots(app).first(), "Movies/clip.mkv").apply { parentFile!!.mkdirs() }
        PlayerTestMedia.mkv(file, 60, emptyList())
        // The bucket name "Movies" becomes the folder the test taps; the DATA path points at the
        // real file written above.
        provider.db.insert("video", null, ContentValues().apply {
            put(MediaColumns.DISPLAY_NAME, file.name); put(MediaColumns.DATA, file.path); put(MediaColumns.SIZE, file.length()); put(MediaColumns.DURATION, 60_000)
            put(MediaColumns.BUCKET_ID, "7"); put(MediaColumns.BUCKET_DISPLAY_NAME, "Movies"); put(MediaColumns.MIME_TYPE, "video/x-matroska")
        })
    }

    @After
    fun tearDown() {
        // Releases the player first, then closes the activity. stopKoin lets the next test's App
        // start Koin again, and the handler reset drops any uncaught-exception handler installed
        // during the test.
        PlayerTestMedia.releasePlayer(surface)
        scenario?.close()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * Polls the semantics tree for up to 20 s until at least one node shows the text.
     */
    private fun waitForText(text: String) = compose.waitUntil(20_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun leavingThePlayerShowsTheMiniPlayerWhoseControlsActOnTheSession() {
        AudioPreferences(AndroidPreferenceStore(app)).backgroundPlayback.set(true)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitForText("Movies")
        compose.onNodeWithText("Movies").performClick()
        waitForText("clip")
        compose.onNodeWithText("clip").performClick()
        // Waits until the tap on the clip has queued an activity start, which is taken as the
        // player intent below.
        compose.waitUntil(10_000) { shadowOf(app).peekNextStartedActivity() != null }

        // The system opens the player over the browser and, when the user leaves it playing, the service.
        scenario!!.moveToState(Lifecycle.State.CREATED)
        val service = Robolectric.buildService(MediaPlaybackService::class.java)
        // Any bindService call for MediaPlaybackService now receives a MediaPlaybackBinder
        // wrapping this built service instance, which is not yet created.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MediaPlaybackService::class.java), MediaPlaybackBinder(service.get()))
        // setup() takes the activity through create, start and resume, using the intent the
        // browser started.
        val player = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        PlaybackSession.bindSurface(surface, player.get().player) {}
        // Playback counts as started once the phase is READY and the pause property reads false.
        PlayerTestMedia.awaitTrue("playing") { PlaybackSession.state.value.phase == PlaybackPhase.READY && PlaybackSession.getPropertyBoolean("pause") == false }
        // Pausing and stopping the player stands in for the user leaving it; the stop is what
        // should request the service start asserted next.
        player.pause().stop()
        assertEquals(MediaPlaybackService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        // The service is created and sent its start command (flags 0, startId 1) only after the
        // start request has been checked.
        service.create().startCommand(0, 1)
        scenario!!.moveToState(Lifecycle.State.RESUMED)
        // Back from the folder to Home, whose bar carries the mini player.
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }

        // A card is a clickable node with a Close button inside it. miniPlayer matches any node
        // inside such a card, so Play and Pause buttons elsewhere on screen are not picked up.
        val card = hasClickAction() and hasAnyDescendant(hasContentDescription("Close"))
        val miniPlayer = hasAnyAncestor(card)
        // A Pause button in the mini player means the session is shown as playing.
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("Pause") and miniPlayer).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription("Pause") and miniPlayer).performClick()
        PlayerTestMedia.awaitTrue("session paused") { PlaybackSession.getPropertyBoolean("pause") == true }

        // Tapping the card's body should reopen PlayerActivity, with the current item's original
        // URI as the intent data.
        compose.onNode(card and hasText("clip")).performClick()
        val reopened = shadowOf(app).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, reopened.component?.className)
        assertEquals(PlaybackSession.state.value.currentItem?.originalUri, reopened.dataString)

        compose.onNode(hasContentDescription("Close") and miniPlayer).performClick()
        // Waits until no Play or Pause control is left in the mini player; the session should then
        // have no current item.
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("Play") and miniPlayer).fetchSemanticsNodes().isEmpty() }
        assertEquals(null, PlaybackSession.state.value.currentItem)
    }
}
