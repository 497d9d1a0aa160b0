/*
 * Runs two end-to-end checks on the Player controls layout screen of the started app. The first
 * taps a seek bar style and polls the AppearancePreferences handle until it holds that style. The
 * second opens the top-right region editor and adds picture-in-picture from its palette, then
 * waits for the stored button list. It then opens a landscape player on a generated file and
 * checks where the button is drawn. The surface field feeds that player and is released after each
 * test.
 */
package com.torrivex.app.ui.preferences

import android.app.Application
import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performClick
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.ui.player.PlaybackPhase
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerTestMedia
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.SeekbarStyle
import com.torrivex.app.startRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start: settings -> Player controls layout; the seek bar style picked there is the one the player's seek bar reads; a region's editor places a button the player shows in that region. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PlayerControlsLayoutFromStartTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Passed to the player that the second test opens, and released in tearDown.
     */
    private val surface = Surface(SurfaceTexture(0))

    @After
    fun tearDown() = PlayerTestMedia.releasePlayer(surface)

    @Test
    fun aSeekbarStylePickedInTheLayoutScreenIsStored() {
        rule.openSettingsEntry(app.getString(R.string.pref_layout_title))
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(app.getString(R.string.pref_section_seekbar_style)))
        // The handle is read before the tap and polled afterwards, so the check sees the value the
        // tap writes.
        val style = GlobalContext.get().get<AppearancePreferences>().seekbarStyle
        // Indexing by ordinal relies on the selectable options appearing in the enum's order, with
        // no other selectable node before them.
        rule.onAllNodes(isSelectable())[SeekbarStyle.SLIM.ordinal].performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(5_000) { style.get() == SeekbarStyle.SLIM }
    }

    /** Layout -> Top right opens its editor; picture-in-picture tapped in its palette is shown at the top right of a landscape player. */
    @Test
    fun aButtonAddedToTheTopRightRegionShowsThereInThePlayer() {
        rule.openSettingsEntry(app.getString(R.string.pref_layout_title))
        val region = hasText(app.getString(R.string.pref_control_region_top_right)) and hasClickAction()
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(region)
        rule.onNode(region).performClick()
        val pip = app.getString(R.string.btn_label_pip)
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(app.getString(R.string.pref_layout_available_buttons))).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(pip) and hasClickAction())
        rule.onNode(hasText(pip) and hasClickAction()).performClick()
        val topRight = GlobalContext.get().get<PlayerPreferences>().controlRegionButtons(ControlRegion.TOP_RIGHT)
        // The region's buttons are stored as one comma-separated string. The expected value shows
        // that the tap appended PICTURE_IN_PICTURE after the LOCK_CONTROLS entry the region
        // already held.
        rule.waitUntil(5_000) { topRight.get() == "LOCK_CONTROLS,PICTURE_IN_PICTURE" }

        // Landscape is set before the player opens, so the player is laid out in landscape from
        // the start.
        RuntimeEnvironment.setQualifiers("+land")
        val player = PlayerTestMedia.open(PlayerTestMedia.mkv(File(app.cacheDir, "layout.mkv"), 10, emptyList(), audio = true), surface)
        PlayerTestMedia.awaitTrue("file loaded") { PlaybackSession.state.value.phase == PlaybackPhase.READY }
        PlaybackSession.setPropertyBoolean("pause", true)
        player.viewModel.showControls()
        rule.waitUntil(5_000) { rule.onAllNodes(hasContentDescription(pip)).fetchSemanticsNodes().isNotEmpty() }
        val node = rule.onAllNodes(hasContentDescription(pip)).fetchSemanticsNodes().first()
        // Following parents to the end reaches the root node, whose size is the space the bounds
        // are measured in.
        val root = generateSequence(node) { it.parent }.last().size
        // The button must sit in the top half and the right half of the root: with an 800 by 400
        // root, top must be under 200 and left over 400.
        assertTrue("${node.boundsInRoot} in $root", node.boundsInRoot.top < root.height / 2 && node.boundsInRoot.left > root.width / 2)
    }
}
