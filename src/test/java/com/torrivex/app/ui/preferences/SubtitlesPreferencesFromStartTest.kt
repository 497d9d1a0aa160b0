/*
 * Covers the Subtitles settings screen from the app's launch and, in the second test, the path
 * from that screen into a running player. The first test seeds an mpv.conf override so that one
 * switch must show as disabled, then flips another switch and reads its stored value back. The
 * second test installs a documents provider over a temporary folder and answers the folder picker
 * with its tree URI. It then opens a media file in PlayerActivity and reads sub-fonts-dir from
 * PlaybackSession. The shared Surface is released together with the player after every test.
 */
package com.torrivex.app.ui.preferences

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Looper
import android.view.Surface
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.startRule
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerTestMedia
import java.time.Duration
import org.robolectric.Robolectric
import java.io.File
import org.junit.After
import org.junit.rules.TemporaryFolder
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start: Home -> settings -> Subtitles; an option mpv.conf owns disables its switch, the others store their value; the fonts folder picked reaches the player's core. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SubtitlesPreferencesFromStartTest {
    @get:Rule
    val rule = startRule()

    @get:Rule
    val tmp = TemporaryFolder()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The surface later passed to PlaybackSession.bindSurface; tearDown hands the same one to
     * releasePlayer.
     */
    private val surface = Surface(SurfaceTexture(0))

    @After
    fun tearDown() = PlayerTestMedia.releasePlayer(surface)

    @Test
    fun ownedOptionDisablesItsSwitchAndAnotherSwitchIsStored() {
        // Marks sub-auto as owned by mpv.conf before the screen opens, which is what the disabled
        // autoload switch checked below reflects.
        get<AdvancedPreferences>(AdvancedPreferences::class.java).mpvConfOverrides.set(setOf("sub-auto"))
        val subtitles = get<SubtitlesPreferences>(SubtitlesPreferences::class.java)
        rule.openSettingsEntry(app.getString(R.string.pref_subtitles))
        val autoload = hasText(app.getString(R.string.pref_subtitles_autoload_title))
        rule.waitUntil(5_000) { rule.onAllNodes(autoload).fetchSemanticsNodes().isNotEmpty() }
        // The row still carries a click action but must report itself disabled.
        rule.onAllNodes(autoload and hasClickAction())[0].assertIsNotEnabled()
        // Read before the click so the check holds whichever way the switch starts.
        val before = subtitles.overrideAssSubs.get()
        rule.onAllNodes(hasText(app.getString(R.string.player_sheets_sub_override_ass)) and hasClickAction())[0].performClick()
        rule.runOnIdle { assertEquals(!before, subtitles.overrideAssSubs.get()) }
    }

    /** A fonts folder picked on the screen: a file opened afterwards draws subtitles from the player's copy of its fonts (sub-fonts-dir). */
    @Test
    fun thePickedFontsFolderReachesTheCoreOfAnOpenedFile() {
        // The tree URI returned here is what the picker result below carries back to the screen.
        val tree = FolderDocumentsProvider.install(tmp.root)
        // 64 bytes holding the values 0 to 63; the final assertion compares this length with the
        // player's copy.
        File(tmp.root, "root/Title.ttf").writeBytes(ByteArray(64) { it.toByte() })
        rule.openSettingsEntry(app.getString(R.string.pref_subtitles))
        val row = hasText(app.getString(R.string.pref_subtitles_fonts_dir)) and hasClickAction()
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(row)
        // The click goes through the semantics action, and it starts the folder picker as an
        // activity for result.
        rule.onAllNodes(row)[0].performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForIdle()
        val activity = shadowOf(rule.activity)
        // Robolectric does not run the picker, so its result is delivered by hand: RESULT_OK with
        // the tree URI as data, answering the intent just started.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(tree))
        val subtitles = get<SubtitlesPreferences>(SubtitlesPreferences::class.java)
        // The screen stores the folder as the URI's string form.
        rule.waitUntil(5_000) { subtitles.fontsFolder.get() == tree.toString() }

        // The player's surface (and with it the core) comes a while after the activity starts.
        val file = PlayerTestMedia.wav(File(app.cacheDir, "fonts.wav"), 10_000)
        // An ACTION_VIEW intent on a file URI, aimed explicitly at PlayerActivity; setup drives
        // the activity through its lifecycle to resumed.
        val player = Robolectric.buildActivity(PlayerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(file), app, PlayerActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        PlaybackSession.bindSurface(surface, player.player) {}
        val fonts = File(app.filesDir, "fonts")
        // The core is pointed at the app's own fonts directory under filesDir, not at the picked
        // tree.
        PlayerTestMedia.awaitTrue("fonts folder set") { PlaybackSession.getPropertyString("sub-fonts-dir") == fonts.path }
        // A length of 64 shows the font file was copied in full out of the picked folder.
        assertEquals(64L, File(fonts, "Title.ttf").length())
    }
}
