/*
 * Starts from the app's home, opens Decoder settings, and checks how the Vulkan, gpu-next and
 * Anime4K switches limit each other. It also covers the Anime4K picker and the shader chain that a
 * playing file receives. Each test seeds DecoderPreferences from the running Koin context, taps a
 * switch by its title, then reads the stored flags in runOnIdle. The last test also opens files in
 * PlayerActivity over an offscreen surface and polls the core's glsl-shaders property. tearDown
 * destroys the native session under its lock and releases the surface.
 */
package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.torrivex.app.App
import com.torrivex.app.R
import com.torrivex.app.domain.anime4k.Anime4KManager
import com.torrivex.app.preferences.DecoderPreferences
import com.torrivex.app.startRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import com.torrivex.app.ui.player.PlaybackPhase
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerTestMedia
import java.io.File
import kotlin.concurrent.withLock
import org.robolectric.Robolectric
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start: settings -> Decoder -> the Vulkan and Anime4K switches keep gpu-next off while Anime4K is on without Vulkan. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DecoderVulkanFromStartTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private val surface = Surface(SurfaceTexture(0))

    @After
    fun tearDown() {
        // The session is destroyed only if it was initialized, and under the lock, so no core
        // stays alive into the next test.
        PlaybackSession.nativeLock.withLock { if (PlaybackSession.initialized) PlaybackSession.destroyLocked() }
        surface.release()
    }

    /** Settings from the start -> Decoder, then a tap on the switch titled [title]. */
    private fun openDecoderAndTap(title: Int) {
        rule.openSettingsEntry(app.getString(R.string.pref_decoder))
        val text = app.getString(title)
        // Waits until the row is composed, then clicks the first clickable node with that title.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText(text) and hasClickAction())[0].performClick()
    }

    @Test
    fun vulkanSwitchedOffWhileAnime4KIsOnAlsoTurnsGpuNextOff() {
        val decoder = GlobalContext.get().get<DecoderPreferences>()
        // Start state: Vulkan on, gpu-next on, Anime4K on.
        decoder.useVulkan.set(true); decoder.gpuNext.set(true); decoder.enableAnime4K.set(true)
        openDecoderAndTap(R.string.pref_decoder_vulkan_experimental_title)
        // Turning Vulkan off gives [false, false]: gpu-next is switched off with it, because
        // Anime4K stays on without Vulkan.
        rule.runOnIdle { assertEquals(listOf(false, false), listOf(decoder.useVulkan.get(), decoder.gpuNext.get())) }
    }

    /** The Anime4K switch (first commit's handler PlayerControlsLambda4 26): turned on with Vulkan off, it turns gpu-next off. */
    @Test
    fun anime4KSwitchedOnWithVulkanOffTurnsGpuNextOff() {
        val decoder = GlobalContext.get().get<DecoderPreferences>()
        // Start state: Vulkan off, gpu-next on, Anime4K off; the tap below turns Anime4K on.
        decoder.useVulkan.set(false); decoder.gpuNext.set(true); decoder.enableAnime4K.set(false)
        openDecoderAndTap(R.string.pref_anime4k_title)
        // Expected result: Anime4K true and gpu-next false.
        rule.runOnIdle { assertEquals(listOf(true, false), listOf(decoder.enableAnime4K.get(), decoder.gpuNext.get())) }
    }

    /** Turning Anime4K on opens its picker; the quality and darken pass chosen there are stored on confirm. */
    @Test
    fun anime4KSwitchOpensPickerWhoseConfirmStoresQualityAndPasses() {
        val decoder = GlobalContext.get().get<DecoderPreferences>()
        // Baseline: quality BALANCED and darken off, so the confirm below must change both.
        decoder.enableAnime4K.set(false); decoder.anime4kQuality.set(Anime4KManager.Quality.BALANCED); decoder.anime4kDarken.set(false)
        openDecoderAndTap(R.string.pref_anime4k_title)
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(app.getString(R.string.pref_anime4k_quality_title))).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText(app.getString(R.string.pref_sensitivity_high)) and hasClickAction())[0].performClick()
        // The darken row may lie below the visible part of the picker, so it is scrolled into view
        // before the click.
        rule.onAllNodes(hasText(app.getString(R.string.pref_anime4k_darken_title)) and hasClickAction())[0].performScrollTo().performClick()
        // Before confirm the quality is still BALANCED: the picker keeps its choices until they
        // are confirmed.
        rule.runOnIdle { assertEquals(Anime4KManager.Quality.BALANCED, decoder.anime4kQuality.get()) }
        rule.onAllNodes(hasText(app.getString(R.string.generic_confirm)) and hasClickAction())[0].performClick()
        // After confirm, the high choice is stored as Quality.HIGH and darken as true.
        rule.runOnIdle { assertEquals(listOf<Any>(Anime4KManager.Quality.HIGH, true), listOf(decoder.anime4kQuality.get(), decoder.anime4kDarken.get())) }
    }

    /** gpu-next turned on while Anime4K is on without Vulkan opens the warning; "Enable anyway" turns gpu-next on and Anime4K off. */
    @Test
    fun gpuNextSwitchedOnWhileAnime4KIsOnAsksAndEnableAnywayTurnsAnime4KOff() {
        val decoder = GlobalContext.get().get<DecoderPreferences>()
        // Start state: Vulkan off, gpu-next off, Anime4K on, which is the case the warning covers.
        decoder.useVulkan.set(false); decoder.gpuNext.set(false); decoder.enableAnime4K.set(true)
        openDecoderAndTap(R.string.pref_decoder_gpu_next_title)
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(app.getString(R.string.pref_anime4k_incompatibility))).fetchSemanticsNodes().isNotEmpty() }
        // While the warning is shown, nothing has been stored yet.
        rule.runOnIdle { assertEquals(listOf(false, true), listOf(decoder.gpuNext.get(), decoder.enableAnime4K.get())) }
        rule.onAllNodes(hasText(app.getString(R.string.pref_decoder_gpu_next_enable_anyway)) and hasClickAction())[0].performClick()
        // "Enable anyway" swaps the two flags: gpu-next true, Anime4K false.
        rule.runOnIdle { assertEquals(listOf(true, false), listOf(decoder.gpuNext.get(), decoder.enableAnime4K.get())) }
    }

    /**
     * Anime4K turned on in the settings; in a file opened in the player, mode A picked in the Decoder sheet is stored and
     * sets its shader chain, and the next file opened gets the stored mode's chain (the model's selectAnime4KMode, AboutScreenContentLambda 21).
     */
    @Test
    fun anime4KTurnedOnInSettingsGivesAnOpenedFileTheModesShaderChain() {
        val decoder = GlobalContext.get().get<DecoderPreferences>()
        // Vulkan is on, so turning Anime4K on only opens the picker, which is confirmed without
        // changes.
        decoder.useVulkan.set(true); decoder.enableAnime4K.set(false); decoder.anime4kQuality.set(Anime4KManager.Quality.BALANCED)
        // The mode is stored by name; it starts as OFF.
        decoder.anime4kMode.set(Anime4KManager.Mode.OFF.name)
        openDecoderAndTap(R.string.pref_anime4k_title)
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(app.getString(R.string.generic_confirm)) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText(app.getString(R.string.generic_confirm)) and hasClickAction())[0].performClick()
        rule.runOnIdle { assertTrue(decoder.enableAnime4K.get()) }

        val file = PlayerTestMedia.mkv(File(app.cacheDir, "anime4k.mkv"), 10, emptyList(), audio = true)
        val player = PlayerTestMedia.open(file, surface)
        PlayerTestMedia.awaitTrue("file loaded") { PlaybackSession.state.value.phase == PlaybackPhase.READY }
        PlaybackSession.setPropertyBoolean("pause", true)
        player.viewModel.showControls()
        val decoderButton = hasContentDescription(app.getString(R.string.btn_label_decoder)) and hasClickAction()
        rule.waitUntil(5_000) { rule.onAllNodes(decoderButton).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(decoderButton)[0].performClick()
        // Limited to nodes under the player_sheet tag, so only the sheet's "A" option matches.
        val modeA = hasText("A") and hasClickAction() and hasAnyAncestor(hasTestTag("player_sheet"))
        rule.waitUntil(5_000) { rule.onAllNodes(modeA).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(modeA).performClick()
        // The expected chain is six names, each wrapped as "Anime4K_<name>.glsl". The property
        // holds full paths joined by ":", so each path is reduced to its file name before
        // comparing.
        val chain = listOf("Clamp_Highlights", "Restore_CNN_M", "Upscale_CNN_x2_M", "AutoDownscalePre_x2", "AutoDownscalePre_x4", "Upscale_CNN_x2_S").map { "Anime4K_$it.glsl" }
        PlayerTestMedia.awaitTrue("shaders set") { PlaybackSession.getPropertyString("glsl-shaders").orEmpty().split(":").map { File(it).name } == chain }
        // Picking A in the sheet also stored the mode's name.
        assertEquals(Anime4KManager.Mode.A.name, decoder.anime4kMode.get())
        // Every path in the property points at an existing file.
        assertTrue(PlaybackSession.getPropertyString("glsl-shaders")!!.split(":").all { File(it).isFile })

        // The next file opened gets the stored mode's chain as it loads.
        PlaybackSession.setPropertyString("glsl-shaders", "")
        // The property was just cleared, so when the chain shows up again it comes from the new
        // file's load using the stored mode.
        val next = PlayerTestMedia.mkv(File(app.cacheDir, "anime4k2.mkv"), 10, emptyList(), audio = true)
        Robolectric.buildActivity(PlayerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(next), app, PlayerActivity::class.java)).setup()
        PlayerTestMedia.awaitTrue("chain set again") { PlaybackSession.getPropertyString("glsl-shaders").orEmpty().split(":").map { File(it).name } == chain }
    }
}
