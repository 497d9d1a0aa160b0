/*
 * Seven values for the state field of IntroDbStatus, IDLE being its default.
 */
package com.torrivex.app.ui.player

enum class IntroDbStatusState {
    IDLE, LOOKING_UP, LOADED, NO_SEGMENTS, UNRESOLVED, ERROR, DISABLED
}
