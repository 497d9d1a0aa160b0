package com.torrivex.app.ui.preferences

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.ui.utils.ScreenNavigationKt

/** Back-stack click handlers of the settings screens, selected by [classId]: 3 opens the media servers settings. */
class AboutScreenExternalSyntheticLambda14(private val backStack: NavBackStack<NavKey>, private val classId: Int) : () -> Unit {
    override fun invoke() {
        when (classId) {
            3 -> ScreenNavigationKt.navigateTo(backStack, MediaServersPreferencesScreen)
        }
    }
}
