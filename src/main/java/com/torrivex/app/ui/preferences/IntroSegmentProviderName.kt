package com.torrivex.app.ui.preferences

import com.torrivex.app.preferences.IntroSegmentProvider

/** The name the skip-marker provider list shows for [provider]. */
fun getIntroSegmentProviderName(provider: IntroSegmentProvider): String = provider.displayName
