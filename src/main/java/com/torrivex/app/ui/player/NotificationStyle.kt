package com.torrivex.app.ui.player

/** The playback notification the media service posts (AdvancedPreferences.notificationStyle). */
enum class NotificationStyle(val displayName: String, private val minSdk: Int) {
    Media("Media controls", 26),
    Compact("Compact", 26),
    None("None", 26);

    fun isSupportedOn(sdk: Int): Boolean = sdk >= minSdk
}
