package com.torrivex.app.preferences

import com.torrivex.app.R

/** Which library a screen or scan is for. */
enum class MediaLibraryType { Video, Audio }

/** Screen orientation of the audio player. */
enum class AudioPlayerOrientation(val titleRes: Int) {
    FREE(R.string.pref_player_orientation_free),
    PORTRAIT(R.string.pref_orientation_portrait),
    LANDSCAPE(R.string.pref_orientation_landscape),
}

/** How a lyric line's translation is shown: under the line, or in its place. */
enum class LyricsTranslationDisplayMode(val title: Int) {
    Below(R.string.pref_lyrics_translation_below),
    Replace(R.string.pref_lyrics_translation_replace),
}

/** Where browser thumbnails come from. */
enum class ThumbnailMode(val displayName: String) {
    Disabled("Off"),
    FirstFrame("First frame"),
    FrameAtPosition("Frame at position"),
}

enum class ThumbnailQuality(val displayName: String, val maxSize: Int) {
    Low("Low", 160),
    Medium("Medium", 320),
    High("High", 640),
}

/** How many levels of sub-folders the folder tree folds into their parent. */
enum class TreeFlattenDepth(val displayName: String, val depth: Int) {
    None("Off", 0),
    One("1 level", 1),
    Two("2 levels", 2),
    Three("3 levels", 3),
}

/** The player clock: as the system sets it, or always 24 / 12 hours. */
enum class PlayerClockFormat(val displayName: String) {
    AUTO("System"),
    ALWAYS_24("24-hour"),
    ALWAYS_12("12-hour"),
}

/** mpv's sub-justify values. */
enum class SubtitleJustification(val value: String) {
    Auto("auto"),
    Left("left"),
    Center("center"),
    Right("right"),
}

/** The mpv options behind app features a user's mpv.conf can take over (see MpvConfigOverridePolicy.ownsAny). */
object MpvConfigControlledFeatures {
    val ANIME4K: Set<String> = setOf("glsl-shaders", "glsl-shader")
    val AUTO_CROP: Set<String> = setOf("video-crop")
    val AMBIENT: Set<String> = setOf("glsl-shaders", "background", "background-color")
}

/** The grid/list choice, as browser layouts name it. */
typealias LayoutMode = MediaLayoutMode
