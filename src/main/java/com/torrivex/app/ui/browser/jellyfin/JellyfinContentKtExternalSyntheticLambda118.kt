/*
 * A no-argument callback that changes Compose state and the navigation back stack. The captured
 * classId only picks a branch. In each branch the drawer flag is cleared before the new screen is
 * pushed, so the drawer is already dismissed when navigation happens.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.runtime.MutableState
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

import com.torrivex.app.ui.preferences.MediaServersPreferencesScreen
import com.torrivex.app.ui.utils.navigateTo

// Every variant closes the drawer and opens the Media Servers settings screen.
class JellyfinContentKtExternalSyntheticLambda118(
    private val stack: NavBackStack<NavKey>,
    private val showSettingsDrawer: MutableState<Boolean>,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> {
                // Writing false to the MutableState causes anything in composition that reads
                // showSettingsDrawer to recompose.
                showSettingsDrawer.value = false
                navigateTo(stack, MediaServersPreferencesScreen)
            }
            1 -> {
                showSettingsDrawer.value = false
                navigateTo(stack, MediaServersPreferencesScreen)
            }
            else -> {
                showSettingsDrawer.value = false
                navigateTo(stack, MediaServersPreferencesScreen)
            }
        }
    }
}
