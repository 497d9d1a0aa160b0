/*
 * A no-argument instance has the IDLE state, no IMDb id and zero segments.
 */
package com.torrivex.app.ui.player

data class IntroDbStatus(
    val state: IntroDbStatusState = IntroDbStatusState.IDLE,
    val message: String = "",
    val imdbId: String? = null,
    val segmentCount: Int = 0
)
