/*
 * Drives the player's Compose controls under Robolectric as a user would, with the controls shown
 * over a paused file. Each test finds a button, slider or sheet row by its content description,
 * text or tag, and acts on it with a click, a touch gesture or a semantics action. It then polls
 * the shared PlaybackSession's properties, the view model's flows or stored preferences until the
 * expected effect arrives, because clicks reach the session asynchronously. PlaybackSession is
 * shared across tests, so the repeat and shuffle test turns both modes back off, and the clip test
 * cancels its export. Tests that need other media load it into the same session, through loadfile
 * or startMediaLoad, after setup has opened the default clip.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextReplacement
import com.torrivex.app.ui.player.Sheets
import com.torrivex.app.ui.player.clip.ClipExportManager
import com.torrivex.app.ui.player.clip.`ClipExportState$Idle`
import org.junit.Assert.assertEquals
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import com.torrivex.app.ui.player.scopes.MediaScopeTab
import com.torrivex.app.ui.player.Panels
import kotlinx.coroutines.flow.update
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import com.torrivex.app.database.entities.PlaybackStateEntity
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.SeekbarStyle
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.unit.dp
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.ui.player.PlaybackPhase
import com.torrivex.app.ui.player.Debanding
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerTestBase
import com.torrivex.app.ui.player.PlayerTestMedia
import com.torrivex.app.ui.player.forLocalPath
import com.torrivex.app.ui.player.areControlsLocked
import kotlinx.coroutines.runBlocking
import kotlin.concurrent.withLock
import java.io.File
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The player's controls as a user drives them, over a file opened with a VIEW intent. */
@RunWith(RobolectricTestRunner::class)
class PlayerControlsTest : PlayerTestBase() {
    /**
     * The empty rule hosts no content of its own; it finds the composition that the launched
     * PlayerActivity sets.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Assigned in setup before every test, so each test sees the activity that holds the freshly
     * opened clip.
     */
    private lateinit var activity: PlayerActivity

    @Before
    fun openFile() {
        // A 60-second mkv with an audio track and an empty chapter list; tests that compute
        // positions (the middle at 30 s, the remaining time from 15 s) rely on that length.
        activity = openLoaded(PlayerTestMedia.mkv(folder.newFile("clip.mkv"), 60, emptyList(), audio = true))
        // Paused so time-pos holds still; the tests that expect an exact second after a seek
        // depend on playback not moving on.
        PlaybackSession.setPropertyBoolean("pause", true)
        // Without this the control buttons are not in the semantics tree and the lookups by
        // content description find nothing.
        activity.viewModel.showControls()
    }

    /**
     * Shorthand that hands the label and the condition to PlayerTestMedia.awaitTrue.
     */
    private fun awaitTrue(what: String, condition: () -> Boolean) = PlayerTestMedia.awaitTrue(what, condition)

    @Test
    fun playPauseButtonTogglesThePause() {
        // Setup left playback paused, so the first press must start it and the second must pause
        // it again.
        compose.onNodeWithContentDescription("Play or pause").performClick()
        awaitTrue("playing") { PlaybackSession.getPropertyBoolean("pause") == false }
        compose.onNodeWithContentDescription("Play or pause").performClick()
        awaitTrue("paused") { PlaybackSession.getPropertyBoolean("pause") == true }
    }

    @Test
    fun controlsDrawerShowsTheButtonsTheRowLeavesOut() {
        // The Bookmarks button sits in the drawer, not in the main row, so the drawer is opened
        // first and the button is scrolled into view.
        compose.onNodeWithContentDescription("Controls drawer").performClick()
        compose.onNodeWithContentDescription("Bookmarks").performScrollTo().performClick()
        // The bookmarks entry is expected to open the Chapters sheet.
        awaitTrue("chapters sheet") { activity.viewModel.sheetShown.value == com.torrivex.app.ui.player.Sheets.Chapters }
    }

    /** The drawer's repeat and shuffle buttons set the queue's repeat mode and shuffle. */
    @Test
    fun drawerRepeatAndShuffleButtonsSetTheQueueModes() {
        compose.onNodeWithContentDescription("Controls drawer").performClick()
        // From OFF, one press moves the repeat mode to ALL; the second press below returns it to
        // OFF, so this test expects a two-step cycle between those two modes.
        compose.onNodeWithContentDescription("Repeat mode").performScrollTo().performClick()
        awaitTrue("repeat all") { PlaybackSession.queue.value.repeatMode == com.torrivex.app.ui.player.RepeatMode.ALL }
        compose.onNodeWithContentDescription("Shuffle").performScrollTo().performClick()
        awaitTrue("shuffle on") { PlaybackSession.queue.value.shuffleEnabled }
        // The session outlives the test: both go back off.
        compose.onNodeWithContentDescription("Repeat mode").performScrollTo().performClick()
        compose.onNodeWithContentDescription("Shuffle").performScrollTo().performClick()
        // Both modes are checked in one poll, so the wait ends only once both restores have
        // landed.
        awaitTrue("repeat and shuffle off") { PlaybackSession.queue.value.repeatMode == com.torrivex.app.ui.player.RepeatMode.OFF && !PlaybackSession.queue.value.shuffleEnabled }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "+land")
    fun landscapeBottomRightRowOpensTheSpeedSheet() {
        // The landscape qualifier is what puts the Speed button in the bottom-right row this test
        // targets.
        compose.onNodeWithContentDescription("Speed").performClick()
        awaitTrue("speed sheet") { activity.viewModel.sheetShown.value == com.torrivex.app.ui.player.Sheets.PlaybackSpeed }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "+land")
    fun landscapeTopRightCornerLocksTheControls() {
        // Substring match, since the button's description only has to contain "Lock".
        compose.onNodeWithContentDescription("Lock", substring = true).performClick()
        awaitTrue("locked") { activity.viewModel.areControlsLocked.value }
    }

    @Test
    fun seekBarSeeksWhereItIsLetGo() {
        // SetProgress takes seconds here: 30 on the 60-second clip is expected to land exactly at
        // time-pos 30.
        compose.onNodeWithContentDescription("Seek bar").performSemanticsAction(SemanticsActions.SetProgress) { it(30f) }
        // toInt truncates, so any position from 30.0 up to just under 31 passes.
        awaitTrue("at 30 s") { PlaybackSession.getPropertyDouble("time-pos")!!.toInt() == 30 }
    }

    @Test
    fun seekBarDragThatIsCancelledStillEndsTheSeek() {
        // The drag starts 10 px in from the left edge, moves to the centre and is cancelled rather
        // than released, the path where no normal release ends the seek.
        compose.onNodeWithContentDescription("Seek bar").performTouchInput { down(centerLeft + Offset(10f, 0f)); moveTo(center); cancel() }
        compose.waitForIdle()
        // The timer follows playback again instead of holding the dragged position.
        PlaybackSession.command("seek", "50", "absolute")
        // A seek to 50 must show up as "0:50", which only happens once the bar has stopped holding
        // the dragged position.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("0:50").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun wavySeekBarOfTheAppearanceSettingsSeeks() {
        // Written through a new AndroidPreferenceStore over the same context, so the running
        // player sees the change without a restart.
        AppearancePreferences(AndroidPreferenceStore(context)).seekbarStyle.set(SeekbarStyle.WAVY)
        // The wavy style is expected to relayout the bar at 24 dp; runCatching turns the failing
        // assertion into a retry until the new style is drawn.
        compose.waitUntil(5_000) { runCatching { compose.onNodeWithContentDescription("Seek bar").assertHeightIsEqualTo(24.dp) }.isSuccess }
        compose.onNodeWithContentDescription("Seek bar").performSemanticsAction(SemanticsActions.SetProgress) { it(20f) }
        awaitTrue("at 20 s") { PlaybackSession.getPropertyDouble("time-pos")!!.toInt() == 20 }
    }

    @Test
    fun tapTogglesControlsAndDoubleTapOnTheRightSeeksForward() {
        // The gesture layer times taps by the wall clock and its timers by the frame clock.
        fun gesture(input: androidx.compose.ui.test.TouchInjectionScope.() -> Unit) {
            // The 300 ms real sleep keeps successive gestures apart on the wall clock, so two
            // single taps are not read as one double tap; advancing the frame clock by 1 s lets
            // any timer left by the previous gesture expire.
            Thread.sleep(300)
            compose.mainClock.advanceTimeBy(1_000)
            compose.onNodeWithTag("player_gestures").performTouchInput(input)
            compose.waitForIdle()
            // After the input, a further 500 ms of frame time lets the timers started by this
            // gesture fire, so its effect lands before the poll.
            compose.mainClock.advanceTimeBy(500)
        }
        // A tap at mid-width and 30 % height; the first tap hides the controls that setup showed,
        // and the second brings them back.
        gesture { click(Offset(width * 0.5f, height * 0.3f)) }
        awaitTrue("controls hidden") { !activity.viewModel.controlsShown.value }
        gesture { click(Offset(width * 0.5f, height * 0.3f)) }
        awaitTrue("controls shown") { activity.viewModel.controlsShown.value }

        val before = PlaybackSession.getPropertyDouble("time-pos")!!
        // The double tap at 90 % of the width falls on the right side, which should seek forward.
        gesture { doubleClick(Offset(width * 0.9f, height * 0.3f)) }
        // For a 10-second step, allowing 0.5 s of slack: from 0 s, any position of 9.5 s or later
        // passes.
        awaitTrue("seeked 10 s") { PlaybackSession.getPropertyDouble("time-pos")!! >= before + 9.5 }
    }

    @Test
    fun scopesButtonOpensItsSheetWhoseSettingsShowTheWaveformAndAreStored() {
        // The Scopes button may be off screen, so it is scrolled to before the click.
        compose.onNodeWithContentDescription("Scopes").performScrollTo().performClick()
        awaitTrue("scopes sheet") { activity.viewModel.sheetShown.value == Sheets.Scopes }
        // Picks the audio waveform as the scope to show.
        compose.onNodeWithText("Audio waveform").performClick()
        // A toggleable node inside the sheet tagged player_sheet, which this test uses as the
        // overlay switch; it is reused below to turn the overlay off and on.
        val shown = isToggleable() and androidx.compose.ui.test.hasAnyAncestor(androidx.compose.ui.test.hasTestTag("player_sheet"))
        compose.onNode(shown).performClick()
        // The overlay is visible once a node described as "Audio waveform" appears.
        compose.waitUntil(5_000) { compose.onAllNodesWithContentDescription("Audio waveform").fetchSemanticsNodes().isNotEmpty() }
        // SetProgress of 30 on the frame-rate slider should limit the overlay to 30 fps.
        compose.onNodeWithTag("scopes_frame_rate").performSemanticsAction(SemanticsActions.SetProgress) { it(30f) }
        val stored = com.torrivex.app.preferences.PlayerPreferences(AndroidPreferenceStore(context)).mediaScopeFrameRate
        // Checks both the stored preference and the view model's UI state, so a value kept in only
        // one of them fails.
        awaitTrue("30 fps stored") { stored.get() == 30 && activity.viewModel._mediaScopesUiState.value.frameRateLimit == 30 }
        compose.onNode(shown).performClick()
        awaitTrue("scopes closed") { !activity.viewModel._mediaScopesUiState.value.overlayVisible }
        // Turning the overlay off keeps the chosen Audio tab in the UI state.
        assertEquals(MediaScopeTab.Audio, activity.viewModel._mediaScopesUiState.value.tab)

        // Shown again, the sheet closed by back: a tap in the middle of the waveform seeks to the middle of the file.
        compose.onNode(shown).performClick()
        // Back is sent on the UI thread through the activity's dispatcher, closing the sheet
        // without touching the overlay.
        compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        awaitTrue("sheet closed") { activity.viewModel.sheetShown.value == Sheets.None }
        compose.waitUntil(5_000) { compose.onAllNodesWithContentDescription("Audio waveform").fetchSemanticsNodes().isNotEmpty() }
        // The centre of the waveform maps to half the duration: 60 s / 2 = 30 s.
        compose.onNodeWithContentDescription("Audio waveform").performTouchInput { click(center) }
        // Allows one second either side for rounding in the tap-to-time mapping.
        awaitTrue("at 30 s") { PlaybackSession.getPropertyDouble("time-pos")!!.toInt() in 29..31 }
    }

    /** The mode's row sets it through merged/text/DispatchLambda 4. */
    @Test
    fun hdrPanelPassesHdrThroughAndCloses() {
        compose.onNodeWithContentDescription("HDR").performScrollTo().performClick()
        compose.onNodeWithText("HDR passthrough").performClick()
        // Passthrough is expected to set the target-colorspace-hint property to true.
        awaitTrue("HDR passthrough") { PlaybackSession.getPropertyBoolean("target-colorspace-hint") == true }
        compose.onNodeWithContentDescription("Close panel").performClick()
        awaitTrue("panel closed") { activity.viewModel.panelShown.value == Panels.None }
    }

    @Test
    fun verticalFlipButtonFlipsTheVideoAndBack() {
        compose.onNodeWithContentDescription("Vertical flip").performScrollTo().performClick()
        // The flip is a labelled entry in the vf filter chain; orEmpty keeps a null property from
        // failing the check.
        awaitTrue("flipped") { PlaybackSession.getPropertyString("vf").orEmpty().contains("@mpvrx_vflip:vflip") }
        compose.onNodeWithContentDescription("Vertical flip").performScrollTo().performClick()
        // The second press must both remove the labelled filter and clear the view model's flip
        // flag.
        awaitTrue("not flipped") { !PlaybackSession.getPropertyString("vf").orEmpty().contains("@mpvrx_vflip") && !activity.viewModel._transformState.value.isVerticalFlipped }
    }

    @Test
    fun ambientButtonTurnsAmbienceOnAndStoresIt() {
        compose.onNodeWithContentDescription("Ambient").performScrollTo().performClick()
        // Checks both the live flow and the stored preference, since the button must persist the
        // choice too.
        awaitTrue("ambience on") { activity.viewModel.isAmbientEnabled.value && activity.viewModel.playerPreferences.isAmbientEnabled.get() }
    }

    @Test
    fun speedSheetSetsTheSpeed() {
        // Before any change, the Speed button shows "1.0", which confirms the starting speed.
        compose.onNodeWithText("1.0").assertExists()
        compose.onNodeWithContentDescription("Speed").performClick()
        compose.onNodeWithText("1.5x").performClick()
        // 1.5 is exactly representable as a double, so plain equality is reliable here.
        awaitTrue("speed 1.5") { PlaybackSession.getPropertyDouble("speed") == 1.5 }
    }

    @Test
    fun audioSheetSelectsTheTrackAndTheChannels() {
        // Deselects audio first, so picking the track is a visible change to aid "1".
        PlaybackSession.setPropertyString("aid", "no")
        compose.onNodeWithContentDescription("Audio").performClick()
        // A Matroska track's language is English unless it says otherwise.
        compose.onNodeWithText("English").performClick()
        awaitTrue("audio track 1") { PlaybackSession.getPropertyString("aid") == "1" }
        compose.onNodeWithText("Mono").performClick()
        // Mono must reach both the audio-channels property and the stored preference, whose enum
        // name is "Mono".
        awaitTrue("mono") { PlaybackSession.getPropertyString("audio-channels") == "mono" && activity.viewModel.audioPreferences.audioChannels.get().name == "Mono" }
        // The DRC chip sits lower in the sheet, so it is scrolled into view first.
        compose.onNodeWithText("Audio DRC").performScrollTo().performClick()
        awaitTrue("DRC chip on") { activity.viewModel.audioPreferences.drcEnabled.get() }
    }

    @Test
    fun subtitleSheetSelectsAndTurnsOffTheTrack() {
        // A one-cue SRT, shown from 1 s to 3 s, written next to the clip.
        val srt = File(folder.root, "clip.srt").apply { writeText("1\n00:00:01,000 --> 00:00:03,000\nHello\n") }
        // The "auto" flag adds the track without forcing it on, so the sheet's pick is what
        // selects it.
        PlaybackSession.command("sub-add", srt.path, "auto")
        compose.onNodeWithContentDescription("Subtitles").performClick()
        compose.onNodeWithText("clip.srt").performClick()
        // The clip has no embedded subtitles, so the added file is track 1.
        awaitTrue("subtitle 1") { PlaybackSession.getPropertyString("sid") == "1" }
        compose.onNodeWithText("Off").performClick()
        awaitTrue("subtitles off") { PlaybackSession.getPropertyString("sid") == "no" }
    }

    @Test
    fun pickingASubtitleAfterOffTurnsAutoEnableBackOnAndReappliesTheLayout() {
        val srt = File(folder.root, "clip.srt").apply { writeText("1\n00:00:01,000 --> 00:00:03,000\nHello\n") }
        PlaybackSession.command("sub-add", srt.path, "auto")
        // The ASS override is turned on beforehand, so reapplying the layout must show up as
        // sub-ass-override "force".
        activity.viewModel.subtitlesPreferences.overrideAssSubs.set(true)
        compose.onNodeWithContentDescription("Subtitles").performClick()
        // Picking Off also clears the auto-enable preference.
        compose.onNodeWithText("Off").performClick()
        awaitTrue("auto-enable off") { !activity.viewModel.subtitlesPreferences.autoEnableSubtitles.get() }
        // The sheet is reopened only if choosing Off closed it, so the test works either way.
        if (compose.onAllNodesWithText("clip.srt").fetchSemanticsNodes().isEmpty()) compose.onNodeWithContentDescription("Subtitles").performClick()
        compose.onNodeWithText("clip.srt").performClick()
        awaitTrue("auto-enable on, ASS overridden") {
            activity.viewModel.subtitlesPreferences.autoEnableSubtitles.get() && PlaybackSession.getPropertyString("sub-ass-override") == "force"
        }
    }

    @Test
    fun audioDelayPanelSetsTheDelayAndStoresTheDefaultAndNormalisation() {
        compose.onNodeWithContentDescription("Audio delay").performClick()
        // Two nodes carry the "Audio delay" description; requiring SetProgress picks the slider,
        // not the button that opened the panel.
        compose.onNode(hasContentDescription("Audio delay") and SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(0.25f) }
        awaitTrue("audio delay 0.25") { PlaybackSession.getPropertyDouble("audio-delay") == 0.25 }
        compose.onNodeWithText("Set as default delay").performClick()
        val preferences = activity.viewModel.audioPreferences
        // The delay is stored in milliseconds: 0.25 s becomes 250.
        awaitTrue("default 250 ms") { preferences.defaultAudioDelay.get() == 250 }
        // The first toggleable node in the panel is expected to be the normalisation switch.
        compose.onAllNodes(isToggleable())[0].performClick()
        awaitTrue("normalisation on") { preferences.volumeNormalization.get() }
    }

    /** Issue 43: "Make default speed" at 1.5x and "Set as default delay" at +250 ms are where the next file starts. */
    @Test
    fun defaultSpeedAndAudioDelayAreTheNextFilesOwn() {
        compose.onNodeWithContentDescription("Speed").performClick()
        compose.onNodeWithText("1.5x").performClick()
        compose.onNodeWithText("Make default speed").performClick()
        // Closes the speed sheet so the Audio delay button can be reached.
        compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithContentDescription("Audio delay").performClick()
        compose.onNode(hasContentDescription("Audio delay") and SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(0.25f) }
        compose.onNodeWithText("Set as default delay").performClick()
        // Finished on the UI thread so the activity goes through its normal teardown.
        compose.runOnUiThread { activity.finish() }
        // Closed, the idle core is later destroyed (reapIdleMpvCore), so the next file opens on a fresh one.
        PlaybackSession.nativeLock.withLock { if (PlaybackSession.initialized) PlaybackSession.destroyLocked() }
        // A different, 30-second file opened with no speed or delay set.
        open(PlayerTestMedia.mkv(folder.newFile("next.mkv"), 30, emptyList(), audio = true))
        // The new file starts at 1.5x and +0.25 s from the stored defaults alone.
        awaitTrue("1.5x, +250 ms") { PlaybackSession.getPropertyDouble("speed") == 1.5 && PlaybackSession.getPropertyDouble("audio-delay") == 0.25 }
    }

    /** The drawer's Equalizer opens its sheet: the switch puts the bands in the audio chain, a preset and a band's slider set gains. */
    @Test
    fun equalizerSheetTurnsOnAndAPresetAndABandSetTheGains() {
        compose.onNodeWithContentDescription("Controls drawer").performClick()
        // OnClick runs the node's click action directly, without a touch that has to hit its
        // on-screen bounds.
        compose.onNodeWithContentDescription("Equalizer").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNode(isToggleable() and androidx.compose.ui.test.hasAnyAncestor(androidx.compose.ui.test.hasTestTag("player_sheet"))).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Bass boost").performSemanticsAction(SemanticsActions.OnClick)
        // With the switch on, Bass boost is expected to add a labelled lavfi equalizer whose first
        // band, at 31 Hz, has gain 6.
        awaitTrue("bass boost in the chain") { PlaybackSession.getPropertyString("af").orEmpty().contains("@audio_eq:lavfi=[equalizer=f=31:width_type=o:width=1:g=6,") }
        // Band index 9 is the 16 kHz band, the last one, which is why the expected text ends with
        // the closing bracket.
        compose.onNodeWithTag("equalizer_band_9").performSemanticsAction(SemanticsActions.SetProgress) { it(-4f) }
        awaitTrue("16 kHz at -4 dB") { PlaybackSession.getPropertyString("af").orEmpty().contains("equalizer=f=16000:width_type=o:width=1:g=-4]") }
    }

    @Test
    fun subtitleDelayPanelSetsTheDelay() {
        compose.onNodeWithContentDescription("Subtitle delay").performClick()
        // As with audio delay, the slider is told apart from the panel button by its SetProgress
        // action; the value is in seconds.
        compose.onNode(hasContentDescription("Subtitle delay") and SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(-1.5f) }
        awaitTrue("subtitle delay -1.5") { PlaybackSession.getPropertyDouble("sub-delay") == -1.5 }
    }

    /** The preset chip applies its values through merged/text/DispatchLambda 6. */
    @Test
    fun filtersPanelAppliesAPresetSetsAFilterAndResetsThem() {
        compose.onNodeWithContentDescription("Filters").performClick()
        compose.onNodeWithText("Vivid").performClick()
        // The Vivid preset is expected to set saturation to 30 and contrast to 10.
        awaitTrue("vivid preset") { PlaybackSession.getPropertyInt("saturation") == 30 && PlaybackSession.getPropertyInt("contrast") == 10 }
        compose.onNodeWithContentDescription("Brightness").performSemanticsAction(SemanticsActions.SetProgress) { it(20f) }
        awaitTrue("brightness 20") { PlaybackSession.getPropertyInt("brightness") == 20 }
        // More than one Reset is shown, and the first resets the filters.
        compose.onAllNodesWithText("Reset")[0].performScrollTo().performClick()
        // Reset zeroes both the slider-set brightness and the preset's saturation.
        awaitTrue("filters reset") { PlaybackSession.getPropertyInt("brightness") == 0 && PlaybackSession.getPropertyInt("saturation") == 0 }
        // A direct check is enough here, as the poll above has already seen the reset.
        check(activity.viewModel.decoderPreferences.brightnessFilter.get() == 0)
    }

    /** The deband card's CPU toggle (MpvHelpScreenLambda14 27) stores the mode. */
    @Test
    fun debandCpuToggleStoresTheMode() {
        compose.onNodeWithContentDescription("Filters").performClick()
        // OnClick reaches the CPU option after scrolling, without hit-testing its bounds.
        compose.onNodeWithText("CPU").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        awaitTrue("cpu deband") { activity.viewModel.decoderPreferences.debanding.get() == Debanding.Cpu }
    }

    @Test
    fun aspectSheetCropsAndOverridesTheRatio() {
        compose.onNodeWithContentDescription("Aspect").performClick()
        compose.onNodeWithText("Crop").performClick()
        // Crop is expected to set panscan to its maximum, 1.0.
        awaitTrue("cropped") { PlaybackSession.getPropertyDouble("panscan") == 1.0 }
        compose.onNodeWithText("4:3").performClick()
        // The expected value is 4.0 / 3, the same double the override should hold, so exact
        // equality holds.
        awaitTrue("4:3") { PlaybackSession.getPropertyDouble("video-aspect-override") == 4.0 / 3 }
    }

    @Test
    fun abLoopButtonsSetAndClearTheLoopPoints() {
        compose.onNodeWithContentDescription("A-B loop").performScrollTo().performClick()
        // The position is set directly, so pressing A captures 10 s without waiting for playback.
        PlaybackSession.setPropertyDouble("time-pos", 10.0)
        compose.onNodeWithText("A").performClick()
        // The loop points come back as strings; they are parsed and truncated before comparing to
        // whole seconds.
        awaitTrue("loop a at 10 s") { PlaybackSession.getPropertyString("ab-loop-a")?.toDoubleOrNull()?.toInt() == 10 }
        PlaybackSession.setPropertyDouble("time-pos", 20.0)
        compose.onNodeWithText("B").performScrollTo().performClick()
        awaitTrue("loop b at 20 s") { PlaybackSession.getPropertyString("ab-loop-b")?.toDoubleOrNull()?.toInt() == 20 }
        compose.onNodeWithContentDescription("Clear loop").performScrollTo().performClick()
        // Clearing resets both points to "no", the session's value for an unset loop point.
        awaitTrue("loop cleared") { PlaybackSession.getPropertyString("ab-loop-a") == "no" && PlaybackSession.getPropertyString("ab-loop-b") == "no" }
    }

    @Test
    fun chaptersSheetListsTheFilesChaptersAndATapGoesToOne() {
        // A 60-second film with chapters starting at 0, 20 and 50 s.
        val film = PlayerTestMedia.mkv(File(folder.root, "film.mkv"), 60, listOf("Opening" to 0, "Story" to 20, "Credits" to 50))
        // Loads into the running session, replacing the clip without a new activity.
        PlaybackSession.command("loadfile", film.path)
        // Waits until the view model has read all three chapter names in order.
        awaitTrue("chapters read") { activity.viewModel.chapters.value.map { it.name } == listOf("Opening", "Story", "Credits") }
        compose.onNodeWithContentDescription("Chapters").performClick()
        compose.onNodeWithText("Story").performClick()
        // Chapter indexes are zero-based, so "Story" is 1; the tap is also expected to resume
        // playback from the paused start.
        awaitTrue("at chapter 2, playing") { PlaybackSession.getPropertyInt("chapter") == 1 && PlaybackSession.getPropertyBoolean("pause") == false }
    }

    @Test
    fun skipButtonOfAnIntroChapterSkipsPastIt() {
        val film = PlayerTestMedia.mkv(File(folder.root, "film.mkv"), 60, listOf("Opening" to 0, "Story" to 20, "Credits" to 50))
        // Opens the film through the activity's VIEW intent path rather than loadfile, the path on
        // which the skip button is offered.
        activity.startMediaLoad(Intent(Intent.ACTION_VIEW, Uri.fromFile(film)))
        // The button appears while playback is in the opening chapter.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Skip intro").fetchSemanticsNodes().isNotEmpty() }
        // A seek sent before the session has the film loaded is dropped.
        awaitTrue("film loaded") { PlaybackSession.state.value.phase == PlaybackPhase.READY && PlaybackSession.getPropertyString("path")?.endsWith("film.mkv") == true }
        compose.onNodeWithText("Skip intro").performClick()
        // The press reaches the player through an effect, which runs on the next frame.
        // It plays on from there, so a slow poll may first see a later second.
        compose.waitUntil(5_000) { PlaybackSession.getPropertyDouble("time-pos")!!.toInt() in 20..49 }
    }

    @Test
    fun upNextSheetPlaysTheTappedItemOfAnM3uQueue() {
        listOf("b.mkv", "c.mkv").forEach { PlayerTestMedia.mkv(folder.newFile(it), 30, emptyList(), audio = true) }
        // The playlist names the files relative to its own folder, with the already opened clip
        // first.
        val list = File(folder.root, "list.m3u").apply { writeText("clip.mkv\nb.mkv\nc.mkv\n") }
        activity.startMediaLoad(Intent(Intent.ACTION_VIEW, Uri.fromFile(list)))
        awaitTrue("queue of 3") { PlaybackSession.queue.value.items.size == 3 }
        // Shown again after the playlist load.
        activity.viewModel.showControls()
        compose.onNodeWithContentDescription("Up next").performClick()
        compose.onNodeWithText("c.mkv").performClick()
        // Both the loaded path and the queue index must move to the third item, index 2.
        awaitTrue("c.mkv playing") { PlaybackSession.getPropertyString("path")?.endsWith("c.mkv") == true && PlaybackSession.queue.value.currentIndex == 2 }
    }

    @Test
    fun topRowTitleOfAQueueOpensThePlaylistSheet() {
        PlayerTestMedia.mkv(folder.newFile("b.mkv"), 30, emptyList(), audio = true)
        val list = File(folder.root, "list.m3u").apply { writeText("clip.mkv\nb.mkv\n") }
        activity.startMediaLoad(Intent(Intent.ACTION_VIEW, Uri.fromFile(list)))
        awaitTrue("queue of 2") { PlaybackSession.queue.value.items.size == 2 }
        // The row reads whether there is a playlist when it is drawn.
        activity.viewModel.hideControls()
        compose.waitForIdle()
        activity.viewModel.showControls()
        // With a queue, the top row's title (here the current file name) acts as a button.
        compose.onNodeWithText("clip.mkv").performClick()
        awaitTrue("playlist sheet") { activity.viewModel.sheetShown.value == com.torrivex.app.ui.player.Sheets.Playlist }
    }

    @Test
    fun liveSubtitlesIndicatorShowsOnlyWhileAiIsOn() {
        // Marked active only after the file's audio track is listed, and inactive again before it is unloaded (a change of audio tracks restarts live subtitles).
        awaitTrue("audio track listed") { activity.viewModel.audioTracks.value.isNotEmpty() }
        // Running the main looper's pending tasks lets the track-listing work finish before the
        // flag is set.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        // Marks live subtitles active directly on the view model's backing flow.
        activity.viewModel._isRealtimeSubsActive.value = true
        org.koin.core.context.GlobalContext.get().get<com.torrivex.app.preferences.AiPreferences>().realtimeSubsEnabled.set(true)
        // The realtime preference alone is not enough: with the AI setting still off, no indicator
        // shows.
        compose.onNodeWithText("Live subtitles", substring = true).assertDoesNotExist()
        org.koin.core.context.GlobalContext.get().get<com.torrivex.app.preferences.AiPreferences>().enabled.set(true)
        // Once the AI setting is on, the indicator appears.
        compose.onNodeWithText("Live subtitles", substring = true).assertExists()
        // The flag is cleared again before the test ends.
        activity.viewModel._isRealtimeSubsActive.value = false
        compose.waitForIdle()
    }

    @Test
    fun nextButtonPlaysTheQueuesNextItemAndPreviousGoesBack() {
        PlayerTestMedia.mkv(folder.newFile("b.mkv"), 30, emptyList(), audio = true)
        val list = File(folder.root, "list.m3u").apply { writeText("clip.mkv\nb.mkv\n") }
        activity.startMediaLoad(Intent(Intent.ACTION_VIEW, Uri.fromFile(list)))
        awaitTrue("queue of 2") { PlaybackSession.queue.value.items.size == 2 }
        activity.viewModel.showControls()
        compose.onNodeWithContentDescription("Next").performClick()
        // Next must move both the loaded file and the queue index to the second item.
        awaitTrue("b.mkv playing") { PlaybackSession.getPropertyString("path")?.endsWith("b.mkv") == true && PlaybackSession.queue.value.currentIndex == 1 }
        // Shown again after the switch to the next file, as before the first press.
        activity.viewModel.showControls()
        compose.onNodeWithContentDescription("Previous").performClick()
        awaitTrue("clip.mkv playing") { PlaybackSession.getPropertyString("path")?.endsWith("clip.mkv") == true && PlaybackSession.queue.value.currentIndex == 0 }
    }

    @Test
    fun resumePromptOfAFileWithASavedPositionSeeksThere() {
        val clip = File(folder.root, "clip.mkv")
        // Stores a saved state keyed by the clip's local path, with 20 as the position, which the
        // prompt is expected to show as 0:20.
        runBlocking { db.videoDataDao().upsert(PlaybackStateEntity(clip.path.forLocalPath(), 20, 1.0, 0f, -1, -1, 0, 1.0, -1, 0, 3, "", false)) }
        // Reopens the same clip, so the saved state is looked up on load.
        activity.startMediaLoad(Intent(Intent.ACTION_VIEW, Uri.fromFile(clip)))
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Resume from 0:20?").fetchSemanticsNodes().isNotEmpty() }
        // Picking Resume must seek to the saved 20 s.
        compose.onNodeWithText("Resume").performClick()
        awaitTrue("at 20 s") { PlaybackSession.getPropertyDouble("time-pos")!!.toInt() == 20 }
    }

    @Test
    fun durationTimerTapShowsTheRemainingTime() {
        PlaybackSession.setPropertyDouble("time-pos", 15.0)
        // "1:00" is the clip's duration; a tap flips it to show the remaining time.
        compose.onNodeWithText("1:00").performClick()
        // At 15 s into 60 s, the remaining time is 60 − 15 = 45, shown as "-0:45".
        compose.waitUntil(5_000) { compose.onAllNodesWithText("-0:45").fetchSemanticsNodes().isNotEmpty() }
        // The flipped display is stored as a preference, not just shown.
        check(activity.viewModel.playerPreferences.invertDuration.get())
    }

    /** The controls drawer's Clip button opens the clip editor. */
    @Test
    fun clipButtonOpensTheEditorWhoseStartAndSaveExportTheRange() {
        // Reset to idle first, so any later change of state can only come from this test's save.
        ClipExportManager._state.value = `ClipExportState$Idle`.INSTANCE
        compose.onNodeWithContentDescription("Controls drawer").performClick()
        compose.onNodeWithContentDescription("Clip").performScrollTo().performClick()
        PlayerTestMedia.awaitTrue("clip panel") { activity.viewModel.panelShown.value == Panels.Clip }
        // A new draft ends at the end of the file: 60 s, within half a second.
        assertEquals(60.0, activity.clipOverlay.draft!!.endSeconds!!, 0.5)

        // An exact seek, so the Start press below reads 10 s and not a nearby keyframe.
        PlaybackSession.command("seek", "10", "absolute+exact")
        PlayerTestMedia.awaitTrue("at 10 s") { PlaybackSession.getPropertyDouble("time-pos")!!.toInt() == 10 }
        compose.waitForIdle()
        // Matches the Start button but not the editable field with the same text, which has a
        // set-text action.
        compose.onNode(hasText("Start") and !hasSetTextAction()).performClick()
        PlayerTestMedia.awaitTrue("start at 10 s") { activity.clipOverlay.draft!!.startSeconds.toInt() == 10 }

        compose.onNodeWithText("Save clip").performClick()
        // Any state other than idle shows that the export began.
        PlayerTestMedia.awaitTrue("export started") { ClipExportManager.state.value != `ClipExportState$Idle`.INSTANCE }
        // Cancelled so the export does not keep running after the test.
        ClipExportManager.cancel()
    }

    @Test
    fun moreSheetTimerStartsTheSleepTimerFromThePickedTime() {
        compose.onNodeWithContentDescription("Controls drawer").performClick()
        compose.onNodeWithContentDescription("More").performScrollTo().performClick()
        PlayerTestMedia.awaitTrue("more sheet") { activity.viewModel.sheetShown.value == Sheets.More }
        compose.onNodeWithText("Timer").performClick()
        // The second editable field receives 2.
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("2")
        compose.onNodeWithText("OK").performClick()

        // A remaining time of 100..120 fits 2 entered as minutes, counted in seconds (2 × 60 =
        // 120), with slack for the countdown and the poll.
        PlayerTestMedia.awaitTrue("timer running") { activity.viewModel.remainingTime.value in 100..120 }
        // The running timer is also shown on screen with "remaining" in its text.
        compose.onNodeWithText("remaining", substring = true).assertExists()
    }

    /** From the subtitle sheet, an added subtitle becomes the secondary beside the primary, then is removed. */
    @Test
    fun subtitleSheetPicksASecondarySubtitleAndRemovesIt() {
        for (name in listOf("first", "second")) {
            // Each file has one cue with its own name as text and is added through the view model,
            // as the sheet's add action would.
            activity.viewModel.addSubtitle(Uri.fromFile(File(folder.root, "$name.srt").apply { writeText("1\n00:00:01,000 --> 00:00:02,000\n$name\n") }))
            // Waits after each add, so the two tracks are listed in the order they were added.
            awaitTrue("$name added") { subtitleIds().size == (if (name == "first") 1 else 2) }
        }
        // The most recently added subtitle becomes the primary.
        awaitTrue("the second is the primary") { com.torrivex.app.ui.player.getTrackSelectionId("sid") == subtitleIds()[1] }
        compose.onNodeWithContentDescription("Subtitles").performSemanticsAction(SemanticsActions.OnClick)
        // The first "Secondary" entry belongs to the first subtitle, which is not the primary.
        compose.onAllNodesWithText("Secondary")[0].performSemanticsAction(SemanticsActions.OnClick)
        awaitTrue("the first is the secondary") { com.torrivex.app.ui.player.getTrackSelectionId("secondary-sid") == subtitleIds()[0] }
        // The first Remove removes the first subtitle, leaving one track.
        compose.onAllNodesWithText("Remove")[0].performSemanticsAction(SemanticsActions.OnClick)
        awaitTrue("the first is removed") { subtitleIds().size == 1 }
    }

    /**
     * Walks the session's track list by index and keeps the ids of subtitle tracks in list order;
     * a missing count gives an empty list.
     */
    private fun subtitleIds() = (0 until (PlaybackSession.getPropertyInt("track-list/count") ?: 0))
        .filter { PlaybackSession.getPropertyString("track-list/$it/type") == "sub" }.map { PlaybackSession.getPropertyInt("track-list/$it/id")!! }

    /** The more sheet's stats page 1 shows the decoder stats over the video; Off hides them. */
    @Test
    fun moreSheetStatsPageShowsTheDecoderStats() {
        compose.onNodeWithContentDescription("Controls drawer").performClick()
        compose.onNodeWithContentDescription("More").performScrollTo().performClick()
        compose.onNodeWithText("Page 1").performClick()
        // Waits up to 10 s, since the stats overlay draws its memory line only after it has
        // gathered data.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Memory: PSS", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // The decoder line names the clip's video codec, vp8.
        compose.onNodeWithText("vp8 | ", substring = true).assertExists()
        compose.onNodeWithText("Off").performClick()
        // Off removes the overlay, so the memory line disappears.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Memory: PSS", substring = true).fetchSemanticsNodes().isEmpty() }
    }

    /** The TIME_NETWORK button in the controls drawer shows the clock and the network speed. */
    @Test
    fun timeNetworkButtonShowsTheNetworkSpeed() {
        compose.onNodeWithContentDescription("Controls drawer").performClick()
        // Opening the drawer is enough for the network speed, in bytes per second, to appear.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("B/s", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }
}
