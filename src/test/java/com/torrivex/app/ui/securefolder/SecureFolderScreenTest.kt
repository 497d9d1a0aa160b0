/*
 * Drives the secure folder through the whole running program under Robolectric and checks each
 * result in the repository, the preferences, the files on disk or the activities started. Most
 * tests call hide first, which moves a small video file into the folder through the repository.
 * They then call unlock, which stores PIN 2468, opens the gate and enters that PIN, and only after
 * that do they touch the screen. Tests that skip hide see the empty folder and use its title as
 * the sign that the folder screen is open. Waits are polled with timeouts, so a step that never
 * appears fails the test instead of hanging it.
 */
package com.torrivex.app.ui.securefolder

import android.app.Application
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.startRule
import com.torrivex.app.R
import com.torrivex.app.database.repository.SecureFolderRepository
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.preferences.SecureFolderPreferences
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/** From the program's start: the folder is opened through the settings and its PIN gate. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h891dp")
class SecureFolderScreenTest {
    /**
     * Every helper and test reaches the UI through this rule, so it must stay the public rule
     * field that JUnit wraps around each test.
     */
    @get:Rule
    val rule = startRule()

    /**
     * This is the same Application the program runs in, so resource strings, cache files and
     * Robolectric's record of started activities all match what the program sees.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This is a getter, not a stored value, so each read asks Koin's global context for whatever
     * instance is registered at that moment.
     */
    private val preferences get() = GlobalContext.get().get<SecureFolderPreferences>()
    private val repository get() = GlobalContext.get().get<SecureFolderRepository>()


    /**
     * Requiring both the text and a click action skips plain labels that show the same words; [0]
     * takes the first match in tree order and fails if nothing matches.
     */
    private fun button(text: String) = rule.onAllNodes(hasText(text) and hasClickAction())[0]
    /**
     * Using onAllNodes means zero matches gives an empty list rather than an assertion failure, so
     * the wait keeps polling for up to 10 seconds.
     */
    private fun waitForText(text: String) = rule.waitUntil(10_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Writes "frames" to cache/Movies/<name> and moves that file into the folder, returning the
     * original path so callers can check where a restored file lands; the 6L and "6 B" fields
     * match the six bytes of "frames".
     */
    private fun hide(name: String): File {
        val original = File(File(app.cacheDir, "Movies").apply { mkdirs() }, name).apply { writeText("frames") }
        val video = Video(
            3L, original.nameWithoutExtension, name, original.path, Uri.fromFile(original), 0L, "", 6L, "6 B", 0L, 0L,
            "video/mp4", "b", "Movies", 0, 0, 0f, "",
        )
        // moveIn is a suspend call, so it is run with runBlocking; getOrThrow fails the test at
        // once if the move reports failure.
        runBlocking { repository.moveIn(app, listOf(video)) }.getOrThrow()
        return original
    }

    /**
     * The PIN is stored before the gate opens, so the gate asks for the existing PIN rather than
     * starting setup; the first text field on the gate receives it.
     */
    private fun unlock() {
        preferences.setPin("2468")
        rule.openSecureFolderGate(app)
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("2468")
        button(app.getString(R.string.secure_folder_verify)).performClick()
    }

    @Test
    fun tappingAHiddenVideoPlaysItsSecureCopy() {
        // Hiding comes before unlocking, so the folder list already holds the video when it first
        // shows.
        hide("trip.mp4")
        unlock()
        waitForText("trip.mp4")
        rule.onNodeWithText("trip.mp4").performClick()
        assertPlaysSecureCopy()
    }

    /**
     * Finds the player launch among the started activities and checks that its data is the file
     * URI of the one hidden entry's secure copy, not of the original.
     */
    private fun assertPlaysSecureCopy() {
        // Kept outside the polling lambda so a match found in one poll survives to the assertion.
        var started: Intent? = null
        rule.waitUntil(10_000) {
            // nextStartedActivity removes each intent it returns and gives null once the queue is
            // empty, which ends the sequence; intents that are not for PlayerActivity are thrown
            // away.
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className?.endsWith("PlayerActivity") == true }
                ?.let { started = it }
            started != null
        }
        // single() fails unless exactly one entry is stored, so this check only works after a
        // single video has been hidden.
        val secureCopy = runBlocking { repository.getAll() }.single().secureFilePath
        assertEquals(Uri.fromFile(File(secureCopy)), started!!.data)
    }

    @Test
    fun aHiddenVideoIsListedAndRestoringItAsksFirst() {
        // The original is kept so the test can check that restoring writes it back to the same
        // path with the same content.
        val original = hide("holiday.mp4")
        unlock()
        waitForText("holiday.mp4")
        // A long press starts selection mode, and that brings up the restore action.
        rule.onNodeWithText("holiday.mp4").performTouchInput { longClick() }
        button(app.getString(R.string.secure_folder_restore)).performClick()
        // The confirmation title is formatted with a count of 1, so it only matches when exactly
        // one video is selected.
        rule.onNodeWithText(app.resources.getString(R.string.secure_folder_restore_confirm_title, 1)).assertExists()
        button(app.getString(R.string.generic_ok)).performClick()

        // The original must reappear holding "frames", and then the repository must empty, which
        // shows the entry was removed as well as the file copied back.
        rule.waitUntil(5_000) { original.exists() }
        assertEquals("frames", original.readText())
        rule.waitUntil(5_000) { runBlocking { repository.getAll() }.isEmpty() }
    }

    /** After "don't ask again" for delete, Delete removes the hidden copy for good without asking. */
    @Test
    fun deleteWithoutAskingRemovesTheHiddenCopyForGood() {
        hide("old.mp4")
        // The secure path is read before unlocking, because once the delete runs the entry it
        // comes from no longer exists.
        val secureCopy = File(runBlocking { repository.getAll() }.single().secureFilePath)
        // Set before the folder opens, so Delete acts without a confirmation dialog; no OK is
        // pressed below.
        preferences.dontAskBeforeDelete.set(true)
        unlock()
        waitForText("old.mp4")
        rule.onNodeWithText("old.mp4").performTouchInput { longClick() }
        button(app.getString(R.string.action_delete)).performClick()
        // Both the secure file and the repository entry must be gone.
        rule.waitUntil(5_000) { !secureCopy.exists() }
        rule.waitUntil(5_000) { runBlocking { repository.getAll() }.isEmpty() }
    }

    @Test
    fun gridChosenInTheSortDialogLaysTheFolderOutAsAGrid() {
        hide("beach.mp4")
        unlock()
        waitForText("beach.mp4")
        // A lambda so that each call reads the layout as it is at that moment; onNode fails if
        // more or fewer than one node defines CollectionInfo.
        val columns = { rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.CollectionInfo)).fetchSemanticsNode().config[SemanticsProperties.CollectionInfo].columnCount }
        assertEquals(1, columns())
        rule.onNodeWithContentDescription(app.getString(R.string.sort)).performClick()
        rule.onNodeWithText(app.getString(R.string.view_mode_grid)).performClick()
        // Lets the layout recompose before the column count is read again.
        rule.waitForIdle()
        assertTrue(columns() != 1)
        // A grid cell plays its secure copy as a row does.
        rule.onNodeWithText("beach.mp4").performClick()
        // This tap is made in grid mode, so it checks the grid's own click path.
        assertPlaysSecureCopy()
    }

    /** In selection mode a tap selects another video instead of playing it. */
    @Test
    fun aTapWhileSelectingSelectsInsteadOfPlaying() {
        hide("one.mp4")
        // The second hidden file gives a video for the tap to select.
        hide("two.mp4")
        unlock()
        waitForText("two.mp4")
        // The long press on one video starts selection, and the plain tap on the other is the tap
        // under test.
        rule.onNodeWithText("one.mp4").performTouchInput { longClick() }
        rule.onNodeWithText("two.mp4").performClick()
        button(app.getString(R.string.secure_folder_restore)).performClick()
        // A count of 2 in the title shows the tap added the second video instead of playing it.
        rule.onNodeWithText(app.resources.getString(R.string.secure_folder_restore_confirm_title, 2)).assertExists()
    }

    /** The dock hides the entry from the settings once confirmed; its button then shows it again. */
    @Test
    fun theDockHidesTheEntryOnceConfirmed() {
        // Nothing is hidden here, so the empty-folder title is what shows once the folder opens.
        unlock()
        waitForText(app.getString(R.string.secure_folder_empty_title))
        button(app.getString(R.string.secure_folder_hide_from_preferences)).performClick()
        // Hiding the entry goes through a confirmation, which OK accepts.
        button(app.getString(R.string.generic_ok)).performClick()
        rule.waitUntil(5_000) { preferences.isEntryPointHidden.get() }
        // The button's label switches to the show text once the entry is hidden.
        waitForText(app.getString(R.string.secure_folder_show_in_preferences))
        // Once hidden, the same button shows the entry again without asking.
        button(app.getString(R.string.secure_folder_show_in_preferences)).performClick()
        rule.waitUntil(5_000) { !preferences.isEntryPointHidden.get() }
    }

    /**
     * The dock's change-PIN dialog replaces the PIN once the current one verifies. It runs at
     * 320dp: on a wider screen Robolectric's window manager gives a wrap-content dialog the whole
     * width after the platform's 320dp first try, so a text field in a dialog is measured at two
     * widths on every frame and the test never idles.
     */
    @Test
    @Config(qualifiers = "w320dp-h891dp")
    fun theDockChangesThePin() {
        unlock()
        waitForText(app.getString(R.string.secure_folder_empty_title))
        // Runs the node's click action directly instead of sending touch input.
        button(app.getString(R.string.secure_folder_change_pin)).performSemanticsAction(SemanticsActions.OnClick)
        // The first step takes the current PIN, which is checked before Next leads on.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("2468")
        button(app.getString(R.string.secure_folder_next)).performClick()
        // The second step has two fields, and both get the same new PIN so that they agree.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("1357")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("1357")
        // Limiting the match to nodes inside a dialog picks the dialog's Save button, so a node
        // with the same text elsewhere is not chosen.
        rule.onNode(hasText(app.getString(R.string.secure_folder_save)) and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        // The new PIN must verify, which shows it was saved.
        rule.waitUntil(5_000) { preferences.verifyPin("1357") }
    }

    /** The dock's change-question dialog asks for the PIN, then stores a preset question with its answer. */
    @Test
    @Config(qualifiers = "w320dp-h891dp")
    fun theDockChangesTheSecurityQuestion() {
        unlock()
        waitForText(app.getString(R.string.secure_folder_empty_title))
        button(app.getString(R.string.secure_folder_change_security_question)).performSemanticsAction(SemanticsActions.OnClick)
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("2468")
        button(app.getString(R.string.secure_folder_next)).performClick()
        // The preset question's string is kept so the stored question can be compared against it.
        val preset = app.getString(R.string.secure_folder_question_birth_city)
        rule.onNode(hasText(preset) and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        // The answer goes into the second text field on the dialog.
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("Lyon")
        rule.onNode(hasText(app.getString(R.string.secure_folder_save)) and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        rule.waitUntil(5_000) { preferences.securityQuestion.get() == preset }
    }

    /** The dock's fingerprint box turns biometric unlock on; the gate then offers the biometric prompt. */
    @Test
    fun theDockTurnsOnBiometricUnlockWhichTheGateThenOffers() {
        // The BiometricManager from the application and the one from the activity are both set up,
        // so a check through either one reports a strong biometric as available.
        for (context in listOf(app, rule.activity)) Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java))
            .apply { setCanAuthenticate(true); setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG) }
        unlock()
        waitForText(app.getString(R.string.secure_folder_empty_title))
        // Ticking the box should turn the biometric preference on.
        button(app.getString(R.string.secure_folder_use_fingerprint)).performClick()
        rule.waitUntil(5_000) { preferences.isBiometricEnabled.get() }
        // Going back leaves the folder, and the scrollable settings list then shows again.
        rule.onAllNodesWithContentDescription(app.getString(R.string.action_back))[0].performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(hasScrollAction()).fetchSemanticsNodes().isNotEmpty() }
        // The settings entry may sit below the fold, so the list is scrolled to it before it is
        // tapped.
        rule.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText(app.getString(R.string.secure_folder_title)))
        rule.onNodeWithText(app.getString(R.string.secure_folder_title)).performClick()
        // Reopening the folder leads to the gate, which now shows a clickable fingerprint option
        // because the preference is on.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(app.getString(R.string.secure_folder_use_fingerprint)) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
    }
}
