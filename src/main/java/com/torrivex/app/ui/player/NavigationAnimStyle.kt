package com.torrivex.app.ui.player

/** How the browser animates between tabs and screens; stored in PlayerPreferences.appNavStyle. */
enum class NavigationAnimStyle(val displayName: String) {
    Slide("Slide"),
    None("None"),
}
