package com.torrivex.app.ui.preferences

import android.app.Application
import androidx.compose.ui.test.hasClickAction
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** S4 from the start: settings -> Decoder -> the Vulkan and Anime4K switches keep gpu-next off while Anime4K is on without Vulkan. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DecoderVulkanFromStartTest {
    @get:Rule
    val rule = startRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Settings from the start -> Decoder, then a tap on the switch titled [title]. */
    private fun openDecoderAndTap(title: Int) {
        rule.openSettingsEntry(app.getString(R.string.pref_decoder))
        val text = app.getString(title)
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText(text) and hasClickAction())[0].performClick()
    }

    @Test
    fun vulkanSwitchedOffWhileAnime4KIsOnAlsoTurnsGpuNextOff() {
        val decoder = GlobalContext.get().get<DecoderPreferences>()
        decoder.useVulkan.set(true); decoder.gpuNext.set(true); decoder.enableAnime4K.set(true)
        openDecoderAndTap(R.string.pref_decoder_vulkan_experimental_title)
        rule.runOnIdle { assertEquals(listOf(false, false), listOf(decoder.useVulkan.get(), decoder.gpuNext.get())) }
    }

    /** The Anime4K switch (first commit's handler PlayerControlsLambda4 26): turned on with Vulkan off, it turns gpu-next off. */
    @Test
    fun anime4KSwitchedOnWithVulkanOffTurnsGpuNextOff() {
        val decoder = GlobalContext.get().get<DecoderPreferences>()
        decoder.useVulkan.set(false); decoder.gpuNext.set(true); decoder.enableAnime4K.set(false)
        openDecoderAndTap(R.string.pref_anime4k_title)
        rule.runOnIdle { assertEquals(listOf(true, false), listOf(decoder.enableAnime4K.get(), decoder.gpuNext.get())) }
    }

    /** Turning Anime4K on opens its picker; the quality and darken pass chosen there are stored on confirm. */
    @Test
    fun anime4KSwitchOpensPickerWhoseConfirmStoresQualityAndPasses() {
        val decoder = GlobalContext.get().get<DecoderPreferences>()
        decoder.enableAnime4K.set(false); decoder.anime4kQuality.set(Anime4KManager.Quality.BALANCED); decoder.anime4kDarken.set(false)
        openDecoderAndTap(R.string.pref_anime4k_title)
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(app.getString(R.string.pref_anime4k_quality_title))).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText(app.getString(R.string.pref_sensitivity_high)) and hasClickAction())[0].performClick()
        rule.onAllNodes(hasText(app.getString(R.string.pref_anime4k_darken_title)) and hasClickAction())[0].performScrollTo().performClick()
        rule.runOnIdle { assertEquals(Anime4KManager.Quality.BALANCED, decoder.anime4kQuality.get()) }
        rule.onAllNodes(hasText(app.getString(R.string.generic_confirm)) and hasClickAction())[0].performClick()
        rule.runOnIdle { assertEquals(listOf<Any>(Anime4KManager.Quality.HIGH, true), listOf(decoder.anime4kQuality.get(), decoder.anime4kDarken.get())) }
    }

    /** gpu-next turned on while Anime4K is on without Vulkan opens the warning; "Enable anyway" turns gpu-next on and Anime4K off. */
    @Test
    fun gpuNextSwitchedOnWhileAnime4KIsOnAsksAndEnableAnywayTurnsAnime4KOff() {
        val decoder = GlobalContext.get().get<DecoderPreferences>()
        decoder.useVulkan.set(false); decoder.gpuNext.set(false); decoder.enableAnime4K.set(true)
        openDecoderAndTap(R.string.pref_decoder_gpu_next_title)
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(app.getString(R.string.pref_anime4k_incompatibility))).fetchSemanticsNodes().isNotEmpty() }
        rule.runOnIdle { assertEquals(listOf(false, true), listOf(decoder.gpuNext.get(), decoder.enableAnime4K.get())) }
        rule.onAllNodes(hasText(app.getString(R.string.pref_decoder_gpu_next_enable_anyway)) and hasClickAction())[0].performClick()
        rule.runOnIdle { assertEquals(listOf(true, false), listOf(decoder.gpuNext.get(), decoder.enableAnime4K.get())) }
    }
}
