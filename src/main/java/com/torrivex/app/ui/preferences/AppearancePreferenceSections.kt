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
    PreferenceCard { ProvidePreferenceLocals { content() } }
}

/** A switch row bound to [preference], searchable under its title. */
@Composable
private fun BooleanRow(preference: Preference<Boolean>, title: Int, summary: Int? = null, enabled: Boolean = true) {
    val value by preference.collectAsState()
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
 * Theme and navigation: dark mode and palette (a change plays the theme transition when one is
 * running the screen), AMOLED black (only while the dark theme shows), system font, and the
 * expandable navigation-bar group with the tabs and the quick-play button.
 */
@Composable
fun InterfacePreferences(
    isDrawerGroupExpanded: Boolean,
    onDrawerGroupExpandedChange: (Boolean) -> Unit,
    darkMode: DarkMode,
    appTheme: AppTheme,
    appearancePrefs: AppearancePreferences,
    displayDarkMode: Boolean,
    themeTransitionState: ThemeTransitionState?,
    coroutineScope: CoroutineScope,
) {
    val context = LocalContext.current
    fun applyThemeChange(change: () -> Unit) {
        if (themeTransitionState == null) change() else coroutineScope.launch { themeTransitionState.animate(Offset.Zero) { change() } }
    }
    AppearanceCard {
        ListPreference(
            value = darkMode,
            onValueChange = { if (it != darkMode) applyThemeChange { appearancePrefs.darkMode.set(it) } },
            values = DarkMode.entries,
            title = { Text(stringResource(R.string.pref_appearance_category_theme)) },
            modifier = settingsSearchTarget(R.string.pref_appearance_category_theme),
            summary = { Text(stringResource(darkMode.titleRes)) },
            valueToText = { AnnotatedString(context.getString(it.titleRes)) },
        )
        PreferenceDivider()
        ListPreference(
            value = appTheme,
            onValueChange = { if (it != appTheme) applyThemeChange { appearancePrefs.appTheme.set(it) } },
            values = AppTheme.entries,
            title = { Text(stringResource(R.string.pref_appearance_theme_picker_label)) },
            modifier = settingsSearchTarget(R.string.pref_appearance_theme_picker_label),
            summary = { Text(stringResource(appTheme.titleRes)) },
            valueToText = { AnnotatedString(context.getString(it.titleRes)) },
        )
        PreferenceDivider()
        BooleanRow(appearancePrefs.amoledMode, R.string.pref_appearance_amoled_mode_title, R.string.pref_appearance_amoled_mode_summary, enabled = displayDarkMode)
        PreferenceDivider()
        BooleanRow(appearancePrefs.useSystemFont, R.string.pref_appearance_system_font_title, R.string.pref_appearance_system_font_summary)
        PreferenceDivider()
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

/** The file browser: name lines, the unplayed label, scrolling, watched threshold, folder tree depth, dual pane, folder deletion. */
@Composable
fun BrowserLayoutPreferences(
    appearancePrefs: AppearancePreferences,
    browserPrefs: BrowserPreferences,
    treeFlattenDepth: TreeFlattenDepth,
    dualPaneForTablet: Boolean,
) {
    AppearanceCard {
        BooleanRow(appearancePrefs.unlimitedNameLines, R.string.pref_appearance_unlimited_name_lines_title, R.string.pref_appearance_unlimited_name_lines_summary)
        PreferenceDivider()
        BooleanRow(appearancePrefs.showUnplayedOldVideoLabel, R.string.pref_appearance_show_unplayed_old_video_label_title, R.string.pref_appearance_show_unplayed_old_video_label_summary)
        PreferenceDivider()
        val showLabel by appearancePrefs.showUnplayedOldVideoLabel.collectAsState()
        val days by appearancePrefs.unplayedOldVideoDays.collectAsState()
        SliderPreference(
            value = days.toFloat(),
            onValueChange = { appearancePrefs.unplayedOldVideoDays.set(it.roundToInt()) },
            sliderValue = days.toFloat(),
            onSliderValueChange = { appearancePrefs.unplayedOldVideoDays.set(it.roundToInt()) },
            title = { Text(stringResource(R.string.pref_appearance_unplayed_old_video_days_title)) },
            modifier = settingsSearchTarget(R.string.pref_appearance_unplayed_old_video_days_title),
            valueRange = 0f..30f,
            valueSteps = 29,
            enabled = showLabel,
            summary = { Text(stringResource(R.string.pref_appearance_unplayed_old_video_days_summary, days)) },
        )
        PreferenceDivider()
        BooleanRow(browserPrefs.autoScrollToLastPlayed, R.string.pref_appearance_auto_scroll_title, R.string.pref_appearance_auto_scroll_summary)
        PreferenceDivider()
        val threshold = browserPrefs.watchedThreshold.collectAsState().value.coerceIn(0, 100)
        SliderPreference(
            value = threshold.toFloat(),
            onValueChange = { browserPrefs.watchedThreshold.set(it.roundToInt()) },
            sliderValue = threshold.toFloat(),
            onSliderValueChange = { browserPrefs.watchedThreshold.set(it.roundToInt()) },
            title = { Text(stringResource(R.string.pref_appearance_watched_threshold_title)) },
            modifier = settingsSearchTarget(R.string.pref_appearance_watched_threshold_title),
            valueRange = 0f..100f,
            valueSteps = 19,
            summary = {
                Text(
                    if (threshold == 0) stringResource(R.string.pref_appearance_watched_threshold_summary_infinite)
                    else stringResource(R.string.pref_appearance_watched_threshold_summary, threshold),
                )
            },
        )
        PreferenceDivider()
        ListPreference(
            value = treeFlattenDepth,
            onValueChange = { browserPrefs.treeFlattenDepth.set(it) },
            values = TreeFlattenDepth.entries,
            title = { Text(stringResource(R.string.pref_tree_flatten_depth_title)) },
            modifier = settingsSearchTarget(R.string.pref_tree_flatten_depth_title),
            summary = { Text(stringResource(R.string.pref_tree_flatten_depth_summary, treeFlattenDepth.displayName)) },
            valueToText = { AnnotatedString(it.displayName) },
        )
        PreferenceDivider()
        SwitchPreference(
            value = dualPaneForTablet,
            onValueChange = { browserPrefs.dualPaneForTablet.set(it) },
            title = { Text(stringResource(R.string.ui_dual_pane_view)) },
            modifier = settingsSearchTarget(R.string.ui_dual_pane_view),
            summary = { Text(stringResource(R.string.ui_enable_dual_pane_layout_on_tablets_in_folder_view)) },
        )
        PreferenceDivider()
        BooleanRow(browserPrefs.deleteFolderAllContents, R.string.ui_delete_folder_all_contents)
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
    val navStyle by playerPrefs.appNavStyle.collectAsState()
    val speed by playerPrefs.animationSpeed.collectAsState()
    AppearanceCard {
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
    speed < 0.5f -> R.string.pref_anim_speed_very_slow
    speed < 0.9f -> R.string.pref_anim_speed_slow
    speed <= 1.1f -> R.string.pref_anim_speed_normal
    speed < 2f -> R.string.pref_anim_speed_fast
    else -> R.string.pref_anim_speed_very_fast
}

