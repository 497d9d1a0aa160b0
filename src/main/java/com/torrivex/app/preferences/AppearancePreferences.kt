package com.torrivex.app.preferences

import com.torrivex.app.preferences.preference.PreferenceStore
import com.torrivex.app.preferences.preference.getEnum
import com.torrivex.app.ui.theme.AppTheme
import com.torrivex.app.ui.theme.DarkMode

/** Look of the app: theme, browser tabs and cards, player button backgrounds. */
class AppearancePreferences(preferenceStore: PreferenceStore) {
    val darkMode = preferenceStore.getEnum("pref_dark_mode", DarkMode.System)
    val appTheme = preferenceStore.getEnum("pref_app_theme", AppTheme.Default)
    val amoledMode = preferenceStore.getBoolean("pref_amoled_mode", false)
    val useSystemFont = preferenceStore.getBoolean("pref_use_system_font", false)

    val seekbarStyle = preferenceStore.getEnum("pref_seekbar_style", SeekbarStyle.STANDARD)
    val portraitPlaybackControlsPosition =
        preferenceStore.getEnum("pref_portrait_playback_controls_position", PortraitPlaybackControlsPosition.AboveSeekbar)
    val hidePlayerButtonsBackground = preferenceStore.getBoolean("pref_hide_player_buttons_background", false)
    val forceDarkPlayerButtonsBackground = preferenceStore.getBoolean("pref_force_dark_player_buttons_background", false)

    val showRecentsTab = preferenceStore.getBoolean("pref_show_recents_tab", true)
    val showPlaylistsTab = preferenceStore.getBoolean("pref_show_playlists_tab", true)
    val showNetworkTab = preferenceStore.getBoolean("pref_show_network_tab", true)
    val showMusicTab = preferenceStore.getBoolean("pref_show_music_tab", true)
    val showJellyfinTab = preferenceStore.getBoolean("pref_show_jellyfin_tab", false)
    val showQuickPlayFab = preferenceStore.getBoolean("pref_show_quick_play_fab", true)
    val quickPlayFabDirect = preferenceStore.getBoolean("pref_quick_play_fab_direct", false)
    val showNetworkThumbnails = preferenceStore.getBoolean("pref_show_network_thumbnails", false)
    val unlimitedNameLines = preferenceStore.getBoolean("pref_unlimited_name_lines", false)
    val showUnplayedOldVideoLabel = preferenceStore.getBoolean("pref_show_unplayed_old_video_label", true)
    val unplayedOldVideoDays = preferenceStore.getInt("pref_unplayed_old_video_days", 7)
}

/** How the player's seek bar is drawn. */
enum class SeekbarStyle { STANDARD, POINT, CIRCLE, SQUIGGLE, WAVY, SLIM }

/** Where the playback buttons sit in portrait, relative to the seek bar. */
enum class PortraitPlaybackControlsPosition(val displayName: String) {
    AboveSeekbar("Above seek bar"),
    BelowSeekbar("Below seek bar"),
}
