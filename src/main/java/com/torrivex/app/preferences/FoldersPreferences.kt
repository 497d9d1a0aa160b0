package com.torrivex.app.preferences

import com.torrivex.app.preferences.preference.PreferenceStore

/** Which folders the media scan visits. */
class FoldersPreferences(preferenceStore: PreferenceStore) {
    val baseStorageFolder = preferenceStore.getString("pref_base_storage_folder", "")
    val showHiddenFolders = preferenceStore.getBoolean("pref_show_hidden_folders", false)
    val includeNoMediaFolders = preferenceStore.getBoolean("pref_include_no_media_folders", false)

    /** File names that mark a folder as hidden from the scan. */
    val hiddenFolderMarkerNames = preferenceStore.getStringSet("pref_hidden_folder_marker_names", setOf(".nomedia"))
}
