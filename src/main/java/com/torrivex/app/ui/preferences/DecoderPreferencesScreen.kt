package com.torrivex.app.ui.preferences

import androidx.compose.runtime.Composable
import com.torrivex.app.R
import com.torrivex.app.preferences.DecoderPreferences
import com.torrivex.app.presentation.Screen
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

/** Settings of the player's video output: the gpu-next renderer and Vulkan. */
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
                }
            }
        }
    }
}
