/*
 * Drives custom player buttons from the app's start: settings, then Advanced, then custom buttons,
 * where an empty slot is filled with a label and a script. One test then opens a generated mkv in
 * PlayerActivity and checks that the label appears as a pill in the player controls and that
 * tapping it runs the script in mpv; another clears a saved slot and checks the stored value; a
 * third turns scripts on while a file plays. tearDown destroys the native playback session, if one
 * exists, and releases the test surface so each test starts without a session.
 */
package com.torrivex.app.ui.preferences

import android.app.Application
import android.graphics.SurfaceTexture
import android.view.Surface
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import com.torrivex.app.ui.player.PlaybackPhase
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerTestMedia
import java.io.File
import org.robolectric.Robolectric
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.startRule
import com.torrivex.app.R
import com.torrivex.app.ui.player.PlaybackSession
import `is`.xyz.mpv.MPVLib
import kotlin.concurrent.withLock
import org.junit.After
import org.junit.Assert.assertEquals
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.AdvancedPreferences
import org.koin.java.KoinJavaComponent
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start: Home -> settings -> advanced -> custom buttons; a button made there becomes a pill in the player's controls whose tap runs its script in the core. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CustomButtonScreenTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * An offscreen surface backed by a texture, given to the player as its render target.
     */
    private val surface = Surface(SurfaceTexture(0))

    @After
    fun tearDown() {
        // Destroying under nativeLock keeps it from running alongside other native calls; the
        // initialized check skips tests that never opened a file.
        PlaybackSession.nativeLock.withLock { if (PlaybackSession.initialized) PlaybackSession.destroyLocked() }
        surface.release()
    }

    /**
     * Scrolls the first scrollable list until the titled row is composed, then clicks it.
     */
    private fun open(title: String) {
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(title))
        rule.onAllNodes(hasText(title) and hasClickAction())[0].performClick()
    }

    @Test
    fun aButtonMadeInTheEditorBecomesAPlayerPillThatRunsItsScript() {
        rule.openSettingsEntry(app.getString(R.string.pref_advanced))
        open(app.getString(R.string.pref_custom_buttons_title))
        // Fills the first empty slot.
        rule.onAllNodes(hasText("Empty slot") and hasClickAction())[0].performClick()
        // The first field takes the button label and the second its script.
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("Fast")
        fields[1].performTextReplacement("mp.set_property(\"speed\", \"1.5\")")
        rule.onAllNodes(hasText(app.getString(R.string.ui_save)) and hasClickAction())[0].performClick()
        // The saved slot now shows its label in the list.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Fast")).fetchSemanticsNodes().isNotEmpty() }

        // A file opened in the player: the button is a pill in its controls, and a tap runs the script.
        val file = PlayerTestMedia.mkv(File(app.cacheDir, "pill.mkv"), 30, emptyList(), audio = true)
        // Starts the player on the file the way a view intent would, through Robolectric's
        // activity builder.
        val player = Robolectric.buildActivity(PlayerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(file), app, PlayerActivity::class.java)).setup().get()
        // The player needs a surface bound before it loads the file.
        PlaybackSession.bindSurface(surface, player.player) {}
        PlayerTestMedia.awaitTrue("file loaded") { PlaybackSession.state.value.phase == PlaybackPhase.READY }
        PlaybackSession.setPropertyBoolean("pause", true)
        player.viewModel.showControls()
        // Limits the match to nodes under the player_controls tag, so the same label elsewhere
        // cannot satisfy it.
        val pill = hasText("Fast") and hasClickAction() and hasAnyAncestor(hasTestTag("player_controls"))
        rule.waitUntil(5_000) { rule.onAllNodes(pill).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(pill).performClick()
        // The script sets speed to 1.5, so that value shows the tap ran it in the core.
        PlayerTestMedia.awaitTrue("speed 1.5") { MPVLib.getPropertyDouble("speed") == 1.5 }
    }

    /** The slot card's clear button (CustomButtonScreenKtExternalSyntheticLambda9) empties a saved slot. */
    @Test
    fun theSlotCardsClearButtonEmptiesASavedSlot() {
        rule.openSettingsEntry(app.getString(R.string.pref_advanced))
        open(app.getString(R.string.pref_custom_buttons_title))
        rule.onAllNodes(hasText("Empty slot") and hasClickAction())[0].performClick()
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("Mute")
        fields[1].performTextReplacement("mp.commandv(\"cycle\", \"mute\")")
        rule.onAllNodes(hasText(app.getString(R.string.ui_save)) and hasClickAction())[0].performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Mute")).fetchSemanticsNodes().isNotEmpty() }

        // The delete button is the only clickable node described by the delete string.
        rule.onNode(hasContentDescription(app.getString(R.string.delete)) and hasClickAction()).performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Mute")).fetchSemanticsNodes().isEmpty() }
        val stored = KoinJavaComponent.get<PlayerPreferences>(PlayerPreferences::class.java).customButtons.get()
        // The stored value decodes to 8 slots, all null, so the cleared slot holds nothing.
        assertEquals(List(8) { null }, readCustomButtonSlots(stored))
    }

    /** The in-player script runtime: scripts switched on while a file plays load the config folder's selected scripts into the core (PlayerActivityCollector 0). */
    @Test
    fun scriptsSwitchedOnWhileAFilePlaysLoadTheSelectedScripts() {
        val root = File(app.cacheDir, "conf")
        val advanced = KoinJavaComponent.get<AdvancedPreferences>(AdvancedPreferences::class.java)
        // The config folder is a folder in the cache exposed through FolderDocumentsProvider;
        // scripts go into its root/scripts subfolder.
        advanced.mpvConfStorageUri.set(FolderDocumentsProvider.install(root).toString())
        File(root, "root/scripts").mkdirs()
        // The script only changes speed when it receives the fast message, so a speed of 1.5 shows
        // it was loaded.
        File(root, "root/scripts/fast.lua").writeText("mp.register_script_message(\"fast\", function() mp.set_property(\"speed\", \"1.5\") end)")
        advanced.selectedLuaScripts.set(setOf("fast.lua"))
        // Scripts are off when the file opens, so any loading has to come from switching them on
        // afterwards.
        advanced.enableLuaScripts.set(false)

        PlayerTestMedia.open(PlayerTestMedia.mkv(File(app.cacheDir, "scripts.mkv"), 30, emptyList(), audio = true), surface)
        PlayerTestMedia.awaitTrue("file loaded") { PlaybackSession.state.value.phase == PlaybackPhase.READY }
        advanced.enableLuaScripts.set(true)
        // The message is resent on every poll because the script may not be loaded yet when
        // earlier messages arrive.
        PlayerTestMedia.awaitTrue("fast.lua loaded") {
            PlaybackSession.command("script-message", "fast")
            MPVLib.getPropertyDouble("speed") == 1.5
        }
    }
}
