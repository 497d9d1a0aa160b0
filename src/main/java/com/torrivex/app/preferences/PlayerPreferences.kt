package com.torrivex.app.preferences

import com.torrivex.app.ui.preferences.PlaybackBackgroundCapability
import com.torrivex.app.preferences.preference.PreferenceStore
import com.torrivex.app.preferences.preference.getEnum
import com.torrivex.app.ui.player.AmbientStyle
import com.torrivex.app.ui.player.NavigationAnimStyle
import com.torrivex.app.ui.player.screenshot.ScreenshotFormat
import com.torrivex.app.ui.player.ResumePlaybackMode

/** Player behaviour, screenshots, and the browser's navigation animation and mini player. */
class PlayerPreferences(preferenceStore: PreferenceStore) {
    val appNavStyle = preferenceStore.getEnum("pref_app_nav_style", NavigationAnimStyle.Slide)

    /** Animation speed factor, 0.25 to 2.5; 1 is normal. */
    val animationSpeed = preferenceStore.getFloat("pref_animation_speed", 1f)
    val reduceMotion = preferenceStore.getBoolean("pref_reduce_motion", false)
    val enableVideoMiniPlayer = preferenceStore.getBoolean("pref_enable_video_mini_player", true)
    val autoPiPOnNavigation = preferenceStore.getBoolean("pref_auto_pip_on_navigation", false)

    val autoplayNextAudio = preferenceStore.getBoolean("pref_autoplay_next_audio", true)
    val autoplayAfterScreenUnlock = preferenceStore.getBoolean("pref_autoplay_after_screen_unlock", false)
    val playerTimeToDisappear = preferenceStore.getInt("pref_player_time_to_disappear", 4000)
    val controlsDoubleTapToSeekDuration = preferenceStore.getInt("pref_controls_double_tap_to_seek_duration", 10)
    val usePreciseSeeking = preferenceStore.getBoolean("pref_use_precise_seeking", false)
    val customButtons = preferenceStore.getString("pref_custom_buttons", "")
    val customIntroKeywordsEnabled = preferenceStore.getBoolean("pref_custom_intro_keywords_enabled", false)
    val customIntroKeywords = preferenceStore.getString("pref_custom_intro_keywords", "")
    val customOutroKeywordsEnabled = preferenceStore.getBoolean("pref_custom_outro_keywords_enabled", false)
    val customOutroKeywords = preferenceStore.getString("pref_custom_outro_keywords", "")

    val defaultVideoZoom = preferenceStore.getFloat("pref_default_video_zoom", 0f)
    val lastCustomAspectRatio = preferenceStore.getFloat("pref_last_custom_aspect_ratio", 0f)
    val autoCropBlackBars = preferenceStore.getBoolean("pref_auto_crop_black_bars", false)
    val isAmbientEnabled = preferenceStore.getBoolean("pref_ambient_enabled", false)
    val ambientBatterySaver = preferenceStore.getBoolean("pref_ambient_battery_saver", true)
    val mediaScopeFrameRate = preferenceStore.getInt("pref_media_scope_frame_rate", 15)

    val includeSubtitlesInSnapshot = preferenceStore.getBoolean("pref_include_subtitles_in_snapshot", false)
    val screenshotTemplate = preferenceStore.getString("pref_screenshot_template", "%f_%t")
    val screenshotQuality = preferenceStore.getInt("pref_screenshot_quality", 90)
    val screenshotPngCompression = preferenceStore.getInt("pref_screenshot_png_compression", 7)
    val screenshotWebpLossless = preferenceStore.getBoolean("pref_screenshot_webp_lossless", false)
    val screenshotFormat = preferenceStore.getEnum("pref_screenshot_format", ScreenshotFormat.JPG)
    val ambientStyle = preferenceStore.getEnum("pref_ambient_style", AmbientStyle.YouTube)
    val resumePlaybackMode = preferenceStore.getEnum("pref_resume_playback_mode", ResumePlaybackMode.Ask)
    val enableMediaInfoIntent = preferenceStore.getBoolean("pref_enable_media_info_intent", true)
    val enableWebStreamLinkIntents = preferenceStore.getBoolean("pref_enable_web_stream_link_intents", true)
    val doubleTapToSeek = preferenceStore.getBoolean("pref_double_tap_to_seek", true)
    val audioBackgroundPlay = preferenceStore.getEnum("pref_audio_background_play", PlaybackBackgroundCapability.ALWAYS)
}
