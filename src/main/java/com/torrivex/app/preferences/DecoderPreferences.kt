package com.torrivex.app.preferences

import com.torrivex.app.preferences.preference.PreferenceStore

/** Video output and decoding of the player core. */
class DecoderPreferences(preferenceStore: PreferenceStore) {
    val gpuNext = preferenceStore.getBoolean("pref_gpu_next", false)
    val useVulkan = preferenceStore.getBoolean("pref_use_vulkan", false)
}
