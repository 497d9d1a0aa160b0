/*
 * Turns an integer index into one piece of preference-screen content: a title text, a summary text
 * in a muted colour, or a tinted icon. Each instance holds one fixed index from construction.
 * Calling the instance inside a composition emits the one element that matches that index. Titles
 * use the default text style. Summaries use the theme's outline colour, and icons get a null
 * content description plus a primary or error tint.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

/**
 * Small composable pieces (titles, summaries and icons) of the advanced preferences screen,
 * chosen by [_id].
 */
@Suppress("ktlint:standard:backing-property-naming")
internal class AdvancedPreferencesScreenLambda(private val _id: Int) {
    /**
     * Because invoke is an operator, an instance is called like a function with no arguments. It
     * must run inside composition because stringResource and MaterialTheme read composition
     * locals.
     */
    @Composable
    operator fun invoke() {
        // Each call emits exactly one composable and keeps no state. The output depends only on
        // the stored index and the current theme and locale, so recomposing with the same index
        // gives the same element.
        when (_id) {
            // Titles pass only text, so they take their colour and typography from whatever style
            // the caller's surrounding composition provides.
            0 -> Text(text = stringResource(R.string.pref_app_language_title))
            1 -> Text(text = stringResource(R.string.pref_export_complete_title))
            2 -> Text(text = stringResource(R.string.pref_advanced_mpv_conf_storage_location))
            // The null contentDescription marks the folder icon as decorative, so accessibility
            // services skip it. The primary tint follows the active colour scheme.
            3 ->
                    Icon(
                            Icons.Shared.Folder,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.primary,
                    )
            4 -> Text(text = stringResource(R.string.pref_clear_storage_root_title))
            // This icon uses the scheme's error colour instead of primary, so it is drawn
            // differently from the folder and download icons at 3 and 19.
            5 ->
                    Icon(
                            Icons.Shared.Clear,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.error,
                    )
            6 -> Text(text = stringResource(R.string.pref_advanced_mpv_conf))
            7 -> Text(text = stringResource(R.string.pref_advanced_input_conf))
            8 -> Text(text = stringResource(R.string.pref_enable_p2p_streaming_title))
            // Summaries set the outline colour explicitly, so they appear muted next to the title
            // entries regardless of the caller's text style.
            9 ->
                    Text(
                            text = stringResource(R.string.pref_enable_p2p_streaming_summary),
                            color = MaterialTheme.colorScheme.outline,
                    )
            10 -> Text(text = stringResource(R.string.pref_enable_hls_proxy_title))
            11 ->
                    Text(
                            text = stringResource(R.string.pref_enable_hls_proxy_summary),
                            color = MaterialTheme.colorScheme.outline,
                    )
            12 -> Text(text = stringResource(R.string.pref_enable_lua_scripts_title))
            13 ->
                    Text(
                            text = stringResource(R.string.pref_enable_lua_scripts_summary),
                            color = MaterialTheme.colorScheme.outline,
                    )
            14 -> Text(text = stringResource(R.string.pref_manage_lua_scripts_title))
            15 -> Text(text = stringResource(R.string.pref_custom_buttons_title))
            16 ->
                    Text(
                            text = stringResource(R.string.pref_custom_buttons_summary),
                            color = MaterialTheme.colorScheme.outline,
                    )
            17 -> Text(text = stringResource(R.string.ui_yt_dlp_manager))
            18 -> Text(text = stringResource(R.string.pref_import_complete_title))
            19 ->
                    Icon(
                            Icons.Shared.CloudDownload,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.primary,
                    )
            // The string resource name is split across lines only for layout. This is still a
            // single resource lookup, styled like the other summaries.
            20 ->
                    Text(
                            text =
                                    stringResource(
                                            R.string
                                                    .ui_install_and_update_yt_dlp_for_streaming_support
                                    ),
                            color = MaterialTheme.colorScheme.outline,
                    )
            21 -> Text(text = stringResource(R.string.pref_advanced_enable_recently_played_title))
            22 ->
                    Text(
                            text = stringResource(R.string.pref_advanced_enable_recently_played_summary),
                            color = MaterialTheme.colorScheme.outline,
                    )
            23 -> Text(text = stringResource(R.string.pref_advanced_clear_playback_history))
            24 -> Text(text = stringResource(R.string.pref_clear_config_cache_title))
            25 -> Text(text = stringResource(R.string.pref_clear_thumbnail_cache_title))
            26 -> Text(text = stringResource(R.string.pref_advanced_clear_fonts_cache))
            27 -> Text(text = stringResource(R.string.pref_advanced_verbose_logging_title))
            // This is the last explicit index. Any value above 28, or any negative value, reaches
            // the else branch and shows the dump-logs title. An out-of-range index therefore shows
            // that title silently and never throws.
            28 ->
                    Text(
                            text = stringResource(R.string.pref_advanced_verbose_logging_summary),
                            color = MaterialTheme.colorScheme.outline,
                    )
            else -> Text(text = stringResource(R.string.pref_advanced_dump_logs_title))
        }
    }
}
