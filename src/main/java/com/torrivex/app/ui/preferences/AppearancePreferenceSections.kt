/*
 * Builds the appearance settings cards. Each card wraps its rows in PreferenceCard inside the
 * preference theme locals. Each row collects its stored preference as state and writes every
 * change straight back through set, so the screen never holds a copy of its own. The navigation
 * group expands inline through a flag the caller holds, and the motion card pairs a style list
 * with a speed slider whose summary text comes from animationSpeedLabel.
 */
package com.torrivex.app.ui.preferences

import android.widget.Toast
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.torrivex.app.R
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.GesturePreferences
import com.torrivex.app.ui.player.NavigationAnimStyle
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.ThumbnailMode
import com.torrivex.app.preferences.ThumbnailQuality
import com.torrivex.app.preferences.TreeFlattenDepth
import com.torrivex.app.preferences.preference.Preference
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.presentation.components.ConfirmDialog
import com.torrivex.app.ui.theme.AppTheme
import com.torrivex.app.ui.theme.DarkMode
import com.torrivex.app.ui.theme.ThemeTransitionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.zhanghai.compose.preference.ListPreference
import me.zhanghai.compose.preference.ProvidePreferenceLocals
import me.zhanghai.compose.preference.SliderPreference
import me.zhanghai.compose.preference.SwitchPreference
import kotlin.math.roundToInt

/** A card of preference rows with the preference theme provided. */
@Composable
private fun AppearanceCard(content: @Composable () -> Unit) {
    // The locals are provided inside the card, so every row in content gets the preference theme
    // without further setup.
    PreferenceCard { ProvidePreferenceLocals { content() } }
}

/** A switch row bound to [preference], searchable under its title. */
@Composable
private fun BooleanRow(preference: Preference<Boolean>, title: Int, summary: Int? = null, enabled: Boolean = true) {
    // Collecting the preference as state redraws the switch whenever the stored value changes,
    // including changes made elsewhere.
    val value by preference.collectAsState()
    // With a null summary id the summary slot is null, so the row shows its title alone.
    SwitchPreference(
        value = value,
        onValueChange = { preference.set(it) },
        title = { Text(stringResource(title)) },
        modifier = settingsSearchTarget(title),
        enabled = enabled,
        summary = summary?.let { { Text(stringResource(it)) } },
    )
}

/**
 * Navigation: the expandable navigation-bar group with the tabs and the quick-play button (the theme
 * rows are the first commit's theme card, AppearanceThemeSectionContent).
 */
@Composable
fun InterfacePreferences(
    isDrawerGroupExpanded: Boolean,
    onDrawerGroupExpandedChange: (Boolean) -> Unit,
    appearancePrefs: AppearancePreferences,
) {
    AppearanceCard {
        // The row only asks the caller to flip the flag; the nested switches appear once the
        // caller passes true back.
        BasicPreference(
            title = { Text(stringResource(R.string.pref_nav_bar_title)) },
            summary = { Text(stringResource(R.string.pref_nav_bar_summary)) },
            modifier = settingsSearchTarget(R.string.pref_nav_bar_title),
            onClick = { onDrawerGroupExpandedChange(!isDrawerGroupExpanded) },
        )
        // The first commit's navigation switches: the tabs, the quick-play button and its direct mode.
        if (isDrawerGroupExpanded) AppearancePreferencesScreenLambda14(appearancePrefs, 1)(null, currentComposer, 0)
    }
}

/** The player's button backgrounds: hidden, or always dark. */
@Composable
fun MediaInfoPreferences(appearancePrefs: AppearancePreferences) {
    AppearanceCard {
        BooleanRow(appearancePrefs.hidePlayerButtonsBackground, R.string.pref_appearance_hide_player_buttons_background_title, R.string.pref_appearance_hide_player_buttons_background_summary)
        PreferenceDivider()
        BooleanRow(appearancePrefs.forceDarkPlayerButtonsBackground, R.string.pref_appearance_force_dark_player_buttons_background_title, R.string.pref_appearance_force_dark_player_buttons_background_summary)
    }
}

/** Motion: the screen-transition style and the animation speed factor (0.25x to 2.5x). */
@Composable
fun LibraryCardPreferencesGroup(playerPrefs: PlayerPreferences) {
    // Both values are collected as state, so the list and slider follow the stored preferences.
    val navStyle by playerPrefs.appNavStyle.collectAsState()
    val speed by playerPrefs.animationSpeed.collectAsState()
    AppearanceCard {
        // Options come from every NavigationAnimStyle entry and are shown by their displayName.
        ListPreference(
            value = navStyle,
            onValueChange = { playerPrefs.appNavStyle.set(it) },
            values = NavigationAnimStyle.entries,
            title = { Text(stringResource(R.string.pref_anim_screen_nav_style_title)) },
            modifier = settingsSearchTarget(R.string.pref_anim_screen_nav_style_title),
            summary = { Text(stringResource(R.string.pref_anim_screen_nav_style_summary)) },
            valueToText = { AnnotatedString(it.displayName) },
        )
        PreferenceDivider()
        // The value and the slider position both come from the stored speed, and each drag step is
        // written to the preference immediately rather than when the drag ends.
        SliderPreference(
            value = speed,
            onValueChange = { playerPrefs.animationSpeed.set(it) },
            sliderValue = speed,
            onSliderValueChange = { playerPrefs.animationSpeed.set(it) },
            title = { Text(stringResource(R.string.pref_anim_speed_title)) },
            modifier = settingsSearchTarget(R.string.pref_anim_speed_title),
            valueRange = 0.25f..2.5f,
            summary = { Text(stringResource(animationSpeedLabel(speed), speed)) },
        )
    }
}

/** The label of an animation speed factor: very slow below 0.5x ... very fast from 2x. */
internal fun animationSpeedLabel(speed: Float): Int = when {
    // Examples: 0.25 gives very slow; 0.5 gives slow, since the first test is strict; 0.9 and 1.1
    // both give normal; 1.5 gives fast; 2.0 and 2.5 give very fast.
    speed < 0.5f -> R.string.pref_anim_speed_very_slow
    speed < 0.9f -> R.string.pref_anim_speed_slow
    speed <= 1.1f -> R.string.pref_anim_speed_normal
    speed < 2f -> R.string.pref_anim_speed_fast
    else -> R.string.pref_anim_speed_very_fast
}

