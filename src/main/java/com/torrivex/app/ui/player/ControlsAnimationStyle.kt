package com.torrivex.app.ui.player

/** How the player's controls enter and leave (PlayerPreferences.controlsAnimStyle). */
enum class ControlsAnimationStyle(val displayName: String) {
    Default("Default"),
    None("None"),
    Minimal("Minimal"),
    FluidExpand("Fluid expand"),
    SpringBounce("Spring bounce"),
    Cinematic("Cinematic"),
}
