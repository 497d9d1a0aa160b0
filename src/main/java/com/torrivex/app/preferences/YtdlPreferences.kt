package com.torrivex.app.preferences

import com.torrivex.app.preferences.preference.PreferenceStore

/** What yt-dlp fetches with a link: playlist size and subtitles. */
class YtdlPreferences(preferenceStore: PreferenceStore) {
    /** 0 no playlists, 1 up to 100 items, 2 up to 300, 3 unlimited. */
    val playlistMode = preferenceStore.getInt("pref_ytdl_playlist_mode", 1)
    val writeSubs = preferenceStore.getBoolean("pref_ytdl_write_subs", false)
    val writeAutoSubs = preferenceStore.getBoolean("pref_ytdl_write_auto_subs", false)
    fun isInstalled(context: android.content.Context) = com.torrivex.app.ui.player.ytdlp.YtdlpManager.isPlaybackRuntimeReady(context)
    /** Path of the cookies file yt-dlp is given (--cookies); empty while none is set. */
    val cookiesFile = preferenceStore.getString("pref_ytdl_cookies_file", "")
    val customUserAgent = preferenceStore.getString("pref_ytdl_user_agent", "")
    val referer = preferenceStore.getString("pref_ytdl_referer", "")
    val proxy = preferenceStore.getString("pref_ytdl_proxy", "")
    val extractorArgs = preferenceStore.getString("pref_ytdl_extractor_args", "")
    val geoBypass = preferenceStore.getBoolean("pref_ytdl_geo_bypass", false)
    fun setPlaylistMode(mode: com.torrivex.app.ui.player.ytdlp.YtdlPlaylistMode) = playlistMode.set(mode.ordinal)
    /** The languages yt-dlp fetches subtitles in (--sub-langs); empty leaves yt-dlp's own choice. */
    val subtitleLanguages = preferenceStore.getStringSet("pref_ytdl_subtitle_languages", emptySet())
}
