/*
 * Builds the player's subtitle settings: a scrollable panel whose content comes from
 * PlayerSheetsBinaryAction, plus the typography, colour and miscellaneous cards. Each card reads
 * its values from subtitle preferences as state. On a slider change it saves the new value and
 * pushes it to the playback core, directly for colours and through helper lambdas for the other
 * settings. The miscellaneous card parses the user's mpv.conf into a set of option names and
 * passes it along with its own key groups, so options set there can be locked. Each card also has
 * an overload taking a Composer and changed flags, where a null modifier falls back to Modifier.
 */
package com.torrivex.app.ui.player.controls.components.panels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.presentation.components.SliderItem
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.controls.PlayerSheetsLambda37
import com.torrivex.app.ui.player.controls.PlayerSheetsBinaryAction
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import org.koin.compose.koinInject

/**
 * The subtitle settings panel: typography, colour and miscellaneous cards in one column
 * ([PlayerSheetsBinaryAction] 2); a setting whose mpv option the user's mpv.conf sets is shown disabled.
 */
@Composable
fun SubtitleSettingsPanel(model: PlayerViewModel, modifier: Modifier = Modifier) {
    // Capped at 480 dp tall; verticalScroll comes before padding, so the 8 dp padding scrolls with
    // the cards instead of staying fixed.
    Column(
        modifier.width(360.dp).heightIn(max = 480.dp).background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(16.dp))
            .verticalScroll(rememberScrollState()).padding(vertical = 8.dp).testTag("player_panel"),
    ) {
        // The first commit's column of the three cards (PlayerSheetsBinaryAction's drawing id).
        PlayerSheetsBinaryAction(model, 2).invoke(currentComposer, 0)
    }
}

/** The miscellaneous card ([SubtitleSettingsMiscellaneousCardLambda1]); a setting whose mpv option the user's mpv.conf sets is locked. */
@Composable
fun SubtitlesMiscellaneousCard(modifier: Modifier = Modifier) {
    val mpvConf by koinInject<AdvancedPreferences>().mpvConf.collectAsState()
    // Turns mpv.conf into option names. For example, "--sub-scale=1.2 # big" is cut at '#' and
    // then at '=', trimmed and stripped of "--", giving "sub-scale". A line without '=', such as
    // "blend-subtitles", keeps its whole name, and blank or comment-only lines end up empty and
    // are dropped. The set is recomputed only when the text changes.
    val lockedKeys = remember(mpvConf) { mpvConf.lines().mapNotNull { it.substringBefore('#').substringBefore('=').trim().removePrefix("--").ifEmpty { null } }.toSet() }
    // The order is kept in the LinkedHashSet passed last; the indexes pick the groups, with 0 and
    // 4 together and then 1, 2 and 3 each on its own.
    val keys = listOf("sub-ass-override", "sub-scale-by-window", "blend-subtitles", "sub-scale", "sub-pos")
    Column(modifier) {
        // Both preferences and the key sets are resolved again on each recomposition and handed to
        // the lambda, which is invoked at once inside the column.
        SubtitleSettingsMiscellaneousCardLambda1(
            koinInject<SubtitlesPreferences>(), setOf(keys[0], keys[4]), lockedKeys, setOf(keys[1]), setOf(keys[2]), koinInject<PlayerPreferences>(),
            setOf(keys[3]), LinkedHashSet(keys),
        )()
    }
}

/** [SubtitlesMiscellaneousCard] in the compiled form [PlayerSheetsBinaryAction] calls. */
fun SubtitlesMiscellaneousCard(modifier: Modifier?, composer: Composer, changed: Int) =
    invokeComposable(composer, changed, @Composable { SubtitlesMiscellaneousCard(modifier ?: Modifier) })

/** The font size, border size and shadow offset of the subtitles, each saved and set on the core ([PlayerSheetsLambda37] for primary and secondary subtitles). */
@Composable
fun SubtitleSettingsTypographyCard(model: PlayerViewModel, modifier: Modifier = Modifier) {
    val preferences = model.subtitlesPreferences
    Column(modifier) {
        Text(stringResource(R.string.player_sheets_sub_typography_card_title), Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleSmall)
        val fontSize by preferences.fontSize.collectAsState()
        // The setters are kept across recompositions and rebuilt only if the preferences object
        // changes.
        val setFontSize = remember(preferences) { PlayerSheetsLambda37(preferences, 4) }
        SliderItem(stringResource(R.string.player_sheets_sub_typography_font_size), fontSize, fontSize.toString(), { setFontSize(it) }, 100, min = 1)
        val borderSize by preferences.borderSize.collectAsState()
        val setBorderSize = remember(preferences) { PlayerSheetsLambda37(preferences, 6) }
        SliderItem(stringResource(R.string.player_sheets_sub_typography_border_size), borderSize, borderSize.toString(), { setBorderSize(it) }, 20)
        // The shadow offset is read once, on first composition, into local state that the setter
        // lambda receives; it is not collected from the preference.
        val shadowOffset = remember { mutableStateOf(preferences.shadowOffset.get()) }
        val setShadowOffset = remember(preferences) { SubtitleSettingsLambda(preferences, shadowOffset, 0) }
        // Clamped to -20..20 for the slider: a stored 25 shows as 20 with the label "+20", while 0
        // and negative values print without a plus sign, e.g. "-3".
        val offset = shadowOffset.value.coerceIn(-20, 20)
        SliderItem(stringResource(R.string.player_sheets_subtitles_shadow_offset), offset, if (offset > 0) "+$offset" else "$offset", { setShadowOffset(it) }, 20, min = -20)
    }
}

/** Per subtitle colour ([SubColorType]) its red, green, blue and opacity, each change saved and set on the core as `#AARRGGBB`. */
@Composable
fun SubtitleSettingsColorsCard(model: PlayerViewModel, modifier: Modifier = Modifier) {
    val preferences = model.subtitlesPreferences
    Column(modifier) {
        Text(stringResource(R.string.player_sheets_sub_colors_card_title), Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleSmall)
        // Three types with four sliders each, so twelve sliders in all.
        for (type in SubColorType.entries) {
            val preference = type.preference(preferences)
            val argb by preference.collectAsState()
            // Saves first, then sets the mpv property as #AARRGGBB; for example 0x80FF0000 becomes
            // "#80FF0000".
            val onChange: (Int) -> Unit = { value ->
                preference.set(value)
                PlaybackSession.setPropertyString(type.property, toColorHexString(value))
            }
            val title = stringResource(type.titleRes)
            // Channel index 0..3 stands for R, G, B, A. Alpha uses ushr, so 0x80FF0000 gives A 128
            // rather than a negative value, along with R 255, G 0 and B 0. Each slider passes the
            // current argb, its index and onChange to SubtitleColorChannelLambda.
            listOf("R" to (argb shr 16 and 0xFF), "G" to (argb shr 8 and 0xFF), "B" to (argb and 0xFF), "A" to (argb ushr 24)).forEachIndexed { channel, (label, value) ->
                SliderItem("$title $label", value, value.toString(), { SubtitleColorChannelLambda(argb, channel, onChange).invoke(it) }, 255)
            }
        }
    }
}

/** [SubtitleSettingsColorsCard] in the compiled form [SubtitleSettingsColorsCardLambda] calls. */
fun SubtitleSettingsColorsCard(model: PlayerViewModel, modifier: Modifier?, composer: Composer, changed: Int) =
    invokeComposable(composer, changed, @Composable { SubtitleSettingsColorsCard(model, modifier ?: Modifier) })

/** [SubtitleSettingsTypographyCard] in the compiled form [SubtitleSettingsColorsCardLambda] calls. */
fun SubtitleSettingsTypographyCard(model: PlayerViewModel, modifier: Modifier?, composer: Composer, changed: Int) =
    invokeComposable(composer, changed, @Composable { SubtitleSettingsTypographyCard(model, modifier ?: Modifier) })

/** [SubtitleSettingsPanel] in the compiled form [com.torrivex.app.ui.player.controls.PlayerControlsLambda3] calls (the controls close it). */
fun SubtitleSettingsPanel(model: PlayerViewModel, onDismissRequest: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) =
    invokeComposable(composer, changed, @Composable { SubtitleSettingsPanel(model, modifier) })
