/*
 * Renders one fixed piece of the settings search UI, either an icon, an icon centered in a square
 * box, or a line of text, chosen by the integer given at construction. The instance holds nothing
 * but that integer, so every call to invoke draws the same element. Colors and typography come
 * from the current MaterialTheme, and strings come from app resources, each time the element is
 * composed. Values 0 through 28 each select one element, and any other value, negatives included,
 * falls through to a folder icon.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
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

// Static pieces of the settings search screen, picked by type.
internal class SettingsSearchScreenContent(private val type: Int) {

    /**
     * Declared as an operator, so an instance can be called like a function. Being composable,
     * that call has to be made from inside a composition.
     */
    @Composable
    operator fun invoke() {
        // Type is not range-checked; the else branch catches every value without its own case.
        when (type) {
            // Only this icon and the one for type 9 carry a content description, so these are the
            // only icons screen readers announce.
            0 -> {
                Icon(
                    imageVector = Icons.Shared.Delete,
                    contentDescription = stringResource(R.string.ui_clear_history),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }

            // The box is 44dp and the icon 24dp, so centering leaves (44 − 24) / 2 = 10dp of space
            // on each side of the icon.
            1 -> {
                Box(
                    modifier = Modifier.size(44.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // This tint is read inside the Box content, so it follows the theme in effect
                    // there. No other branch uses onPrimaryContainer.
                    val iconTint = MaterialTheme.colorScheme.onPrimaryContainer
                    Icon(
                        imageVector = Icons.Shared.Settings,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = iconTint
                    )
                }
            }

            // This is the only branch that sets a typography style and font weight, which makes
            // this text larger and heavier than every other text here.
            2 -> {
                Text(
                    text = stringResource(R.string.pref_subtitles),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.headlineSmall,
                    fontWeight = FontWeight.ExtraBold
                )
            }

            // The error color marks this label apart from the plain-text branches.
            3 -> {
                Text(
                    text = stringResource(R.string.clear_font_directory),
                    color = MaterialTheme.colorScheme.error
                )
            }

            // A null description makes this icon decorative, so accessibility services skip it.
            // The same holds for types 1 and 5 and the fallback icon.
            4 -> {
                Icon(
                    imageVector = Icons.Shared.ArrowBack,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.secondary
                )
            }

            5 -> {
                Icon(
                    imageVector = Icons.Shared.Clear,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.error
                )
            }

            6 -> {
                // Text-only branches like this pass no color or style, so they inherit the ambient
                // content color and text style of the surrounding layout.
                Text(
                    text = stringResource(
                        R.string.pref_subtitles_search_mode_title
                    )
                )
            }

            7 -> {
                Text(
                    text = stringResource(
                        R.string.pref_subtitles_subhub_sources_title
                    )
                )
            }

            8 -> {
                Text(
                    text = stringResource(
                        R.string.pref_subtitle_sources_title
                    )
                )
            }

            // This is the only icon besides type 1 that sets an explicit size. At 18dp it is
            // smaller than the 24dp icon used for type 1.
            9 -> {
                Icon(
                    imageVector = Icons.Shared.Refresh,
                    contentDescription = stringResource(R.string.ui_refresh),
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            }

            10 -> {
                Text(
                    text = stringResource(
                        R.string.player_sheets_sub_scale_by_window
                    )
                )
            }

            11 -> {
                Text(
                    text = stringResource(
                        R.string.pref_subtitles_search_languages
                    )
                )
            }

            12 -> {
                Text(
                    text = stringResource(
                        R.string.pref_hearing_impaired_title
                    )
                )
            }

            13 -> {
                Text(
                    text = stringResource(
                        R.string.pref_hearing_impaired_summary
                    )
                )
            }

            14 -> {
                Text(
                    text = stringResource(
                        R.string.pref_ai_subtitles_title
                    )
                )
            }

            15 -> {
                Text(
                    text = stringResource(
                        R.string.pref_preferred_formats_title
                    )
                )
            }

            16 -> {
                Text(
                    text = stringResource(
                        R.string.pref_preferred_encodings_title
                    )
                )
            }

            // This uses the same string as type 20, but here it is shown in the error color, while
            // type 20 keeps the inherited color.
            17 -> {
                Text(
                    text = stringResource(
                        R.string.pref_subtitles_clear_downloads
                    ),
                    color = MaterialTheme.colorScheme.error
                )
            }

            18 -> {
                Text(
                    text = stringResource(
                        R.string.pref_subtitles_clear_downloads_summary
                    )
                )
            }

            // Types 19, 25 and 27 show their summaries in the outline color. The summaries for
            // types 13 and 18 keep the inherited color.
            19 -> {
                Text(
                    text = stringResource(
                        R.string.player_sheets_sub_scale_by_window_summary
                    ),
                    color = MaterialTheme.colorScheme.outline
                )
            }

            // The text matches type 17, but without a color override, so choosing 17 or 20 changes
            // only the tint.
            20 -> {
                Text(
                    text = stringResource(
                        R.string.pref_subtitles_clear_downloads
                    )
                )
            }

            21 -> {
                Text(
                    text = stringResource(
                        R.string.pref_preferred_languages
                    )
                )
            }

            22 -> {
                Text(
                    text = stringResource(
                        R.string.pref_subtitles_clear_downloads_confirmation
                    )
                )
            }

            23 -> {
                Text(
                    text = stringResource(
                        R.string.subtitle_title_preferences_placeholder
                    )
                )
            }

            24 -> {
                Text(
                    text = stringResource(
                        R.string.pref_subtitles_autoload_title
                    )
                )
            }

            25 -> {
                Text(
                    text = stringResource(
                        R.string.pref_subtitles_autoload_summary
                    ),
                    color = MaterialTheme.colorScheme.outline
                )
            }

            26 -> {
                Text(
                    text = stringResource(
                        R.string.player_sheets_sub_override_ass
                    )
                )
            }

            27 -> {
                Text(
                    text = stringResource(
                        R.string.player_sheets_sub_override_ass_subtitle
                    ),
                    color = MaterialTheme.colorScheme.outline
                )
            }

            28 -> {
                Text(
                    text = stringResource(R.string.pref_subtitles_fonts_dir)
                )
            }

            else -> {
                // Any type outside 0 through 28 lands here and draws a folder icon in the primary
                // color, with no description.
                Icon(
                    imageVector = Icons.Shared.Folder,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}
