/*
 * Declares the player's settings as preferences in one PreferenceStore, mostly one key and default
 * per property. A few members go further. controlRegionButtons derives a key and default from a
 * control region. audioBackgroundPlay joins its own mode key with AudioPreferences' on switch.
 * swapVolumeAndBrightness is taken straight from GesturePreferences. holdForMultipleSpeed uses the
 * same key as GesturePreferences, so both classes share that stored value.
 */
package com.torrivex.app.preferences

import com.torrivex.app.ui.player.VideoOpenAnimation
import com.torrivex.app.ui.player.ControlsAnimationStyle
import com.torrivex.app.ui.player.PlayerOrientation
import com.torrivex.app.ui.preferences.PlaybackBackgroundCapability
import com.torrivex.app.preferences.preference.PreferenceStore
import com.torrivex.app.preferences.preference.Preference
import kotlinx.coroutines.flow.combine
import com.torrivex.app.preferences.preference.getEnum
import com.torrivex.app.ui.player.AmbientStyle
import com.torrivex.app.ui.player.NavigationAnimStyle
import com.torrivex.app.ui.player.screenshot.ScreenshotFormat
import com.torrivex.app.ui.player.ResumePlaybackMode

/** Player behaviour, screenshots, and the browser's navigation animation and mini player. */
class PlayerPreferences(private val preferenceStore: PreferenceStore) {
    val appNavStyle = preferenceStore.getEnum("pref_app_nav_style", NavigationAnimStyle.Slide)

    /** Animation speed factor, 0.25 to 2.5; 1 is normal. */
    val animationSpeed = preferenceStore.getFloat("pref_animation_speed", 1f)
    /**
     * reduceMotion is stored apart from animationSpeed, and nothing here makes one override the
     * other.
     */
    val reduceMotion = preferenceStore.getBoolean("pref_reduce_motion", false)
    val enableVideoMiniPlayer = preferenceStore.getBoolean("pref_enable_video_mini_player", true)
    val autoPiPOnNavigation = preferenceStore.getBoolean("pref_auto_pip_on_navigation", false)

    val autoplayNextAudio = preferenceStore.getBoolean("pref_autoplay_next_audio", true)
    val autoplayAfterScreenUnlock = preferenceStore.getBoolean("pref_autoplay_after_screen_unlock", false)
    /**
     * The default is 4000, and nothing here bounds the stored Int.
     */
    val playerTimeToDisappear = preferenceStore.getInt("pref_player_time_to_disappear", 4000)
    /**
     * This key is separate from GesturePreferences.doubleTapToSeekDuration; both default to 10 but
     * can hold different values.
     */
    val controlsDoubleTapToSeekDuration = preferenceStore.getInt("pref_controls_double_tap_to_seek_duration", 10)
    val usePreciseSeeking = preferenceStore.getBoolean("pref_use_precise_seeking", false)
    val customButtons = preferenceStore.getString("pref_custom_buttons", "")
    /** The player buttons of a region of the controls (ControlLayoutEditorScreen), as comma-separated PlayerButton names in order. */
    fun controlRegionButtons(region: com.torrivex.app.ui.preferences.ControlRegion): Preference<String> = preferenceStore.getString(
        "pref_control_region_" + region.name.lowercase(),
        when (region) {
            // Key example: TOP_RIGHT reads pref_control_region_top_right, which starts with only
            // LOCK_CONTROLS.
            com.torrivex.app.ui.preferences.ControlRegion.TOP_RIGHT -> "LOCK_CONTROLS"
            // BOTTOM_LEFT starts empty, so that region holds no button names until some are saved.
            com.torrivex.app.ui.preferences.ControlRegion.BOTTOM_LEFT -> ""
            else -> "PLAYBACK_SPEED,AUDIO_TRACK,SUBTITLES,DECODER,ASPECT_RATIO,AB_LOOP,FRAME_NAVIGATION,SCOPES,HDR,VERTICAL_FLIP,AMBIENT_MODE"
        },
    )
    /**
     * Each keyword string has its own on switch under a separate key, so turning a switch off
     * keeps the keywords.
     */
    val customIntroKeywordsEnabled = preferenceStore.getBoolean("pref_custom_intro_keywords_enabled", false)
    val customIntroKeywords = preferenceStore.getString("pref_custom_intro_keywords", "")
    val customOutroKeywordsEnabled = preferenceStore.getBoolean("pref_custom_outro_keywords_enabled", false)
    val customOutroKeywords = preferenceStore.getString("pref_custom_outro_keywords", "")

    val defaultVideoZoom = preferenceStore.getFloat("pref_default_video_zoom", 0f)
    val lastCustomAspectRatio = preferenceStore.getFloat("pref_last_custom_aspect_ratio", 0f)
    val autoCropBlackBars = preferenceStore.getBoolean("pref_auto_crop_black_bars", false)
    val isAmbientEnabled = preferenceStore.getBoolean("pref_ambient_enabled", false)
    val ambientBatterySaver = preferenceStore.getBoolean("pref_ambient_battery_saver", true)
    /**
     * Frame rate and analysis size of the media scopes default to 15 and 256, stored as plain Ints
     * with no bounds here.
     */
    val mediaScopeFrameRate = preferenceStore.getInt("pref_media_scope_frame_rate", 15)
    val mediaScopeAnalysisResolution = preferenceStore.getInt("pref_media_scope_analysis_resolution", 256)

    val includeSubtitlesInSnapshot = preferenceStore.getBoolean("pref_include_subtitles_in_snapshot", false)
    /**
     * The template defaults to "%f_%t"; its placeholders are expanded by the screenshot code, not
     * here.
     */
    val screenshotTemplate = preferenceStore.getString("pref_screenshot_template", "%f_%t")
    /**
     * Quality defaults to 90 and PNG compression to 7. Each sits under its own key beside the
     * format choice, which defaults to JPG.
     */
    val screenshotQuality = preferenceStore.getInt("pref_screenshot_quality", 90)
    val screenshotPngCompression = preferenceStore.getInt("pref_screenshot_png_compression", 7)
    val screenshotWebpLossless = preferenceStore.getBoolean("pref_screenshot_webp_lossless", false)
    val screenshotFormat = preferenceStore.getEnum("pref_screenshot_format", ScreenshotFormat.JPG)
    val ambientStyle = preferenceStore.getEnum("pref_ambient_style", AmbientStyle.YouTube)
    val resumePlaybackMode = preferenceStore.getEnum("pref_resume_playback_mode", ResumePlaybackMode.Ask)
    val enableMediaInfoIntent = preferenceStore.getBoolean("pref_enable_media_info_intent", true)
    val enableWebStreamLinkIntents = preferenceStore.getBoolean("pref_enable_web_stream_link_intents", true)
    val doubleTapToSeek = preferenceStore.getBoolean("pref_double_tap_to_seek", true)
    /** The audio background mode; on/off is the one switch the player reads (AudioPreferences.audioBackgroundPlayback). */
    val audioBackgroundPlay: Preference<PlaybackBackgroundCapability> = AudioPreferences(preferenceStore).audioBackgroundPlayback.let { on ->
        val mode = preferenceStore.getEnum("pref_audio_background_play", PlaybackBackgroundCapability.ALWAYS)
        // The view stores nothing of its own. It reads and writes the mode key above and the on
        // switch from AudioPreferences, which is built over the same store.
        object : Preference<PlaybackBackgroundCapability> {
            // Worked cases: switch off gives NEVER whatever the mode. Switch on with NEVER stored
            // gives ALWAYS. Switch on with any other mode returns that mode.
            override fun get() = if (!on.get()) PlaybackBackgroundCapability.NEVER else mode.get().takeIf { it != PlaybackBackgroundCapability.NEVER } ?: PlaybackBackgroundCapability.ALWAYS
            // The mode is written first and the switch follows from it: set(NEVER) stores NEVER
            // and turns the switch off, and any other value turns it on.
            override fun set(value: PlaybackBackgroundCapability) { mode.set(value); on.set(value != PlaybackBackgroundCapability.NEVER) }
            // Both keys are deleted together, so get() then works from both defaults at once.
            override fun delete() { mode.delete(); on.delete() }
            // Either change re-runs get() on current values instead of using the emitted ones.
            // combine waits until both flows have emitted once.
            override fun changes() = on.changes().combine(mode.changes()) { _, _ -> get() }
        }
    }
    val orientation = preferenceStore.getEnum("pref_player_orientation", PlayerOrientation.Free)
    val keepScreenOnWhenPaused = preferenceStore.getBoolean("pref_keep_screen_on_when_paused", false)
    val pipOnHomeGestureOnly = preferenceStore.getBoolean("pref_pip_on_home_gesture_only", false)
    val rememberBrightness = preferenceStore.getBoolean("pref_remember_brightness", false)
    val playlistMode = preferenceStore.getBoolean("pref_playlist_mode", true)
    val autoplayNextVideo = preferenceStore.getBoolean("pref_autoplay_next_video", false)
    /**
     * The stored key is pref_close_after_eof, not the property's name.
     */
    val closeAfterReachingEndOfVideo = preferenceStore.getBoolean("pref_close_after_eof", false)
    val savePositionOnQuit = preferenceStore.getBoolean("pref_save_position_on_quit", true)
    val controlsAnimStyle = preferenceStore.getEnum("pref_controls_anim_style", ControlsAnimationStyle.Default)
    val videoOpenAnimation = preferenceStore.getEnum("pref_video_open_animation", VideoOpenAnimation.Default)
    /**
     * Each overlay has its own switch, and all start on.
     */
    val showVolumeGestureOverlay = preferenceStore.getBoolean("pref_show_volume_gesture_overlay", true)
    val showBrightnessGestureOverlay = preferenceStore.getBoolean("pref_show_brightness_gesture_overlay", true)
    val showHoldSpeedOverlay = preferenceStore.getBoolean("pref_show_hold_speed_overlay", true)
    val showAspectRatioOverlay = preferenceStore.getBoolean("pref_show_aspect_ratio_overlay", true)
    val showZoomLevelOverlay = preferenceStore.getBoolean("pref_show_zoom_level_overlay", true)
    val showRepeatShuffleOverlay = preferenceStore.getBoolean("pref_show_repeat_shuffle_overlay", true)
    val showActionFeedbackOverlay = preferenceStore.getBoolean("pref_show_action_feedback_overlay", true)
    val showResumeIndicatorOverlay = preferenceStore.getBoolean("pref_show_resume_indicator_overlay", true)
    val showProviderStatusOverlay = preferenceStore.getBoolean("pref_show_provider_status_overlay", true)
    val showControlsDrawer = preferenceStore.getBoolean("pref_show_controls_drawer", true)
    /** The gesture setting the player reads: GesturePreferences.swapVolumeAndBrightness itself. */
    val swapVolumeAndBrightness = GesturePreferences(preferenceStore).swapVolumeAndBrightness
    val allowGesturesInPanels = preferenceStore.getBoolean("pref_allow_gestures_in_panels", false)
    val showLoadingCircle = preferenceStore.getBoolean("pref_show_loading_circle", true)
    val safeAreaWindow = preferenceStore.getBoolean("pref_safe_area_window", false)
    val showSystemNavigationBar = preferenceStore.getBoolean("pref_show_system_navigation_bar", false)
    val showSystemStatusBar = preferenceStore.getBoolean("pref_show_system_status_bar", false)
    val showDoubleTapOvals = preferenceStore.getBoolean("pref_show_double_tap_ovals", true)
    val showSeekTimeWhileSeeking = preferenceStore.getBoolean("pref_show_seek_time_while_seeking", true)
    val showBufferedRange = preferenceStore.getBoolean("pref_show_buffered_range", true)
    val showChapterIndicators = preferenceStore.getBoolean("pref_show_chapter_indicators", true)
    /** Seconds the custom skip button jumps (5 to 180). */
    val customSkipDuration = preferenceStore.getInt("pref_custom_skip_duration", 85)
    /**
     * This switch is stored separately from the provider choice below, so changing providers keeps
     * its state.
     */
    val enableIntroDb = preferenceStore.getBoolean("pref_enable_intro_db", false)
    val introSegmentProvider = preferenceStore.getEnum("pref_intro_segment_provider", IntroSegmentProvider.INTRO_DB)
    val detectIntroOutroFromChapters = preferenceStore.getBoolean("pref_detect_intro_outro_from_chapters", true)
    val autoSkipIntro = preferenceStore.getBoolean("pref_auto_skip_intro", false)
    val autoSkipOutro = preferenceStore.getBoolean("pref_auto_skip_outro", false)
    /**
     * The presets are a string set, so the type keeps no order and readers parse and sort them;
     * "1.0" and "1" would count as two entries.
     */
    val speedPresets = preferenceStore.getStringSet("pref_speed_presets", setOf("0.25", "0.5", "0.75", "1.0", "1.25", "1.5", "1.75", "2.0", "2.5", "3.0"))
    val defaultSpeed = preferenceStore.getFloat("pref_default_speed", 1f)
    val horizontalSwipeSensitivity = preferenceStore.getFloat("pref_horizontal_swipe_sensitivity", 0.05f)
    /**
     * Same key as GesturePreferences.holdForMultipleSpeed, so both objects read and write one
     * stored value, which defaults to 2.
     */
    val holdForMultipleSpeed = preferenceStore.getFloat("pref_hold_for_multiple_speed", 2f)
    val clockFormat = preferenceStore.getEnum("pref_player_clock_format", PlayerClockFormat.AUTO)
    val playlistViewMode = preferenceStore.getBoolean("pref_playlist_view_mode", false)
    val invertDuration = preferenceStore.getBoolean("pref_invert_duration", false)
    /** Saved custom aspect ratios, each "name|ratio". */
    val customAspectRatios = preferenceStore.getStringSet("pref_custom_aspect_ratios", emptySet())
    /** Where the online skip markers come from (IntroDB, AniSkip, and Jikan for AniSkip's anime search). */
    val introDbBaseUrl = preferenceStore.getString("pref_intro_db_base_url", "https://api.introdb.app")
    /**
     * The base URLs are editable strings, and each default is the service's root; Jikan's default
     * also includes its v4 path.
     */
    val aniSkipBaseUrl = preferenceStore.getString("pref_aniskip_base_url", "https://api.aniskip.com")
    val jikanBaseUrl = preferenceStore.getString("pref_jikan_base_url", "https://api.jikan.moe/v4")
    /** The aspect the user last chose (Stretch is applied again when a video loads). */
    val lastVideoAspect = preferenceStore.getEnum("pref_last_video_aspect", com.torrivex.app.ui.player.VideoAspect.Fit)
}
