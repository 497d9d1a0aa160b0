package com.torrivex.app.ui.player

import com.torrivex.app.R

/** What a double tap on one side of the player does. */
enum class SingleActionGesture(val titleRes: Int) {
    None(R.string.btn_label_none),
    Seek(R.string.gesture_seek),
    PlayPause(R.string.pref_gesture_double_tap_play),
    Custom(R.string.pref_gesture_double_tap_custom),
}
