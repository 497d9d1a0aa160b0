package com.torrivex.app.ui.preferences

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.torrivex.app.R
import com.torrivex.app.preferences.DecoderPreferences
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.player.controls.PlayerControlsLambda4
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

/** Settings of the player's video output: the gpu-next renderer, Vulkan and Anime4K. */
@Serializable
object DecoderPreferencesScreen : Screen {
    @Composable
    override fun Content() {
        val preferences = koinInject<DecoderPreferences>()
        PreferenceListScaffold(R.string.pref_decoder) {
            item {
                PreferenceCard {
                    PreferenceSwitch(preferences.gpuNext, R.string.pref_decoder_gpu_next_title, R.string.pref_decoder_gpu_next_summary)
                    PreferenceDivider()
                    PreferenceSwitch(preferences.useVulkan, R.string.pref_decoder_vulkan_experimental_title) { enabled ->
                        preferences.useVulkan.set(enabled)
                        // Turning Vulkan off also turns gpu-next off while Anime4K is on.
                        if (!enabled && preferences.enableAnime4K.get() && preferences.gpuNext.get()) preferences.gpuNext.set(false)
                    }
                    PreferenceDivider()
                    // The Anime4K switch's handler is PlayerControlsLambda4 26: with Vulkan off, turning it on turns gpu-next off.
                    val vulkan = preferences.useVulkan.collectAsState()
                    val anime4KDialog = remember { mutableStateOf(false) }
                    PreferenceSwitch(preferences.enableAnime4K, R.string.pref_anime4k_title) { PlayerControlsLambda4(preferences, vulkan, anime4KDialog as Any?, 26)(it) }
                }
            }
        }
    }
}
