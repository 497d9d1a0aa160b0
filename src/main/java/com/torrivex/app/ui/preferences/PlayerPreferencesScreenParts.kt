package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.Column
import android.content.Context
import android.content.res.Resources
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import com.torrivex.app.preferences.preference.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.R
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.PlayerPreferences
import me.zhanghai.compose.preference.ProvidePreferenceLocals

/** Top bar of the player settings: title and a back arrow that pops this screen. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerPreferencesTopBar(backstack: NavBackStack<NavKey>) {
    TopAppBar(
        title = { Text(stringResource(R.string.pref_player)) },
        navigationIcon = {
            IconButton(onClick = { backstack.removeLastOrNull() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
            }
        },
    )
}

/** The player settings list, section by section as [PlayerPreferencesListItems] lays it out. */
@Composable
fun PlayerPreferencesContent(
    paddingValues: PaddingValues,
    context: Context,
    resources: Resources,
    directoryPickerLauncher: ManagedActivityResultLauncher<*, *>,
    templateHintState: MutableState<Boolean>,
    templateValue: MutableState<String>,
    templateSettingState: MutableState<Boolean>,
    advancedPreferences: AdvancedPreferences,
    audioPreferences: AudioPreferences,
    playerPreferences: PlayerPreferences,
    optionsPropertiesMap: Set<String>,
) {
    // The list's rows are preference-library rows, which read their theme from the preference locals.
    ProvidePreferenceLocals {
        LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = paddingValues) {
            PlayerPreferencesListItems(
                context, resources, directoryPickerLauncher, templateHintState, templateValue,
                templateSettingState, advancedPreferences, audioPreferences, playerPreferences, optionsPropertiesMap,
            ).invoke(this)
        }
    }
}

/** Confirms the mini player's dependency: background playback and the mini player are turned on, the dialog closes. */
@Composable
fun PlayerPreferencesDialogConfirm(
    audioPreferences: AudioPreferences,
    playerPreferences: PlayerPreferences,
    context: Context,
    directoryPickerLauncher: ManagedActivityResultLauncher<*, *>,
    templateHintState: MutableState<Boolean>,
) {
    TextButton(onClick = {
        audioPreferences.backgroundPlayback.set(true)
        playerPreferences.enableVideoMiniPlayer.set(true)
        templateHintState.value = false
    }) { Text(stringResource(R.string.pref_video_mini_player_dependency_confirm)) }
}

/** Declines the mini player's dependency: the mini player stays off and the dialog closes. */
@Composable
fun PlayerPreferencesDialogDismiss(playerPreferences: PlayerPreferences, templateHintState: MutableState<Boolean>) {
    // As the merged DispatchLambda 18 (out with its file) does: the mini player off, the dialog closed.
    TextButton(onClick = {
        playerPreferences.enableVideoMiniPlayer.set(false)
        templateHintState.value = false
    }) { Text(stringResource(R.string.generic_cancel)) }
}

/** The mini player's dependency dialog: its title and message. */
@Composable
fun TemplateHintDialogTitle() {
    PreferencesScreenLambda(23)()
}

@Composable
fun TemplateHintDialogText() {
    PreferencesScreenLambda(24)()
}

/** Saves the typed screenshot template and closes the dialog. */
@Composable
fun PlayerPreferencesTemplateConfirm(
    playerPreferences: PlayerPreferences,
    templateValue: MutableState<String>,
    templateSettingState: MutableState<Boolean>,
) {
    PlayerPreferencesTextButtonLambda(playerPreferences, templateValue, templateSettingState, 0).invoke(currentComposer, 0)
}

@Composable
fun ScreenshotTemplateDialogTitle() {
    Text(stringResource(R.string.ui_filename_template))
}

/** The titles above the five groups of the player settings list, in list order. */
private val playerSectionTitles = intArrayOf(
    R.string.pref_section_playback,
    R.string.pref_player_seeking_title,
    R.string.pref_section_animations,
    R.string.pref_screenshots_section,
    R.string.pref_section_display_controls,
)

/** The header above group [section] (0 to 4) of the player settings list. */
@Composable
fun PlayerPreferencesSectionHeader(section: Int) {
    PreferenceSectionHeader(stringResource(playerSectionTitles[section]))
}

/** Group 0: playback (orientation, resume, background play, autoplay, picture-in-picture, intents). */
@Composable
fun LazyItemScope.PlayerPreferencesScreenItem(
    playerPreferences: PlayerPreferences,
    audioPreferences: AudioPreferences,
    context: Context,
    directoryPickerLauncher: ManagedActivityResultLauncher<*, *>,
    advancedPreferences: AdvancedPreferences,
    resources: Resources,
    templateHintState: MutableState<Boolean>,
) {
    // The playback card: orientation, resume, background play, notification style, autoplay, picture-in-picture, mini player, intents.
    PlayerPreferencesScreenLambda(
        playerPreferences, audioPreferences, context, directoryPickerLauncher, advancedPreferences, resources, templateHintState, 0,
    ).invoke(this, currentComposer, 0)
}

/** Group 1: seeking and skip markers; [optionsPropertiesMap] holds the options mpv.conf owns. */
@Suppress("UNCHECKED_CAST")
@Composable
fun PlayerPreferencesScreenItemSet(playerPreferences: PlayerPreferences, optionsPropertiesMap: Set<*>) {
    PlayerSeekingPreferencesCard(playerPreferences, optionsPropertiesMap as Set<String>, 0)()
}

/** Group 2: animations of the controls, the video opening and screen navigation. */
@Composable
fun LazyItemScope.PlayerPreferencesScreenItemPlayer(preferences: PlayerPreferences) {
    // The animations card: controls, video opening and screen navigation styles, animation speed.
    PlayerPreferencesScreenLambda23(preferences, 1).invoke(this, currentComposer, 0)
}

/** Group 3: screenshots; the file name template row opens the template dialog through the two states. */
@Composable
fun LazyItemScope.PlayerPreferencesScreenItemStates(
    playerPreferences: PlayerPreferences,
    templateValue: MutableState<String>,
    templateSettingState: MutableState<Boolean>,
) {
    // The screenshot card: format, subtitles, file name template (opens the template dialog), quality, PNG compression, WebP lossless.
    PlayerPreferencesScreenLambda24(playerPreferences, templateValue, templateSettingState, 0).invoke(this, currentComposer, 0)
}

/** Group 4: display and controls (drawer, system bars, safe area, gestures in panels). */
@Composable
fun LazyItemScope.PlayerPreferencesScreenItemTopBar(preferences: PlayerPreferences) {
    // The display card (drawer, system bars, safe area, reduced motion, loading circle, gestures in
    // panels, swapped sliders), then the gesture overlays card.
    PlayerPreferencesScreenLambda23(preferences, 0).invoke(this, currentComposer, 0)
    PlayerPreferencesScreenLambda23(preferences, 3).invoke(this, currentComposer, 0)
}
