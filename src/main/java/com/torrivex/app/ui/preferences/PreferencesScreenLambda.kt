/*
 * Renders one fixed fragment of the preferences UI per instance: the constructor's integer picks a
 * branch of a single when expression, and invoking the object emits that branch's composables.
 * Most branches are one Text bound to a string resource, with summaries tinted by the outline
 * colour and titles left in the default style. Branch 0 builds a full search row, and the last
 * branches emit icons or a hint. An instance holds nothing but the id, so it always renders the
 * same fragment, and any id not matched, including negatives, falls through to the clear icon.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

// Composable content of the preferences screen; classId selects which piece is rendered.
internal class PreferencesScreenLambda(private val classId: Int) {
    @Composable
    operator fun invoke(): Unit = when (this.classId) {
        0 -> {
            // The Row fills the width with 18dp horizontal and 16dp vertical padding, and centres
            // children vertically so the 28dp icon, the text column and the 24dp chevron line up.
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Shared.Search, contentDescription = null, modifier = Modifier.size(28.dp), tint = MaterialTheme.colorScheme.onSecondaryContainer)
                Spacer(modifier = Modifier.width(14.dp))
                // weight(1f) gives the column all width left after the icon, the 14dp spacer and
                // the chevron, which pushes the chevron to the end edge; without it the chevron
                // would sit right after the text.
                Column(modifier = Modifier.weight(1.0f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(
                        text = stringResource(com.torrivex.app.R.string.settings_search_hint),
                        color = MaterialTheme.colorScheme.onSecondaryContainer,
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold
                    )
                }
                // The chevron reuses the container's content colour at 72% alpha so it looks
                // secondary to the title.
                Icon(Icons.Shared.ChevronRight, contentDescription = null, modifier = Modifier.size(24.0.dp), tint = MaterialTheme.colorScheme.onSecondaryContainer.copy(alpha = 0.72f))
            }
        }
        // Title branches keep Text's default colour, while summary branches set outline so they
        // look muted beneath their title.
        1 -> Text(
            text = stringResource(com.torrivex.app.R.string.pref_volume_overlay_title)
        )
        2 -> Text(
            text = stringResource(com.torrivex.app.R.string.pref_volume_overlay_summary),
            color = MaterialTheme.colorScheme.outline
        )
        3 -> Text(
            text = stringResource(com.torrivex.app.R.string.pref_brightness_overlay_title)
        )
        4 -> Text(
            text = stringResource(com.torrivex.app.R.string.pref_brightness_overlay_summary),
            color = MaterialTheme.colorScheme.outline
        )
        5 -> Text(
            text = stringResource(com.torrivex.app.R.string.pref_video_background_playback_title)
        )
        6 -> Text(
            text = stringResource(com.torrivex.app.R.string.pref_auto_pip_title)
        )
        7 -> Text(
            text = stringResource(com.torrivex.app.R.string.pref_hold_speed_overlay_pref_title)
        )
        8 -> Text(
            text = stringResource(com.torrivex.app.R.string.pref_hold_speed_overlay_pref_summary),
            color = MaterialTheme.colorScheme.outline
        )
        9 -> Text(
            text = stringResource(com.torrivex.app.R.string.pref_aspect_ratio_overlay_title)
        )
        10 -> Text(
            text = stringResource(com.torrivex.app.R.string.pref_aspect_ratio_overlay_summary),
            color = MaterialTheme.colorScheme.outline
        )
        11 -> Text(
            text = stringResource(com.torrivex.app.R.string.pref_zoom_overlay_title)
        )
        12 -> Text(
            text = stringResource(com.torrivex.app.R.string.pref_zoom_overlay_summary),
            color = MaterialTheme.colorScheme.outline
        )
        13 -> Text(
            text = stringResource(com.torrivex.app.R.string.pref_repeat_shuffle_overlay_title)
        )
        14 -> Text(
            text = stringResource(com.torrivex.app.R.string.pref_repeat_shuffle_overlay_summary),
            color = MaterialTheme.colorScheme.outline
        )
        15 -> Text(
            text = stringResource(com.torrivex.app.R.string.pref_action_feedback_overlay_title)
        )
        16 -> Text(
            text = stringResource(com.torrivex.app.R.string.pref_action_feedback_overlay_summary),
            color = MaterialTheme.colorScheme.outline
        )
        // Ids are not grouped by setting: the auto PiP summary sits at 17 while its title is 6,
        // and the background playback summary at 18 pairs with title 5.
        17 -> Text(
            text = stringResource(com.torrivex.app.R.string.pref_auto_pip_summary),
            color = MaterialTheme.colorScheme.outline
        )
        18 -> Text(
            text = stringResource(com.torrivex.app.R.string.pref_video_background_playback_summary),
            color = MaterialTheme.colorScheme.outline
        )
        19 -> Text(
            text = stringResource(com.torrivex.app.R.string.pref_resume_indicator_overlay_title)
        )
        20 -> Text(
            text = stringResource(com.torrivex.app.R.string.pref_resume_indicator_overlay_summary),
            color = MaterialTheme.colorScheme.outline
        )
        // Uses the imported R instead of the fully qualified name; both refer to the same resource
        // class.
        21 -> Text(text = stringResource(R.string.pref_provider_status_overlay_title))
        22 -> Text(
            text = stringResource(R.string.pref_provider_status_overlay_summary),
            color = MaterialTheme.colorScheme.outline
        )
        23 -> Text(
            text = stringResource(com.torrivex.app.R.string.pref_video_mini_player_dependency_title)
        )
        24 -> Text(
            text = stringResource(com.torrivex.app.R.string.pref_video_mini_player_dependency_message)
        )
        25 -> Text(
            text = stringResource(com.torrivex.app.R.string.pref_auto_pip_home_only_title)
        )
        26 -> Icon(
            Icons.Shared.ArrowBack,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.secondary
        )
        // Same hint string as branch 0, but in outline colour and default style rather than bold
        // titleMedium.
        27 -> Text(
            text = stringResource(com.torrivex.app.R.string.settings_search_hint),
            color = MaterialTheme.colorScheme.outline
        )
        // Branch 28 and the fallback both use outline tint. The fallback is the only branch that
        // gives its icon a content description, and every id above 28 or below 0 ends there.
        28 -> Icon(
            Icons.Shared.Search,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.outline
        )
        else -> Icon(
            Icons.Shared.Clear,
            contentDescription = stringResource(com.torrivex.app.R.string.pref_clear_content_desc),
            tint = MaterialTheme.colorScheme.outline
        )
    }
}
