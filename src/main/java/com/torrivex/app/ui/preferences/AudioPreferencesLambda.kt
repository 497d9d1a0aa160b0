/*
 * Holds one integer chosen at construction and, when invoked inside a composition, draws one fixed
 * piece of preference-screen content for it. Most values give a title line in the default text
 * color or a summary line in the theme's outline color. Value 0 gives the only headline and 24 the
 * only icon. Because classId is never changed, a given instance draws the same content on every
 * recomposition. Only the text is re-read each time, through string resources and the current
 * theme.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.torrivex.app.R
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

// Shared composable contents of the preference screens; classId selects which one is drawn.
class AudioPreferencesLambda(
    private val classId: Int
) {
    /**
     * Must run inside a composition, since stringResource and MaterialTheme read composition
     * locals. Marking it operator lets callers write instance() in place of instance.invoke(), for
     * example AudioPreferencesLambda(3)() to show the quick-play button title.
     */
    @Composable
    operator fun invoke() {
        // Each branch emits exactly one composable and nothing else, so the caller controls all
        // layout and spacing around it. A classId with no branch of its own does not fail and
        // falls through to the last case.
        when (classId) {
            0 -> {
                // Case 0 is the only headline and sets its color, weight and style explicitly, so
                // its look follows the theme's primary color and headlineSmall typography.
                Text(
                    text = stringResource(R.string.pref_audio),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.ExtraBold,
                    style = MaterialTheme.typography.headlineSmall
                )
            }
            1 -> {
                // Title entries such as 1, 3, 5 and 7 pass only text, so they take the color and
                // style of the surrounding content.
                Text(
                    text = stringResource(R.string.pref_appearance_amoled_mode_title)
                )
            }
            2 -> {
                // Summary entries (2, 4, 6, 12, 14, 16, 18, 21, 23, 26 and 28) use the outline
                // color so they read as secondary to the title drawn next to them.
                Text(
                    text = stringResource(R.string.pref_nav_jellyfin_summary),
                    color = MaterialTheme.colorScheme.outline
                )
            }
            3 -> {
                Text(
                    text = stringResource(R.string.pref_quick_play_fab_title)
                )
            }
            4 -> {
                Text(
                    text = stringResource(R.string.pref_quick_play_fab_summary),
                    color = MaterialTheme.colorScheme.outline
                )
            }
            5 -> {
                Text(
                    text = stringResource(R.string.pref_quick_play_fab_direct_title)
                )
            }
            6 -> {
                Text(
                    text = stringResource(R.string.pref_quick_play_fab_direct_summary),
                    color = MaterialTheme.colorScheme.outline
                )
            }
            7 -> {
                Text(
                    text = stringResource(R.string.pref_appearance_unplayed_old_video_days_title)
                )
            }
            8 -> {
                Text(
                    text = stringResource(R.string.pref_anim_controls_style_title)
                )
            }
            9 -> {
                Text(
                    text = stringResource(R.string.pref_anim_video_open_title)
                )
            }
            10 -> {
                Text(
                    text = stringResource(R.string.pref_anim_screen_nav_style_title)
                )
            }
            11 -> {
                Text(
                    text = stringResource(R.string.pref_anim_speed_title)
                )
            }
            12 -> {
                Text(
                    text = stringResource(R.string.pref_appearance_amoled_mode_summary),
                    color = MaterialTheme.colorScheme.outline
                )
            }
            13 -> {
                Text(
                    text = stringResource(R.string.pref_appearance_system_font_title)
                )
            }
            14 -> {
                Text(
                    text = stringResource(R.string.pref_appearance_system_font_summary),
                    color = MaterialTheme.colorScheme.outline
                )
            }
            15 -> {
                Text(
                    text = stringResource(R.string.pref_appearance_unlimited_name_lines_title)
                )
            }
            16 -> {
                Text(
                    text = stringResource(R.string.pref_appearance_unlimited_name_lines_summary),
                    color = MaterialTheme.colorScheme.outline
                )
            }
            17 -> {
                Text(
                    text = stringResource(R.string.pref_appearance_auto_scroll_title)
                )
            }
            18 -> {
                Text(
                    text = stringResource(R.string.pref_appearance_auto_scroll_summary),
                    color = MaterialTheme.colorScheme.outline
                )
            }
            19 -> {
                Text(
                    text = stringResource(R.string.pref_tree_flatten_depth_title)
                )
            }
            20 -> {
                Text(
                    text = stringResource(R.string.ui_dual_pane_view)
                )
            }
            // Here a summary-style entry uses a ui_ string rather than a pref_ one, but it is
            // colored like the other summaries.
            21 -> {
                Text(
                    text = stringResource(R.string.ui_enable_dual_pane_layout_on_tablets_in_folder_view),
                    color = MaterialTheme.colorScheme.outline
                )
            }
            22 -> {
                Text(
                    text = stringResource(R.string.pref_appearance_watched_threshold_title)
                )
            }
            23 -> {
                Text(
                    text = stringResource(R.string.pref_audio_volume_normalization_summary),
                    color = MaterialTheme.colorScheme.outline
                )
            }
            24 -> {
                // Case 24 is the only entry that draws an icon rather than text. The null
                // contentDescription means accessibility services are given no label for it. The
                // secondary tint keeps it distinct from the primary-colored headline.
                Icon(
                    Icons.Shared.ArrowBack,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.secondary
                )
            }
            25 -> {
                Text(
                    text = stringResource(R.string.pref_audio_drc_title)
                )
            }
            26 -> {
                Text(
                    text = stringResource(R.string.pref_audio_drc_summary),
                    color = MaterialTheme.colorScheme.outline
                )
            }
            27 -> {
                Text(
                    text = stringResource(R.string.pref_audio_background_playback_title)
                )
            }
            28 -> {
                Text(
                    text = stringResource(R.string.pref_audio_background_playback_summary),
                    color = MaterialTheme.colorScheme.outline
                )
            }
            else -> {
                // Any classId without its own branch, such as 29 or -1, ends up here and shows the
                // autoplay-next-audio title.
                Text(
                    text = stringResource(R.string.pref_autoplay_next_audio_title)
                )
            }
        }
    }
}
