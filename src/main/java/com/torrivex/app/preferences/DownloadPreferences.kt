package com.torrivex.app.preferences

import com.torrivex.app.preferences.preference.PreferenceStore

/** Where downloads are saved; both empty means the default download folder. */
class DownloadPreferences(preferenceStore: PreferenceStore) {
    val downloadLocationPath = preferenceStore.getString("pref_download_location_path", "")
    val downloadLocationTreeUri = preferenceStore.getString("pref_download_location_tree_uri", "")
}
