package com.torrivex.app.preferences

/** Which libraries a blacklisted folder is hidden from; the order is the order of the scope chips. */
enum class BlacklistScope { VIDEO_ONLY, AUDIO_ONLY, BOTH }
