@file:JvmName("VideoSettingsCards")

package com.torrivex.app.ui.player.controls.components.panels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.preferences.DecoderPreferences
import com.torrivex.app.preferences.MpvConfigOverridePolicy
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.ui.player.DebandSettings
import com.torrivex.app.ui.player.FilterPreset
import com.torrivex.app.ui.player.VideoFilters
import com.torrivex.app.ui.player.controls.components.sheets.MoreSheetLambda0
import com.torrivex.app.merged.text.DispatchLambda
import org.koin.compose.koinInject

/** Options the user's mpv.conf owns: their controls are shown disabled. */
@Suppress("UNCHECKED_CAST")
private fun lockedProperties(): Set<String> = MpvConfigOverridePolicy.overriddenOptionNames as Set<String>

/** The filter presets card: a chip per [FilterPreset]; the chip of the preset the filters now match is selected. */
@Composable
fun VideoSettingsFilterPresetsCard(modifier: Modifier = Modifier) {
    val preferences = koinInject<DecoderPreferences>()
    val values = VideoFilters.entries.map { it.preference(preferences).collectAsState().value }
    val enabled = !MpvConfigOverridePolicy.ownsAny(VideoFilters.entries.mapTo(LinkedHashSet()) { it.mpvProperty })
    Card(modifier) {
        Column(Modifier.padding(vertical = 8.dp)) {
            MoreSheetLambda0(12)(Unit, currentComposer, 1)
            FlowRow(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (preset in FilterPreset.entries) {
                    val selected = values == listOf(preset.brightness, preset.saturation, preset.contrast, preset.gamma, preset.hue, 0)
                    FilterChip(selected, { DispatchLambda(6, preferences, preset)() }, { Text(stringResource(preset.titleRes)) }, enabled = enabled)
                }
            }
        }
    }
}

/** The video filters card: one slider per [VideoFilters] entry and a reset ([VideoFiltersCardLambda]). */
@Composable
fun VideoSettingsFiltersCard(modifier: Modifier = Modifier) {
    val preferences = koinInject<DecoderPreferences>()
    val locked = lockedProperties()
    Card(modifier) {
        Column(Modifier.padding(vertical = 8.dp)) {
            MoreSheetLambda0(13)(Unit, currentComposer, 1)
            // The reset is off while mpv.conf owns any of the filters.
            val anyLocked = MpvConfigOverridePolicy.ownsAny(VideoFilters.entries.mapTo(LinkedHashSet()) { it.mpvProperty })
            VideoFiltersCardLambda(anyLocked, preferences, locked, 0).invoke(currentComposer, 0)
        }
    }
}

/** The deband card: the debanding mode (none, CPU, GPU), its name, a reset and one slider per [DebandSettings] entry ([VideoSettingsDebandCardContent]). */
@Composable
fun VideoSettingsDebandCard(modifier: Modifier = Modifier) {
    val preferences = koinInject<DecoderPreferences>()
    val locked = lockedProperties()
    val properties = linkedSetOf("deband", "vf").apply { DebandSettings.entries.mapTo(this) { it.mpvProperty } }
    val debanding = preferences.debanding.collectAsState()
    Card(modifier) {
        Column(Modifier.padding(vertical = 8.dp)) {
            MoreSheetLambda0(10)(Unit, currentComposer, 1)
            VideoSettingsDebandCardContent(properties, locked, preferences, "deband" !in locked, debanding, 0).invoke(currentComposer, 0)
        }
    }
}

/** [VideoSettingsFilterPresetsCard] in the compiled form the video filters panel's column (LyricsSheetLambda0 4) calls. */
fun VideoSettingsFilterPresetsCard(modifier: Modifier?, composer: Composer, changed: Int) =
    invokeComposable(composer, changed, @Composable { VideoSettingsFilterPresetsCard(modifier ?: Modifier) })

/** [VideoSettingsFiltersCard] in the compiled form the video filters panel's column (LyricsSheetLambda0 4) calls. */
fun VideoSettingsFiltersCard(modifier: Modifier?, composer: Composer, changed: Int) =
    invokeComposable(composer, changed, @Composable { VideoSettingsFiltersCard(modifier ?: Modifier) })

/** [VideoSettingsDebandCard] in the compiled form the video filters panel's column (LyricsSheetLambda0 4) calls. */
fun VideoSettingsDebandCard(modifier: Modifier?, composer: Composer, changed: Int) =
    invokeComposable(composer, changed, @Composable { VideoSettingsDebandCard(modifier ?: Modifier) })
