package com.torrivex.app.ui.preferences

import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.icons.AppIcon

/** A sub-screen of settings. */
data class SettingsDestination(
    val title: String,
    val subtitle: String,
    val icon: AppIcon,
    val screen: Screen,
)
