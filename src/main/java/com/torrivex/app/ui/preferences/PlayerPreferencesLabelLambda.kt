/*
 * Maps an integer fixed at construction to one string resource and draws it as a single Compose
 * Text. This lets one class fill the label slot of many rows on the player preferences screen.
 * Each call to invoke picks its branch from classId alone, and classId never changes, so an
 * instance always renders the same label. Every branch has the same shape: ask the composer
 * whether work is needed, emit the Text if so, and otherwise skip to the end of the current group.
 * Branches that pass a color read the Material theme from the composition before building the
 * Text; the rest pass 0L in that position.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.StringResources_androidKtShim.stringResource
import com.torrivex.app.R

/**
 * Renders one label of the player preferences screen, chosen by [classId].
 * Summary labels are drawn in the theme's outline color.
 */
class PlayerPreferencesLabelLambda(val classId: Int) : Function2<GapComposer, Int, Unit> {
    /**
     * The composition calls this with its composer and a changed bit field. It returns nothing and
     * only emits UI through the composer, so it must run inside a composition that supplies that
     * composer. Every branch reads the same changed value, so the skip rule is the same for every
     * label.
     */
    override fun invoke(composer: GapComposer, changed: Int) {
        // Cases 0 through 28 each name their own resource. Any other value, including negative ids
        // or 29 and above, falls to else and renders the outro keywords summary, so an
        // out-of-range id still shows a label and raises no error.
        when (classId) {
            0 -> {
                // Infix and binds tighter than !=, so the second argument is (changed and 3) != 2.
                // For changed = 2 that is 2 != 2, which is false; for changed = 3 it is true. The
                // first argument keeps only the lowest bit, so 3 gives 1 and 2 gives 0. Whatever
                // shouldExecute makes of these, a false result sends control to skipToGroupEnd.
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Only the text and the composer carry real values; the other positions hold
                    // null, 0L, 0 or false. The final number, 262142, is 2^18 − 2. It has bits 1
                    // through 17 set and bit 0 clear, so of the first eighteen parameters only the
                    // text is marked as supplied.
                    Text(stringResource(R.string.ui_filename_template, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    // Taken when shouldExecute returns false. The group keeps what the previous
                    // composition emitted and nothing new is added, so the label already on screen
                    // stays as it was.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Titles such as this one use the same call as case 0, changing only the
                    // resource id and leaving the color at 0L.
                    Text(stringResource(R.string.pref_player_keep_screen_on_when_paused_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(stringResource(R.string.pref_player_autoplay_after_screen_unlock_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(stringResource(R.string.ui_show_media_info_in_chooser, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // This media-info row is not a summary, yet it also uses the outline color.
                    // Its mask is 262138, which is 262142 − 4. Bit 2 is cleared as well as bit 0,
                    // marking the third argument, the color, as supplied alongside the text.
                    Text(stringResource(R.string.ui_show_media_info_in_system, composer), null, (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(stringResource(R.string.pref_player_web_stream_links_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // composer.consume reads the theme values provided higher in the composition.
                    // The cast to MaterialTheme.Values throws ClassCastException if the provided
                    // object has another type, so this branch needs a Material theme above it.
                    Text(stringResource(R.string.pref_player_web_stream_links_summary, composer), null, (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(stringResource(R.string.show_splash_ovals_on_double_tap_to_seek, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(stringResource(R.string.show_time_on_double_tap_to_seek, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(stringResource(R.string.pref_player_show_buffered_range_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The title for this row is case 9 and this summary is case 10. The two differ
                    // only in the resource, the color argument and the mask.
                    Text(stringResource(R.string.pref_player_show_buffered_range_summary, composer), null, (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(stringResource(R.string.pref_player_show_chapter_indicators_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            12 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(stringResource(R.string.pref_player_show_chapter_indicators_summary, composer), null, (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            13 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(stringResource(R.string.pref_player_use_precise_seeking, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            14 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(stringResource(R.string.pref_player_custom_skip_duration_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            15 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(stringResource(R.string.ui_template, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            16 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(stringResource(R.string.pref_online_skip_markers_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            17 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Pairs with the title in case 16, following the same adjacent
                    // title-then-summary order as cases 9 and 10 and cases 18 and 19.
                    Text(stringResource(R.string.pref_online_skip_markers_summary, composer), null, (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            18 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(stringResource(R.string.pref_marker_provider_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            19 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(stringResource(R.string.pref_marker_provider_summary, composer), null, (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            20 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The summary for this title sits at case 22, not 21, because the orientation
                    // label takes the id in between. A caller therefore cannot assume a title's
                    // summary is always the next id.
                    Text(stringResource(R.string.pref_chapter_detect_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            21 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(stringResource(R.string.pref_player_orientation, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            22 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Same outline color and 262138 mask as the other summaries, with the text and
                    // color marked as supplied.
                    Text(stringResource(R.string.pref_chapter_detect_summary, composer), null, (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            23 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The intro keyword group reverses the usual order. The enabled label is case
                    // 23, its summary case 24 and the title case 25, so the summary comes before
                    // the title here.
                    Text(stringResource(R.string.pref_custom_intro_keywords_enabled, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            24 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(stringResource(R.string.pref_custom_intro_keywords_summary, composer), null, (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            25 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(stringResource(R.string.pref_custom_intro_keywords_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            26 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    Text(stringResource(R.string.pref_autoplay_next_video_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            27 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Drawn in the default color, as a title is, even though it sits beside the
                    // keyword labels rather than heading a row of its own.
                    Text(stringResource(R.string.ui_e_g_intro_opening_op, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            28 -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // The outro enabled label is the last numbered case. Its summary is not at 29
                    // but in else, so every id from 29 upward shows that summary.
                    Text(stringResource(R.string.pref_custom_outro_keywords_enabled, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute(changed and 1, changed and 3 != 2)) {
                    // Besides catching the outro summary, this branch handles every unlisted
                    // classId. Any id outside 0 to 28 therefore renders in the outline color with
                    // the 262138 mask.
                    Text(stringResource(R.string.pref_custom_outro_keywords_summary, composer), null, (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.outline, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
