/*
 * Renders the text of one player preference entry as a single Compose Text, picked from string
 * resources by an integer id. Ids 0 to 28 each map to one fixed string, and every other value
 * falls through to a last, catch-all string. Title entries use the default text color, while the
 * summaries (5, 7, 9, 13, 16 and the catch-all) pass the theme's outline color. A caller builds an
 * instance with an id and then calls it like a function inside composition, and no state is kept
 * between calls.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R

// Text of one player preference entry, picked by classId; summaries are drawn in the outline color.
class PlayerPreferenceTexts(val classId: Int) {
    /**
     * Because invoke is an operator, a composable can write PlayerPreferenceTexts(5)() to draw the
     * text. Since stringResource reads the current composition's resources, the call is only valid
     * from a composable scope.
     */
    @Composable
    operator fun invoke() { when(classId) { 0 -> {
            Text( text = stringResource(R.string.pref_autoplay_next_audio_title) )
    }
     1 -> {
            Text( text = stringResource(R.string.pref_custom_outro_keywords_title) )
    }
     2 -> {
            Text( text = stringResource(R.string.ui_e_g_outro_ending_ed) )
    }
     3 -> {
            Text( text = stringResource(R.string.pref_player_resume_playback_title) )
    }
     4 -> {
            Text( text = stringResource(R.string.pref_auto_skip_intro_title) )
    }
     5 -> {
            // Id 5 gives the intro-skip summary in the outline color. Its title, at id 4, uses the
            // default color.
            Text( text = stringResource(R.string.pref_auto_skip_intro_summary), color = MaterialTheme.colorScheme.outline )
    }
     6 -> {
            Text( text = stringResource(R.string.pref_auto_skip_outro_title) )
    }
     7 -> {
            Text( text = stringResource(R.string.pref_auto_skip_outro_summary), color = MaterialTheme.colorScheme.outline )
    }
     8 -> {
            Text( text = stringResource(R.string.pref_player_controls_drawer_title) )
    }
     9 -> {
            Text( text = stringResource(R.string.pref_player_controls_drawer_summary), color = MaterialTheme.colorScheme.outline )
    }
     10 -> {
            Text( text = stringResource(R.string.pref_player_display_show_status_bar) )
    }
     11 -> {
            Text( text = stringResource(R.string.pref_nav_bar_title) )
    }
     12 -> {
            Text( text = stringResource(R.string.pref_player_save_position_on_quit) )
    }
     13 -> {
            // The ids are not grouped by pairs. This nav bar summary sits at 13, while its title
            // sits at 11, with 12 between them.
            Text( text = stringResource(R.string.pref_nav_bar_summary), color = MaterialTheme.colorScheme.outline )
    }
     14 -> {
            Text( text = stringResource(R.string.pref_player_safe_area_window_title) )
    }
     15 -> {
            Text( text = stringResource(R.string.pref_playlist_mode_title) )
    }
     16 -> {
            Text( text = stringResource(R.string.pref_player_safe_area_window_summary), color = MaterialTheme.colorScheme.outline )
    }
     17 -> {
            Text( text = stringResource(R.string.pref_player_display_reduce_player_animation) )
    }
     18 -> {
            Text( text = stringResource(R.string.pref_player_controls_show_loading_circle) )
    }
     19 -> {
            Text( text = stringResource(R.string.pref_player_controls_allow_gestures_in_panels) )
    }
     20 -> {
            Text( text = stringResource(R.string.swap_the_volume_and_brightness_slider) )
    }
     21 -> {
            Text( text = stringResource(R.string.ui_image_format) )
    }
     22 -> {
            Text( text = stringResource(R.string.ui_include_subtitles_in_screenshots) )
    }
     23 -> {
            Text( text = stringResource(R.string.pref_player_close_after_eof) )
    }
     24 -> {
            Text( text = stringResource(R.string.ui_filename_template) )
    }
     25 -> {
            Text( text = stringResource(R.string.pref_player_remember_brightness) )
    }
     26 -> {
            Text( text = stringResource(R.string.ui_jpeg_webp_quality) )
    }
     27 -> {
            Text( text = stringResource(R.string.ui_png_compression) )
    }
     28 -> {
            Text( text = stringResource(R.string.ui_webp_lossless) )
    }
    else -> {
            // Any id outside 0 to 28, such as -1 or 29, lands here. Such an id shows this
            // outline-colored summary instead of failing.
            Text( text = stringResource(R.string.ui_uses_mpv_native_lossless_output_android_fallback_uses_lossless_o), color = MaterialTheme.colorScheme.outline )
    } } } }
