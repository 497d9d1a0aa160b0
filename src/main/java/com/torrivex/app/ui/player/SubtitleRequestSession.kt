package com.torrivex.app.ui.player

/** The realtime subtitle session the player hands to its track (see RealtimeSubtitleService). */
typealias SubtitleRequestSession = com.torrivex.app.repository.ai.RealtimeSubtitleService.Session
