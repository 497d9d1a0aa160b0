/*
 * Hosts single settings screens one at a time, each on a back stack holding only itself, and
 * checks what their rows store. Every preference object is built on one AndroidPreferenceStore and
 * registered in Koin, so the screens write into the same objects the assertions read. Most tests
 * tap through click and read back in runOnIdle. Some write preferences or font files before show,
 * so the screen composes with that data. fontNamed builds the font that the font picker test
 * copies in.
 */
package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.R
import com.torrivex.app.createHostedComposeRule
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.DecoderPreferences
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.preferences.GesturePreferences
import com.torrivex.app.preferences.PortraitPlaybackControlsPosition
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.utils.LocalBackStack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction

/** The settings screens the settings home opens store what their rows are set to. */
@RunWith(RobolectricTestRunner::class)
class SettingsDestinationScreensTest {
    @get:Rule
    val rule = createHostedComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * One store sits under all the preference objects below, so a value a screen writes is visible
     * through the field the test asserts on.
     */
    private val store = AndroidPreferenceStore(app)
    private val decoder = DecoderPreferences(store)
    private val gestures = GesturePreferences(store)
    private val subtitles = SubtitlesPreferences(store)
    private val folders = FoldersPreferences(store)
    private val appearance = AppearancePreferences(store)
    private val player = com.torrivex.app.preferences.PlayerPreferences(store)

    @Before
    fun setUp() {
        @Suppress("UNCHECKED_CAST") // the library's dialogs read their texts through the resources provider the manifest registers
        org.robolectric.Robolectric.setupContentProvider(Class.forName("org.jetbrains.compose.resources.AndroidContextProvider") as Class<android.content.ContentProvider>, "com.torrivex.app.resources.AndroidContextProvider")
        // Each single returns one of the fields above, so Koin hands out the very objects the
        // assertions read.
        startKoin { modules(module { single { decoder }; single { gestures }; single { subtitles }; single { folders }; single { appearance }; single { com.torrivex.app.preferences.AdvancedPreferences(store) }; single { player }; single { com.github.k1rakishou.fsaf.FileManager(app) } }) }
    }

    @After
    fun tearDown() = stopKoin().let { }

    /**
     * Creates a new back stack holding only the screen being shown.
     */
    private fun show(screen: Screen) {
        val backStack = NavBackStack<NavKey>(screen)
        rule.setContent { CompositionLocalProvider(LocalBackStack provides backStack) { screen.Content() } }
    }

    /**
     * click does not scroll, so the row must already be composed; it is used for rows near the top
     * or inside opened dialogs.
     */
    private fun click(text: String) = rule.onAllNodes(hasText(text) and hasClickAction())[0].performClick()

    @Test
    fun decoderSwitchStoresGpuNext() {
        show(DecoderPreferencesScreen)
        click(app.getString(R.string.pref_decoder_gpu_next_title))
        rule.runOnIdle { assertEquals(true, decoder.gpuNext.get()) }
    }

    @Test
    fun gestureSwitchStoresTheBrightnessGesture() {
        show(GesturePreferencesScreen)
        click(app.getString(R.string.pref_player_gestures_brightness))
        // The expected false after one tap means the brightness gesture switch starts on.
        rule.runOnIdle { assertEquals(false, gestures.brightnessGesture.get()) }
    }

    @Test
    fun doubleTapLeftActionIsPickedFromTheGestureList() {
        show(GesturePreferencesScreen)
        // The row sits below the screen's first rows: its click is sent as the semantics action.
        rule.onAllNodes(hasText(app.getString(R.string.pref_gesture_double_tap_left_title)) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        click(app.getString(R.string.pref_gesture_double_tap_play))
        rule.runOnIdle { assertEquals(com.torrivex.app.ui.player.SingleActionGesture.PlayPause, gestures.leftSingleActionGesture.get()) }
    }

    @Test
    fun holdSpeedIsSnappedToAListedMultiplier() {
        // 1.3 lies between the listed multipliers and is snapped to 1.5, while 0.2 is snapped to
        // 0.
        assertEquals(1.5f, snapHoldSpeedBoost(1.3f))
        assertEquals(0f, snapHoldSpeedBoost(0.2f))
    }

    @Test
    fun subtitlesPreferredLanguagesAreStored() {
        show(SubtitlesPreferencesScreen)
        click(app.getString(R.string.pref_preferred_languages))
        // Replaces the whole content of the first text field, so any stored value is overwritten
        // rather than added to.
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("en,fr")
        click(app.getString(android.R.string.ok))
        // The text is stored exactly as typed, commas included, without being split.
        rule.runOnIdle { assertEquals("en,fr", subtitles.preferredLanguages.get()) }
    }

    @Test
    fun subtitlesSourcesCardStoresTheSearchModeAndAKeyedSource() {
        show(SubtitlesPreferencesScreen)
        val mode = hasText(app.getString(R.string.pref_subtitles_search_mode_title)) and hasClickAction()
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(mode)
        rule.onAllNodes(mode)[0].performClick()
        // The option is found by the enum's displayName, the same text the dialog shows.
        click(com.torrivex.app.repository.subtitle.OnlineSubtitleSearchMode.SUBHUB.displayName)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("Jimaku"))
        click("Jimaku")
        rule.runOnIdle {
            assertEquals(com.torrivex.app.repository.subtitle.OnlineSubtitleSearchMode.SUBHUB, subtitles.onlineSubtitleSearchMode.get())
            // A keyed source is chosen beside "all" (every keyless source), and its key is asked for.
            assertEquals(setOf("all", "jimaku"), subtitles.subtitleHubSources.get())
        }
        // Scrolling fails unless the Jimaku API key row exists, which shows that the keyed source
        // asks for its key.
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(app.getString(R.string.pref_jimaku_api_key_title)))
    }

    @Test
    fun subtitleFontIsPickedByTheFamilyNameReadFromTheCopiedFont() {
        // The copied fonts are listed by the family their name table gives, not by file name; a file
        // that is no font is left out.
        val fonts = java.io.File(app.filesDir, "fonts").apply { mkdirs() }
        // The file name differs from the family name, so the test shows that the list uses the
        // name table.
        fonts.resolve("COPIED.TTF").writeBytes(fontNamed("Test Sans"))
        // Plain text in an .otf file, which the picker must leave out of the list.
        fonts.resolve("broken.otf").writeText("not a font")
        show(SubtitlesPreferencesScreen)
        val row = hasText(app.getString(R.string.player_sheets_sub_typography_font)) and hasClickAction()
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(row)
        rule.onAllNodes(row)[0].performClick()
        // The font list is filled after the dialog opens, so the test waits for the family name to
        // show.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Test Sans") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        click("Test Sans")
        rule.runOnIdle { assertEquals("Test Sans", subtitles.font.get()) }
    }

    /** A font file that holds only its name table, whose family (name id 1, Windows, English) is [family]. */
    private fun fontNamed(family: String): ByteArray {
        val name = family.toByteArray(Charsets.UTF_16BE)
        // The table header of three shorts and one record of six shorts make 18 bytes, so the
        // string starts at offset 18 and its record offset is 0. For Test Sans, 9 UTF-16
        // characters give 18 bytes and a 36-byte table.
        val table = java.nio.ByteBuffer.allocate(18 + name.size).putShort(0).putShort(1).putShort(18)
            .putShort(3).putShort(1).putShort(0x409).putShort(1).putShort(name.size.toShort()).putShort(0).put(name).array()
        // A 12-byte header and one 16-byte table entry make 28 bytes, which is why the table's
        // offset is 28. The length entry is table.size, 36 for Test Sans, giving 64 bytes in all.
        return java.nio.ByteBuffer.allocate(28 + table.size).putInt(0x00010000).putShort(1).putShort(16).putShort(0).putShort(0)
            .putInt(0x6E616D65).putInt(0).putInt(28).putInt(table.size).put(table).array()
    }

    @Test
    fun playerControlsStoreThePortraitButtonPosition() {
        show(PlayerControlsPreferencesScreen)
        click(app.getString(R.string.ui_portrait_playback_buttons))
        // The first tap opens a choice list, and the second picks the option matched by its
        // displayName.
        click(PortraitPlaybackControlsPosition.BelowSeekbar.displayName)
        rule.runOnIdle { assertEquals(PortraitPlaybackControlsPosition.BelowSeekbar, appearance.portraitPlaybackControlsPosition.get()) }
    }

    @Test
    fun playerControlsShowTheLegendOfTheButtonIcons() {
        show(PlayerControlsPreferencesScreen)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(app.getString(R.string.btn_label_bookmarks)))
        // single() requires exactly one legend heading once the bookmarks label has been scrolled
        // into view.
        rule.onAllNodes(hasText(app.getString(R.string.ui_icons_legend))).fetchSemanticsNodes().single()
    }

    @Test
    fun hideControlsDelayTypedInItsDialogIsStored() {
        show(PlayerControlsPreferencesScreen)
        click(app.getString(R.string.pref_player_display_hide_player_control_time))
        // Typed as text and read back as the Int 2500.
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("2500")
        click(app.getString(R.string.generic_ok))
        rule.runOnIdle { assertEquals(2500, player.playerTimeToDisappear.get()) }
    }

    @Test
    fun removingAnExcludedFolderFreesItForBothLibraries() {
        folders.blacklistedFolders.set(setOf("/a", "/b"))
        folders.blacklistedAudioFolders.set(setOf("/a"))
        show(FoldersPreferencesScreen)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("/b"))
        // The first delete button belongs to /a: /a leaves both lists while /b stays.
        rule.onAllNodes(hasContentDescription(app.getString(R.string.delete)) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        rule.runOnIdle {
            assertEquals(setOf("/b"), folders.blacklistedFolders.get())
            assertEquals(emptySet<String>(), folders.blacklistedAudioFolders.get())
        }
    }

    @Test
    fun clearAllAsksFirstThenEmptiesBothExcludedLists() {
        folders.blacklistedFolders.set(setOf("/a"))
        // The two lists hold different folders, so both ending empty shows that the action clears
        // each list, not only one.
        folders.blacklistedAudioFolders.set(setOf("/c"))
        show(FoldersPreferencesScreen)
        val clearAll = hasText(app.getString(R.string.pref_folders_clear_all)) and hasClickAction()
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(clearAll)
        rule.onAllNodes(clearAll)[0].performClick()
        // The confirm title must be shown before OK is tapped, so the clear is asked about first.
        rule.onAllNodes(hasText(app.getString(R.string.pref_folders_clear_all_confirm_title))).fetchSemanticsNodes().single()
        rule.onAllNodes(hasText(app.getString(android.R.string.ok)) and hasClickAction())[0].performClick()
        rule.runOnIdle {
            assertEquals(emptySet<String>(), folders.blacklistedFolders.get())
            assertEquals(emptySet<String>(), folders.blacklistedAudioFolders.get())
        }
    }

    @Test
    fun clearingACustomButtonSlotEmptiesOnlyThatSlot() {
        val kept = CustomButton("button2", "Kept", "", "", "print(2)", true, CustomButtonScriptLanguage.LUA)
        val slots = CustomButtonSlots(listOf(CustomButton("button1", "Gone", "", "", "print(1)", true, CustomButtonScriptLanguage.LUA), kept))
        // The slots are stored as one JSON string encoded with the slots serializer.
        player.customButtons.set(kotlinx.serialization.json.Json.encodeToString(CustomButtonSlots.serializer(), slots))
        show(CustomButtonScreen)
        rule.onAllNodes(hasContentDescription(app.getString(R.string.delete)) and hasClickAction())[0].performClick()
        // take(2) compares only the two filled slots: slot one is now null and slot two still
        // holds the kept button.
        rule.runOnIdle { assertEquals(listOf(null, kept), readCustomButtonSlots(player.customButtons.get()).take(2)) }
    }
}
