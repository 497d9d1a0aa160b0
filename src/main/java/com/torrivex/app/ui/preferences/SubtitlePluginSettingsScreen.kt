package com.torrivex.app.ui.preferences

/** The subtitle settings under the name the network browser's stream-source settings event opens. */
typealias SubtitlePluginSettingsScreen = SubtitlesPreferencesScreen
