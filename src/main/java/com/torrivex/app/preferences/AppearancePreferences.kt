/*
 * Holds the appearance, player-control and browser-tab settings as preference handles. Its
 * companion pushes the stored decoder and mpv.conf settings into a PlaybackSession.
 * refreshSettingsOnEngine builds its own AndroidPreferenceStore from the context, so it can run
 * without an AppearancePreferences instance.
 */
package com.torrivex.app.preferences

import android.content.Context
import com.torrivex.app.preferences.preference.AndroidPreferenceStore
import com.torrivex.app.ui.player.PlaybackSession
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
    @JvmField val portraitPlaybackControlsPosition =
        preferenceStore.getEnum("pref_portrait_playback_controls_position", PortraitPlaybackControlsPosition.AboveSeekbar)
    @JvmField val hidePlayerButtonsBackground = preferenceStore.getBoolean("pref_hide_player_buttons_background", false)
    @JvmField val forceDarkPlayerButtonsBackground = preferenceStore.getBoolean("pref_force_dark_player_buttons_background", false)

    val showRecentsTab = preferenceStore.getBoolean("pref_show_recents_tab", true)
    val showPlaylistsTab = preferenceStore.getBoolean("pref_show_playlists_tab", true)
    val showNetworkTab = preferenceStore.getBoolean("pref_show_network_tab", true)
    val showMusicTab = preferenceStore.getBoolean("pref_show_music_tab", true)
    val showJellyfinTab = preferenceStore.getBoolean("pref_show_jellyfin_tab", false)
    val showQuickPlayFab = preferenceStore.getBoolean("pref_show_quick_play_fab", true)
    val quickPlayFabDirect = preferenceStore.getBoolean("pref_quick_play_fab_direct", false)
    @JvmField val showNetworkThumbnails = preferenceStore.getBoolean("pref_show_network_thumbnails", false)
    @JvmField val unlimitedNameLines = preferenceStore.getBoolean("pref_unlimited_name_lines", false)
    @JvmField val showUnplayedOldVideoLabel = preferenceStore.getBoolean("pref_show_unplayed_old_video_label", true)
    @JvmField val unplayedOldVideoDays = preferenceStore.getInt("pref_unplayed_old_video_days", 7)

    companion object {
        /**
         * Sets the options of a starting player core from the stored preferences: the video output
         * of the decoder settings, then the user's mpv.conf lines (key=value; # starts a comment).
         */
        @JvmStatic
        fun refreshSettingsOnEngine(engine: PlaybackSession, context: Context) {
            val store = AndroidPreferenceStore(context)
            val decoder = DecoderPreferences(store)
            // The video output is set before the mpv.conf lines, so a vo line in mpv.conf is set
            // again after this one.
            engine.setOptionString("vo", if (decoder.gpuNext.get()) "gpu-next" else "gpu")
            engine.setOptionString("gpu-context", "android")
            // gpu-api is only set when Vulkan is chosen; otherwise no gpu-api option is set here.
            if (decoder.useVulkan.get()) engine.setOptionString("gpu-api", "vulkan")
            for (line in AdvancedPreferences(store).mpvConf.get().lines()) {
                // Example: "--hwdec = mediacodec  # hw" drops the comment, is trimmed and loses
                // its leading dashes, becoming "hwdec = mediacodec". A # inside a value also cuts
                // the line at that point.
                val option = line.substringBefore('#').trim().removePrefix("--")
                // Blank lines and comment-only lines end up empty and are skipped.
                if (option.isEmpty()) continue
                // The name is the trimmed text before the first '=' and the value is the trimmed
                // rest. A bare flag such as "fullscreen" is sent as fullscreen=yes.
                engine.setOptionString(option.substringBefore('=').trim(), if ('=' in option) option.substringAfter('=').trim() else "yes")
            }
        }
    }
}

/** How the player's seek bar is drawn. */
enum class SeekbarStyle { STANDARD, POINT, CIRCLE, SQUIGGLE, WAVY, SLIM }

/** Where the playback buttons sit in portrait, relative to the seek bar. */
enum class PortraitPlaybackControlsPosition(val displayName: String) {
    AboveSeekbar("Above seek bar"),
    BelowSeekbar("Below seek bar"),
}
