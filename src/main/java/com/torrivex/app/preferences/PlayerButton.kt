package com.torrivex.app.preferences

import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons

/**
 * A button the player controls can show. Stored by name in the layout preferences; the label is
 * chosen by ordinal in [PlayerButtonKt.getPlayerButtonLabel], so the order here follows its cases.
 */
enum class PlayerButton {
    BACK_ARROW,
    VIDEO_TITLE,
    BOOKMARKS_CHAPTERS,
    PLAYBACK_SPEED,
    DECODER,
    HDR,
    SCREEN_ROTATION,
    FRAME_NAVIGATION,
    VIDEO_ZOOM,
    PICTURE_IN_PICTURE,
    CAST,
    ASPECT_RATIO,
    LOCK_CONTROLS,
    VIDEO_QUALITY,
    AUDIO_TRACK,
    SUBTITLES,
    CLIP,
    MORE_OPTIONS,
    CURRENT_CHAPTER,
    REPEAT_MODE,
    SHUFFLE,
    MIRROR,
    VERTICAL_FLIP,
    AB_LOOP,
    CUSTOM_SKIP,
    BACKGROUND_PLAYBACK,
    AMBIENT_MODE,
    TIME_NETWORK,
    EQUALIZER,
    SCOPES,
    NONE;

    /** The icon drawn for the button; AB_LOOP draws its own composable and keeps a plain one here. */
    val icon: AppIcon
        get() = when (this) {
            BACK_ARROW -> Icons.Shared.ArrowBack
            VIDEO_TITLE -> Icons.Shared.Title
            BOOKMARKS_CHAPTERS -> Icons.Shared.Bookmarks
            PLAYBACK_SPEED -> Icons.Shared.Speed
            DECODER -> Icons.Shared.Memory
            HDR -> Icons.Shared.HdrOn
            SCREEN_ROTATION -> Icons.Shared.ScreenRotation
            FRAME_NAVIGATION -> Icons.Shared.Slideshow
            VIDEO_ZOOM -> Icons.Shared.ZoomIn
            PICTURE_IN_PICTURE -> Icons.Shared.PictureInPictureAlt
            CAST -> Icons.Shared.Cast
            ASPECT_RATIO -> Icons.Shared.AspectRatio
            LOCK_CONTROLS -> Icons.Shared.Lock
            VIDEO_QUALITY -> Icons.Shared.Hd
            AUDIO_TRACK -> Icons.Shared.Audiotrack
            SUBTITLES -> Icons.Shared.Subtitles
            CLIP -> Icons.Shared.ContentCut
            MORE_OPTIONS -> Icons.Shared.MoreVert
            CURRENT_CHAPTER -> Icons.Shared.Bookmarks
            REPEAT_MODE -> Icons.Shared.Repeat
            SHUFFLE -> Icons.Shared.Shuffle
            MIRROR -> Icons.Shared.Flip
            VERTICAL_FLIP -> Icons.Shared.Flip
            AB_LOOP -> Icons.Shared.Repeat
            CUSTOM_SKIP -> Icons.Shared.FastForward
            BACKGROUND_PLAYBACK -> Icons.Shared.Headset
            AMBIENT_MODE -> Icons.Shared.BlurOn
            TIME_NETWORK -> Icons.Shared.AccessTime
            EQUALIZER -> Icons.Shared.Equalizer
            SCOPES -> Icons.Shared.Tune
            NONE -> Icons.Shared.NotInterested
        }
}
