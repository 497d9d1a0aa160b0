/*
 * Draws the video output settings and keeps three of them consistent: gpu-next, Vulkan and
 * Anime4K. Each switch's handler decides what to store, sometimes changing another preference or
 * opening a dialog instead of storing the new value. The gpu-next dialog and the Anime4K picker
 * are shown from boolean states held in the card; the picker keeps drafts of the quality and four
 * passes and writes them only on confirm.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R
import com.torrivex.app.domain.anime4k.Anime4KManager
import com.torrivex.app.merged.text.DispatchLambda
import com.torrivex.app.preferences.DecoderPreferences
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.player.controls.PlayerControlsLambda4
import kotlinx.serialization.Serializable
import me.zhanghai.compose.preference.SwitchPreference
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
                    // gpu-next turned on while Anime4K is on without Vulkan asks first; "Enable anyway" is DispatchLambda 14 (gpu-next on, Anime4K off).
                    val gpuNextDialog = remember { mutableStateOf<Boolean?>(false) }
                    // Example: with Anime4K on and Vulkan off, turning the switch on leaves
                    // gpuNext false and only sets the dialog flag; in any other case the value is
                    // stored as is, including turning it off.
                    PreferenceSwitch(preferences.gpuNext, R.string.pref_decoder_gpu_next_title, R.string.pref_decoder_gpu_next_summary) { enabled ->
                        if (enabled && preferences.enableAnime4K.get() && !preferences.useVulkan.get()) gpuNextDialog.value = true else preferences.gpuNext.set(enabled)
                    }
                    // Compared with true, so a null flag also keeps the dialog hidden.
                    if (gpuNextDialog.value == true) {
                        // Dismissing or cancelling only clears the flag, so gpuNext keeps its
                        // stored value.
                        AlertDialog(
                            onDismissRequest = { gpuNextDialog.value = false },
                            title = { CustomButtonScreenLambda(27).invoke(currentComposer, 0) },
                            text = { CustomButtonScreenLambda(28).invoke(currentComposer, 0) },
                            confirmButton = { TextButton(onClick = { DispatchLambda(14, preferences, gpuNextDialog)() }) { CustomButtonScreenLambda(50)(null) } },
                            dismissButton = { TextButton(onClick = { gpuNextDialog.value = false }) { CustomButtonScreenLambda(51)(null) } },
                        )
                    }
                    PreferenceDivider()
                    // Vulkan is stored first; the check that follows reads the other two
                    // preferences as they are now.
                    PreferenceSwitch(preferences.useVulkan, R.string.pref_decoder_vulkan_experimental_title) { enabled ->
                        preferences.useVulkan.set(enabled)
                        // Turning Vulkan off also turns gpu-next off while Anime4K is on.
                        if (!enabled && preferences.enableAnime4K.get() && preferences.gpuNext.get()) preferences.gpuNext.set(false)
                    }
                    PreferenceDivider()
                    // The Anime4K switch's handler is PlayerControlsLambda4 26: with Vulkan off, turning it on turns gpu-next off.
                    val vulkan = preferences.useVulkan.collectAsState()
                    // Holds whether the Anime4K picker is open; it is handed to the switch handler
                    // below.
                    val anime4KDialog = remember { mutableStateOf(false) }
                    PreferenceSwitch(preferences.enableAnime4K, R.string.pref_anime4k_title) { PlayerControlsLambda4(preferences, vulkan, anime4KDialog as Any?, 26)(it) }
                    // The picker leaves composition when the flag clears, so its drafts are
                    // rebuilt from the stored values each time it opens.
                    if (anime4KDialog.value) Anime4KDialog(preferences) { anime4KDialog.value = false }
                }
            }
        }
    }
}

/**
 * The Anime4K picker the switch opens: the shader quality and the in-4K, darken, thin and deblur
 * passes that the player reads when it applies a mode. Confirm stores them, cancel keeps the stored ones.
 */
@Composable
private fun Anime4KDialog(preferences: DecoderPreferences, onDismiss: () -> Unit) {
    // Seeded once from the stored quality; confirm casts it back, which holds since only that
    // value or Quality entries are put in it.
    val quality = remember { mutableStateOf<Any?>(preferences.anime4kQuality.get()) }
    // Each triple pairs a pass preference with its title and summary; list order is the order of
    // the switches and of the writes.
    val passes = listOf(
        Triple(preferences.anime4kIn4k, DecoderPreferencesScreenLambda(4), DecoderPreferencesScreenLambda(5)),
        Triple(preferences.anime4kDarken, CustomButtonScreenLambda(16), CustomButtonScreenLambda(17)),
        Triple(preferences.anime4kThin, CustomButtonScreenLambda(18), CustomButtonScreenLambda(19)),
        Triple(preferences.anime4kDeblur, CustomButtonScreenLambda(20), CustomButtonScreenLambda(21)),
    )
    // remember runs in a fixed-length loop of four, so each draft keeps its call position across
    // recompositions; the key ties it to its preference.
    val values: List<MutableState<Boolean>> = passes.map { remember(it.first) { mutableStateOf(it.first.get()) } }
    // Confirm writes the quality, then each pass, then closes; cancel and outside taps close
    // without writing.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { DecoderPreferencesScreenLambda(3).invoke(currentComposer, 0) },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                CustomButtonScreenLambda(14).invoke(currentComposer, 0)
                ModelSearchDialogLambda2(quality, 12).invoke(currentComposer, 0)
                // A tap on the row or on its radio button selects the same quality draft.
                Anime4KManager.Quality.entries.forEach { entry ->
                    Row(Modifier.fillMaxWidth().clickable { quality.value = entry }, verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected = quality.value == entry, onClick = { quality.value = entry })
                        Text(stringResource(entry.titleRes))
                    }
                }
                // Switches change only the drafts; nothing is stored until confirm.
                passes.forEachIndexed { i, (_, title, summary) ->
                    SwitchPreference(
                        value = values[i].value,
                        onValueChange = { values[i].value = it },
                        title = { title.invoke(currentComposer, 0) },
                        summary = { summary.invoke(currentComposer, 0) },
                    )
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                preferences.anime4kQuality.set(quality.value as Anime4KManager.Quality)
                passes.forEachIndexed { i, (preference, _, _) -> preference.set(values[i].value) }
                onDismiss()
            }) { CustomButtonScreenLambda(52)(null) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { CustomButtonScreenLambda(53)(null) } },
    )
}
