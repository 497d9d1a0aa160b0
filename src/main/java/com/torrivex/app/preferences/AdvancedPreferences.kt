package com.torrivex.app.preferences

import com.torrivex.app.preferences.preference.PreferenceStore
import com.torrivex.app.preferences.preference.getEnum
import com.torrivex.app.ui.player.NotificationStyle

/** mpv configuration, Lua scripts, and features that are off unless enabled here. */
class AdvancedPreferences(preferenceStore: PreferenceStore) {
    val mpvConf = preferenceStore.getString("pref_mpv_conf", "")
    val inputConf = preferenceStore.getString("pref_input_conf", "")
    val mpvConfStorageUri = preferenceStore.getString("pref_mpv_conf_storage_uri", "")
    val enableLuaScripts = preferenceStore.getBoolean("pref_enable_lua_scripts", false)
    val selectedLuaScripts = preferenceStore.getStringSet("pref_selected_lua_scripts", emptySet())
    val enableP2pStreaming = preferenceStore.getBoolean("pref_enable_p2p_streaming", false)
    val enableRecentlyPlayed = preferenceStore.getBoolean("pref_enable_recently_played", true)
    val removeSaveOverlayOnExit = preferenceStore.getBoolean("pref_remove_save_overlay_on_exit", false)
    val saveFibSnackbarMessage = preferenceStore.getBoolean("pref_save_fib_snackbar_message", true)
    val notificationStyle = preferenceStore.getEnum("pref_notification_style", NotificationStyle.Media)
    /** mpv option names that mpv.conf owns; the app leaves these options alone. */
    val mpvConfOverrides = preferenceStore.getStringSet("pref_mpv_conf_overrides", emptySet())
    /** Seconds before the save overlay is scheduled. */
    val saveFibSchedulerDelay = preferenceStore.getInt("pref_save_fib_scheduler_delay", 5)
    /** Path or URL of the file the save overlay writes to; empty while none is set. */
    val saveFib = preferenceStore.getString("pref_save_fib", "")
    /** Whether network HLS streams are fetched through the app's local proxy. */
    val enableHlsProxy = preferenceStore.getBoolean("pref_enable_hls_proxy", false)
    /** Whether the app logs more detail for troubleshooting (Advanced settings' switch). */
    val verboseLogging = preferenceStore.getBoolean("pref_verbose_logging", false)
}
