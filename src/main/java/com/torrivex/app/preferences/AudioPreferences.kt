/*
 * Groups the audio, background-playback, music-browser and lyrics settings as handles on one
 * PreferenceStore. Two getters report platform support from the running SDK level rather than from
 * stored values.
 */
package com.torrivex.app.preferences

import android.os.Build
import com.torrivex.app.preferences.preference.PreferenceStore
import com.torrivex.app.preferences.preference.getEnum

/** Audio output, background playback, the music browser's tabs and lyrics. */
class AudioPreferences(preferenceStore: PreferenceStore) {
    /**
     * Kept as one string, empty by default; this class does no parsing of it.
     */
    val preferredLanguages = preferenceStore.getString("pref_audio_preferred_languages", "")
    /** Milliseconds. */
    @JvmField val defaultAudioDelay = preferenceStore.getInt("pref_default_audio_delay", 0)
    val audioPitchCorrection = preferenceStore.getBoolean("pref_audio_pitch_correction", true)
    /** Highest volume in percent that the boost may reach. */
    val volumeBoostCap = preferenceStore.getInt("pref_volume_boost_cap", 0)
    @JvmField val volumeNormalization = preferenceStore.getBoolean("pref_volume_normalization", false)
    @JvmField val drcEnabled = preferenceStore.getBoolean("pref_drc_enabled", false)

    /**
     * Video and audio-only background playback are separate switches: video defaults to off, audio
     * defaults to on.
     */
    val backgroundPlayback = preferenceStore.getBoolean("pref_background_playback", false)
    val audioBackgroundPlayback = preferenceStore.getBoolean("pref_audio_background_playback", true)
    val audioAmbientMode = preferenceStore.getBoolean("pref_audio_ambient_mode", false)
    val audioWavySeekbar = preferenceStore.getBoolean("pref_audio_wavy_seekbar", true)

    /**
     * Stored as a set, so it records which tabs are on but not their order; the order lives in
     * musicTabOrder.
     */
    val enabledMusicTabs =
        preferenceStore.getStringSet("pref_enabled_music_tabs", setOf("SONGS", "ALBUMS", "ARTISTS", "PLAYLISTS", "FOLDERS"))
    /** Tab names, comma separated. */
    val musicTabOrder = preferenceStore.getString("pref_music_tab_order", "SONGS,ALBUMS,ARTISTS,PLAYLISTS,FOLDERS")

    val lyricsAutoTranslate = preferenceStore.getBoolean("pref_lyrics_auto_translate", false)
    val lyricsTargetLanguage = preferenceStore.getString("pref_lyrics_target_language", "")
    /**
     * The chosen AudioChannels entry names the mpv property and value to apply. Auto, the default,
     * maps to audio-channels=auto-safe.
     */
    val audioChannels = preferenceStore.getEnum("pref_audio_channels", AudioChannels.Auto)
    val audioVisualizerStyle = preferenceStore.getEnum("pref_audio_visualizer_style", AudioVisualizerStyle.Wave)
    /**
     * The passthrough and exclusive-output switches keep their stored values even on SDK levels
     * where the supports getters below report false.
     */
    val audioPassthrough = preferenceStore.getBoolean("pref_audio_passthrough", false)
    val preferAudioPassthroughExclusive = preferenceStore.getBoolean("pref_audio_passthrough_prefer_exclusive", false)
    val audioPassthroughGapless = preferenceStore.getBoolean("pref_audio_passthrough_gapless", false)
    /**
     * Separate from the passthrough-exclusive preference above, so direct passthrough and
     * bit-perfect output can be chosen independently.
     */
    val preferExclusiveOutput = preferenceStore.getBoolean("pref_audio_prefer_exclusive_output", false)
    val loudnorm = preferenceStore.getBoolean("pref_audio_loudnorm", false)
    /** Direct (passthrough) playback can be asked of AudioTrack from Android 10. */
    val supportsExclusiveAudioPassthrough: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    /** Bit-perfect exclusive output (mixer attributes) exists from Android 14. */
    val supportsExclusiveAudioOutput: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
    val pickerPath = preferenceStore.getString("pref_audio_picker_path", "")
    val audioOrientation = preferenceStore.getEnum("pref_audio_player_orientation", AudioPlayerOrientation.FREE)
    val lyricsTranslationDisplayMode = preferenceStore.getEnum("pref_lyrics_translation_display_mode", LyricsTranslationDisplayMode.Below)
    /** Names of the music tabs shown. */
    val musicTabs = preferenceStore.getStringSet("pref_music_tabs", setOf("SONGS", "ALBUMS", "ARTISTS", "PLAYLISTS", "FOLDERS"))
}
