package com.torrivex.app.ui.cast

import android.net.Uri
import android.os.Looper
import android.widget.ListView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.mediarouter.media.MediaRouter
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerTestBase
import com.torrivex.app.ui.player.PlayerTestMedia
import com.torrivex.standin.CastReceiverStandIn
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A file playing in the player goes to the receiver picked from the player's cast button, and the remote shows it. */
@RunWith(RobolectricTestRunner::class)
class CastFromPlayerTest : PlayerTestBase() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val receiver by lazy { CastReceiverStandIn(context, "Living Room TV") }

    /**
     * The media router is process-wide: one an earlier test made (the Cast framework's start makes it)
     * holds that test's context and a platform router Robolectric has since reset, so it is dropped; this test's goes after it.
     */
    @Before
    fun dropEarlierMediaRouter() = MediaRouter::class.java.getDeclaredField("sGlobal").run { isAccessible = true; set(null, null) }

    /** The player goes first: its cast button leaves the router as it is destroyed. */
    @After
    fun resetMediaRouter() = PlayerTestMedia.destroyPlayers().also { MediaRouter.resetGlobalRouter() }

    @Test
    fun castButtonLoadsThePlayingFileOnThePickedReceiverAndOpensTheRemote() {
        MediaRouter.getInstance(context).addProvider(receiver)
        val file = folder.newFile("Holiday.mkv")
        val activity = openLoaded(PlayerTestMedia.mkv(file, 60, emptyList(), audio = true))
        activity.viewModel.showControls()
        compose.onNodeWithContentDescription("Controls drawer").performClick()
        compose.onNodeWithContentDescription("Cast").performScrollTo().performClick()

        // The button's chooser lists the receiver; the user picks it.
        val list = { (ShadowDialog.getLatestDialog()?.findViewById<ListView>(androidx.mediarouter.R.id.mr_chooser_list)) }
        PlayerTestMedia.awaitTrue("the receiver listed") { shadowOf(Looper.getMainLooper()).idle(); (list()?.adapter?.count ?: 0) > 0 }
        list()!!.run { performItemClick(adapter.getView(0, null, this), 0, 0) }

        PlayerTestMedia.awaitTrue("the receiver got the file") { shadowOf(Looper.getMainLooper()).idle(); receiver.loads.isNotEmpty() }
        assertEquals(Uri.fromFile(file), receiver.loads.single().uri)
        assertEquals("Holiday.mkv", receiver.loads.single().title)
        PlayerTestMedia.awaitTrue("the player paused") { PlaybackSession.getPropertyBoolean("pause") == true }

        // The player hands over to the remote, which shows the receiver and where its playback is, and sets its volume.
        val remote = shadowOf(context).nextStartedActivity
        assertEquals(CastRemoteControllerActivity::class.java.name, remote.component?.className)
        Robolectric.buildActivity(CastRemoteControllerActivity::class.java, remote).setup()
        compose.onNodeWithText("Living Room TV").assertExists()
        compose.onNodeWithText(" / 1:00", substring = true).assertExists()
        compose.onNodeWithContentDescription("Receiver volume").performSemanticsAction(SemanticsActions.SetProgress) { it(0.25f) }
        PlayerTestMedia.awaitTrue("the receiver's volume set") { receiver.volume == 25 }
    }
}
