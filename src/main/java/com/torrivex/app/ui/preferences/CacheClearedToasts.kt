/*
 * Resets Compose state after a cache clear and confirms it with a short toast. Neither function
 * deletes anything itself; each only writes the state holders it is given, which recomposes any UI
 * reading them.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.torrivex.app.R

internal fun AdvancedPreferencesScreen.clearConfigCache(
    context: Context,
    mpvConf: MutableState<String>,
    configCacheSize: MutableState<Long>,
) {
    // An empty config and a zero size leave the screen showing nothing cached.
    mpvConf.value = ""
    configCacheSize.value = 0L
    Toast.makeText(context, context.getString(R.string.pref_config_cache_cleared_toast), Toast.LENGTH_SHORT).show()
}

internal fun AdvancedPreferencesScreen.clearThumbnailCache(
    context: Context,
    mpvConf: MutableState<Boolean>,
    configCacheSize: MutableState<Long>,
) {
    // Here mpvConf holds a Boolean, so false is its reset value; the size is zeroed as in the
    // config case.
    mpvConf.value = false
    configCacheSize.value = 0L
    Toast.makeText(context, context.getString(R.string.pref_thumbnail_cache_cleared), Toast.LENGTH_SHORT).show()
}
