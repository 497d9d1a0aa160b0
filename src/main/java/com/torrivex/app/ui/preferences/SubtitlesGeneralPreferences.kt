/*
 * Shows four general subtitle settings: a preferred-languages text field, then switches for
 * autoloading matching subtitles, overriding ASS subtitles and scaling by window. Each control
 * reads its preference through collectAsState, so it recomposes when the stored value changes, and
 * writes edits back through that preference's set. A control is disabled when any property name
 * tied to it appears in lockedProperties. SubtitlesGeneralCard only places these controls inside a
 * PreferenceCard.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.preferences.preference.collectAsState
import okhttp3.CredentialsMerged as Credentials
import me.zhanghai.compose.preference.IconsShim as Icons
import me.zhanghai.compose.preference.SwitchPreference
import me.zhanghai.compose.preference.TextFieldPreference

@Composable
fun SubtitlesGeneralCard(preferences: SubtitlesPreferences, lockedProperties: Set<String>) {
    PreferenceCard {
        SubtitlesGeneralPreferences(preferences, lockedProperties)
    }
}

/** A preference is disabled when any of its properties is in [lockedProperties]. */
@Composable
fun SubtitlesGeneralPreferences(preferences: SubtitlesPreferences, lockedProperties: Set<String>) {
    val preferredLanguages by preferences.preferredLanguages.collectAsState()
    // Arguments are positional, so their order must follow the parameter list of
    // Icons.TextFieldPreference. The enabled flag is false only when "slang" is locked, and
    // preferredLanguages also feeds the Text slot after that flag.
    Icons.TextFieldPreference(
        preferredLanguages,
        preferences.preferredLanguages::set,
        { Text(stringResource(R.string.pref_preferred_languages)) },
        { it },
        settingsSearchTarget(R.string.pref_preferred_languages),
        !lockedProperties.contains("slang"),
        { Text(preferredLanguages) },
        null,
        { Text(stringResource(R.string.pref_preferred_languages_summary)) },
    )
    // Dividers sit between controls only, so none follows the last switch.
    PreferenceDivider()

    val autoloadMatchingSubtitles by preferences.autoloadMatchingSubtitles.collectAsState()
    // Disabled as soon as one of the three names is locked. With lockedProperties =
    // {"sub-file-paths"}, none finds a match and returns false, so this switch is disabled even
    // though the other two names are free.
    Credentials.SwitchPreference(
        autoloadMatchingSubtitles,
        { preferences.autoloadMatchingSubtitles.set(it) },
        { Text(stringResource(R.string.pref_subtitles_autoload_title)) },
        { Text(stringResource(R.string.pref_subtitles_autoload_summary)) },
        enabled = setOf("sub-auto", "sub-file-paths", "subs-fallback").none { lockedProperties.contains(it) },
        modifier = settingsSearchTarget(R.string.pref_subtitles_autoload_title),
    )
    PreferenceDivider()

    val overrideAssSubs by preferences.overrideAssSubs.collectAsState()
    // Locks on both the primary and the "secondary-" variants of the ASS override and position
    // properties.
    Credentials.SwitchPreference(
        overrideAssSubs,
        { preferences.overrideAssSubs.set(it) },
        { Text(stringResource(R.string.player_sheets_sub_override_ass)) },
        { Text(stringResource(R.string.player_sheets_sub_override_ass_summary)) },
        enabled = setOf("sub-ass-override", "secondary-sub-ass-override", "sub-pos", "secondary-sub-pos")
            .none { lockedProperties.contains(it) },
        modifier = settingsSearchTarget(R.string.player_sheets_sub_override_ass),
    )
    PreferenceDivider()

    val scaleByWindow by preferences.scaleByWindow.collectAsState()
    // Applies the same rule over four names, which cover scale-by-window and margin use for
    // primary and secondary subtitles.
    Credentials.SwitchPreference(
        scaleByWindow,
        { preferences.scaleByWindow.set(it) },
        { Text(stringResource(R.string.player_sheets_sub_scale_by_window)) },
        { Text(stringResource(R.string.player_sheets_sub_scale_by_window_summary)) },
        enabled = setOf(
            "sub-scale-by-window",
            "sub-use-margins",
            "secondary-sub-scale-by-window",
            "secondary-sub-use-margins",
        ).none { lockedProperties.contains(it) },
        modifier = settingsSearchTarget(R.string.player_sheets_sub_scale_by_window),
    )
}
