/*
 * Edits an ARGB subtitle colour with four 0..255 sliders and shows a warning line while the ASS
 * override is on. The picker splits the colour into channels and passes each slider move to a
 * per-channel lambda that reports a new colour. The banner shows its text only while a local flag
 * is true; a launched effect hands that flag to AssOverrideWarningBannerLambda.
 */
package com.torrivex.app.ui.player.controls.components.panels

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.presentation.components.SliderItem
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.ui.player.PlayerViewModel

/** Red, green, blue and opacity sliders of an ARGB [color]; each move reports the new colour. */
@Composable
fun SubtitlesColorPicker(color: Int, onColorChange: (Int) -> Unit, modifier: Modifier?, enabled: Boolean) {
    Column(modifier ?: Modifier) {
        // The channel index follows list order: 0 is R, 1 G, 2 B, 3 A. Alpha uses ushr so the top
        // byte reads 0..255 instead of going negative; for example 0x80FF0000 gives A 128 and R
        // 255.
        listOf("R" to (color shr 16 and 0xFF), "G" to (color shr 8 and 0xFF), "B" to (color and 0xFF), "A" to (color ushr 24)).forEachIndexed { channel, (label, value) ->
            SliderItem(label, value, value.toString(), { SubtitleColorChannelLambda(color, channel, onColorChange).invoke(it) }, 255, enabled = enabled)
        }
    }
}

/** Says that the user's style replaces the style of ASS/SSA subtitles, while the override is on. */
@Composable
fun AssOverrideWarningBanner(viewModel: PlayerViewModel, preferences: SubtitlesPreferences) {
    // Starts false, so the warning stays hidden until the flag turns true.
    val overrideAssSubs = remember { mutableStateOf(false) }
    // Keyed on preferences, so the effect runs again only when a different preferences object is
    // passed.
    LaunchedEffect(preferences) { AssOverrideWarningBannerLambda(preferences, overrideAssSubs)() }
    if (overrideAssSubs.value) {
        Text(
            stringResource(R.string.player_sheets_sub_override_ass_summary),
            Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
