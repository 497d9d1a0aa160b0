package com.torrivex.app.preferences

import com.torrivex.app.preferences.preference.PreferenceStore

/** Which folders the media scan visits. */
class FoldersPreferences(preferenceStore: PreferenceStore) {
    val baseStorageFolder = preferenceStore.getString("pref_base_storage_folder", "")
    val showHiddenFolders = preferenceStore.getBoolean("pref_show_hidden_folders", false)
    val includeNoMediaFolders = preferenceStore.getBoolean("pref_include_no_media_folders", false)

    /** File names that mark a folder as hidden from the scan. */
    val hiddenFolderMarkerNames = preferenceStore.getStringSet("pref_hidden_folder_marker_names", setOf(".nomedia"))

    /** Folders left out of the video library. */
    val blacklistedFolders = preferenceStore.getStringSet("pref_blacklisted_folders", emptySet())
    /** Folders left out of the music library. */
    val blacklistedAudioFolders = preferenceStore.getStringSet("pref_blacklisted_audio_folders", emptySet())
    fun addBlacklistedFolders(folders: Collection<String>, scope: BlacklistScope) {
        if (scope != BlacklistScope.AUDIO_ONLY) blacklistedFolders.set(blacklistedFolders.get() + folders)
        if (scope != BlacklistScope.VIDEO_ONLY) blacklistedAudioFolders.set(blacklistedAudioFolders.get() + folders)
    }
}
