/*
 * Builds the player preferences list. When invoked with a LazyListScope, it adds ten items in a
 * fixed order: each numbered section header is followed by one settings item. Every item gets the
 * dependencies and shared dialog states given at construction.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import android.content.res.Resources
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.preferences.PlayerPreferences

/**
 * The MutableState fields are passed on by reference, so the item composables and the caller share
 * the same state objects.
 */
class PlayerPreferencesListItems(
    private val context: Context,
    private val resources: Resources,
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val templateHintState: MutableState<Boolean>,
    private val templateValue: MutableState<String>,
    private val templateSettingState: MutableState<Boolean>,
    private val advancedPreferences: AdvancedPreferences,
    private val audioPreferences: AudioPreferences,
    private val preferences: PlayerPreferences,
    private val set: Set<*>,
) : (LazyListScope) -> Unit {
    /**
     * Items are added in call order with no keys, so moving a call here reorders the screen and
     * shifts the index of every later item.
     */
    override fun invoke(content: LazyListScope) {
        // Each group of preferences is preceded by its own header item.
        content.item {
            PlayerPreferencesSectionHeader(section = 0)
        }

        // Only this item gets the directory picker launcher and the template hint state.
        content.item {
            PlayerPreferencesScreenItem(
                playerPreferences = preferences,
                audioPreferences = audioPreferences,
                context = context,
                directoryPickerLauncher = launcher,
                advancedPreferences = advancedPreferences,
                resources = resources,
                templateHintState = templateHintState,
            )
        }

        content.item {
            PlayerPreferencesSectionHeader(section = 1)
        }

        // The set is passed on unchanged under the optionsPropertiesMap parameter name.
        content.item {
            PlayerPreferencesScreenItemSet(playerPreferences = preferences, optionsPropertiesMap = set)
        }

        content.item {
            PlayerPreferencesSectionHeader(section = 2)
        }

        content.item {
            PlayerPreferencesScreenItemPlayer(preferences = preferences)
        }

        content.item {
            PlayerPreferencesSectionHeader(section = 3)
        }

        // Receives the template text and the flag that shows the screenshot template dialog in
        // PlayerPreferencesScreen.
        content.item {
            PlayerPreferencesScreenItemStates(
                playerPreferences = preferences,
                templateValue = templateValue,
                templateSettingState = templateSettingState,
            )
        }

        content.item {
            PlayerPreferencesSectionHeader(section = 4)
        }

        content.item {
            PlayerPreferencesScreenItemTopBar(preferences = preferences)
        }
    }
}
