package com.torrivex.app.preferences

/** Where online intro/outro markers come from. */
enum class IntroSegmentProvider(val displayName: String) {
    INTRO_DB("IntroDB"),
    ANI_SKIP("AniSkip"),
}
