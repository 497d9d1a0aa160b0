package com.torrivex.app.ui.preferences

import android.app.Application
import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.preferences.AudioChannels
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.AudioVisualizerStyle
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.startRule
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerTestMedia
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start: settings -> Audio -> the music library card's switch stops the browsers listing audio files; the player card stores the visualizer style; the main card stores the preferred audio languages; channels and normalization reach the player's core. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AudioLibraryCardFromStartTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private val surface = Surface(SurfaceTexture(0))

    @After
    fun tearDown() = PlayerTestMedia.releasePlayer(surface)

    private fun openAudioSettings() {
        // The list and text field dialogs' own texts are read through this provider, which the manifest declares.
        @Suppress("UNCHECKED_CAST")
        val provider = Class.forName("org.jetbrains.compose.resources.AndroidContextProvider") as Class<android.content.ContentProvider>
        org.robolectric.Robolectric.setupContentProvider(provider, "com.torrivex.app.resources.AndroidContextProvider")
        rule.openSettingsEntry(app.getString(R.string.pref_audio))
    }

    @Test
    fun theIncludeAudioFilesSwitchLeavesAudioOutOfTheBrowsers() {
        openAudioSettings()
        val title = app.getString(R.string.ui_include_audio_files)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(title))
        rule.onAllNodes(hasText(title) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        val include = GlobalContext.get().get<BrowserPreferences>().includeAudioBrowser
        rule.waitUntil(5_000) { !include.get() }
    }

    /** The audio player card: a visualizer style picked from its list is stored and shown as the row's summary. */
    @Test
    fun thePlayerCardStoresThePickedVisualizerStyle() {
        openAudioSettings()
        val title = app.getString(R.string.pref_audio_visualizer_style_title)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(title))
        val wave = app.getString(R.string.visualizer_style_wave)
        assertTrue(rule.onAllNodes(hasText(wave)).fetchSemanticsNodes().isNotEmpty())
        rule.onAllNodes(hasText(title) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        val cuboid = app.getString(R.string.visualizer_style_cuboid)
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(cuboid) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText(cuboid) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        val style = GlobalContext.get().get<AudioPreferences>().audioVisualizerStyle
        rule.waitUntil(5_000) { style.get() == AudioVisualizerStyle.Cuboid }
        // The dialog is gone and the row's summary names the new style.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(wave)).fetchSemanticsNodes().isEmpty() && rule.onAllNodes(hasText(cuboid)).fetchSemanticsNodes().isNotEmpty() }
    }

    /** The main audio card: preferred languages typed into its dialog are stored (the track selector reads them). */
    @Test
    fun theMainCardStoresThePreferredLanguages() {
        openAudioSettings()
        val title = app.getString(R.string.pref_preferred_languages)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(title))
        rule.onAllNodes(hasText(title) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(5_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("ja,en")
        rule.onAllNodes(hasSetTextAction())[0].performImeAction()
        val languages = GlobalContext.get().get<AudioPreferences>().preferredLanguages
        rule.waitUntil(5_000) { languages.get() == "ja,en" }
    }

    /** Mono and volume normalization picked in the settings reach the core of a file opened afterwards (channels and filter chain). */
    @Test
    fun theChannelsAndNormalizationPickedReachTheCoreOfAnOpenedFile() {
        openAudioSettings()
        val channels = app.getString(R.string.pref_audio_channels)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(channels))
        rule.onAllNodes(hasText(channels) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        val mono = app.getString(R.string.audio_channels_mono)
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(mono) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText(mono) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        val normalization = app.getString(R.string.pref_audio_volume_normalization_title)
        rule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(normalization))
        rule.onAllNodes(hasText(normalization) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        val audio = GlobalContext.get().get<AudioPreferences>()
        rule.waitUntil(5_000) { audio.volumeNormalization.get() && audio.audioChannels.get() == AudioChannels.Mono }

        val file = PlayerTestMedia.wav(File(app.cacheDir, "channels.wav"), 10_000)
        PlayerTestMedia.open(file, surface)
        PlayerTestMedia.awaitTrue("settings applied") {
            PlaybackSession.getPropertyString("af").orEmpty().contains("dynaudnorm")
        }
        // Mono puts no channel swap in the chain (mpv has no filter "null").
        assertEquals("@audio_norm:lavfi=[dynaudnorm]", PlaybackSession.getPropertyString("af"))
        assertEquals("mono", PlaybackSession.getPropertyString("audio-channels"))
    }
}
