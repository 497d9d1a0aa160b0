package com.torrivex.app.ui.preferences

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier
import com.torrivex.app.preferences.AdvancedPreferences

/** The override entry as the merged code calls it (compiled form, composer and flags passed on; R8 named its host ModelSearchDialogKt). */
object MpvConfigOverrideCalls {
    @JvmStatic
    fun MpvConfigOverridePreference(preferences: AdvancedPreferences, modifier: Modifier?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            com.torrivex.app.ui.preferences.MpvConfigOverridePreference(preferences, modifier ?: Modifier)
        }
        invokeComposable(composer, changed, content)
    }
}
