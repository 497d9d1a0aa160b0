package com.torrivex.app.ui.player.anime4k

/**
 * The Anime4K settings as the player shows them: upscaling on or off, the mode's name, the
 * darken, thin and deblur passes (in that order, as Anime4KPreferenceStateLambda passes them),
 * and the upscale and restoration strengths.
 */
data class Anime4KUiState(
    val enabled: Boolean,
    val mode: String,
    val darken: Boolean,
    val thin: Boolean,
    val deblur: Boolean,
    val upscaleStrength: Int = 0,
    val restorationStrength: Int = 0,
)
