package com.torrivex.app.ui.utils

import androidx.compose.runtime.Composable
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.preference.collectAsState
import org.koin.compose.koinInject

/**
 * The mpv option names that mpv.conf currently owns (set on the mpv.conf ownership screen). A
 * settings entry whose option is in this set is shown disabled, because mpv.conf decides it.
 */
@Composable
fun currentMpvConfigOverrideOptions(): Set<String> =
    koinInject<AdvancedPreferences>().mpvConfOverrides.collectAsState().value
