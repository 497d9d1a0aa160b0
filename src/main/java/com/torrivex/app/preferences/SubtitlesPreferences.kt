package com.torrivex.app.preferences

import com.torrivex.app.preferences.preference.PreferenceStore
import com.torrivex.app.ui.player.controls.components.panels.SubtitlesBorderStyle
import com.torrivex.app.preferences.preference.getEnum
import com.torrivex.app.repository.subtitle.OnlineSubtitleSearchMode

/** Subtitle selection, look and position, applied to the player core as sub-* properties. */
class SubtitlesPreferences(preferenceStore: PreferenceStore) {
    val preferredLanguages = preferenceStore.getString("pref_subtitles_preferred_languages", "")
    val autoEnableSubtitles = preferenceStore.getBoolean("pref_auto_enable_subtitles", true)
    val autoloadMatchingSubtitles = preferenceStore.getBoolean("pref_autoload_matching_subtitles", true)
    val subtitleSaveFolder = preferenceStore.getString("pref_subtitle_save_folder", "")

    val font = preferenceStore.getString("pref_subtitles_font", "")
    val fontSize = preferenceStore.getInt("pref_subtitles_font_size", 55)
    val bold = preferenceStore.getBoolean("pref_subtitles_bold", false)
    val italic = preferenceStore.getBoolean("pref_subtitles_italic", false)
    val borderSize = preferenceStore.getInt("pref_subtitles_border_size", 3)
    val shadowOffset = preferenceStore.getInt("pref_subtitles_shadow_offset", 0)

    /** sub-pos: 100 is the bottom edge. */
    val subPos = preferenceStore.getInt("pref_subtitles_sub_pos", 100)
    val subScale = preferenceStore.getFloat("pref_subtitles_sub_scale", 1f)
    val overrideAssSubs = preferenceStore.getBoolean("pref_subtitles_override_ass", false)
    val subScaleByWindow = preferenceStore.getBoolean("pref_subtitles_scale_by_window", true)

    /** The same setting as [subScaleByWindow]; some screens use this name. */
    val scaleByWindow = subScaleByWindow
    val blendSubtitlesWithVideo = preferenceStore.getBoolean("pref_subtitles_blend_with_video", false)
    val borderStyle = preferenceStore.getEnum("pref_subtitles_border_style", SubtitlesBorderStyle.OutlineAndShadow)
    val textColor = preferenceStore.getInt("pref_subtitles_text_color", 0xFFFFFFFF.toInt())
    val borderColor = preferenceStore.getInt("pref_subtitles_border_color", 0xFF000000.toInt())
    val backgroundColor = preferenceStore.getInt("pref_subtitles_background_color", 0x00000000)
    val justification = preferenceStore.getEnum("pref_subtitles_justification", SubtitleJustification.Auto)
    val wyzieSources = preferenceStore.getStringSet("pref_subtitles_wyzie_sources", setOf("all"))
    val onlineSubtitleSearchMode = preferenceStore.getEnum("pref_online_subtitle_search_mode", OnlineSubtitleSearchMode.HYBRID)
    val wyzieBaseUrl = preferenceStore.getString("pref_wyzie_base_url", "https://sub.wyzie.io")
    val wyzieApiKey = preferenceStore.getString("pref_wyzie_api_key", "")
    val wyzieHearingImpaired = preferenceStore.getBoolean("pref_wyzie_hearing_impaired", false)
    val subtitleHubBaseUrl = preferenceStore.getString("pref_subtitle_hub_base_url", "")
    /** Folder tree (uri) of the fonts subtitles may use; empty while none is chosen. */
    val fontsFolder = preferenceStore.getString("pref_subtitles_fonts_folder", "")

    /** Folder the subtitle file picker opened last; empty while none. */
    val pickerPath = preferenceStore.getString("pref_subtitles_picker_path", "")
    /** Languages the online subtitle search asks for; empty asks for any. */
    val subtitleSearchLanguages = preferenceStore.getStringSet("pref_subtitle_search_languages", emptySet())
    /** How the Wyzie search treats machine-made subtitles; empty leaves it to the server. */
    val wyzieAiSubtitles = preferenceStore.getString("pref_wyzie_ai_subtitles", "")
    /** Subtitle formats (keys of WyzieFormats.ALL) the Wyzie search is limited to; empty is all. */
    val wyzieFormats = preferenceStore.getStringSet("pref_wyzie_formats", emptySet())
    /** Encodings (keys of WyzieEncodings.ALL) the Wyzie search is limited to; empty is all. */
    val wyzieEncodings = preferenceStore.getStringSet("pref_wyzie_encodings", emptySet())
    /** Sources the subtitle hub searches; "all" is every keyless source. */
    val subtitleHubSources = preferenceStore.getStringSet("pref_subtitle_hub_sources", setOf("all"))
    /** Saves [color] (ARGB) for [type] and sets it on the player. */
    fun setColor(type: com.torrivex.app.ui.player.controls.components.panels.SubColorType, color: Int) {
        type.preference(this).set(color)
        com.torrivex.app.ui.player.PlaybackSession.setPropertyString(type.property, com.torrivex.app.ui.player.controls.components.panels.toColorHexString(color))
    }

    /** Restores the default colour of [type] and sets it on the player. */
    fun resetColor(type: com.torrivex.app.ui.player.controls.components.panels.SubColorType) {
        type.preference(this).delete()
        com.torrivex.app.ui.player.PlaybackSession.setPropertyString(type.property, com.torrivex.app.ui.player.controls.components.panels.toColorHexString(type.preference(this).get()))
    }

    // The API keys of the SubtitleHub sources that answer only with the user's own key.
    val betaSeriesApiKey = preferenceStore.getString("pref_betaseries_api_key", "")
    val jimakuApiKey = preferenceStore.getString("pref_jimaku_api_key", "")
    val subDlApiKey = preferenceStore.getString("pref_subdl_api_key", "")
    val subSourceApiKey = preferenceStore.getString("pref_subsource_api_key", "")
    val subsRoApiKey = preferenceStore.getString("pref_subs_ro_api_key", "")
    val subXApiKey = preferenceStore.getString("pref_subx_api_key", "")
}
