package com.torrivex.app.ui.theme

import androidx.annotation.StringRes
import com.torrivex.app.R

/** Whether the app is light, dark or follows the system; stored in AppearancePreferences.darkMode. */
enum class DarkMode(@StringRes val titleRes: Int) {
    System(R.string.theme_dark_mode_system),
    Light(R.string.theme_dark_mode_light),
    Dark(R.string.theme_dark_mode_dark),
}
