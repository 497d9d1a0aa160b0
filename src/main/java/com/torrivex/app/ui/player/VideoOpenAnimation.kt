package com.torrivex.app.ui.player

/** The cover drawn over the video while a file opens (PlayerPreferences.videoOpenAnimation). */
enum class VideoOpenAnimation(val displayName: String) {
    Default("Default"),
    None("None"),
    Iris("Iris"),
    LetterBox("Letterbox"),
    CinemaBars("Cinema bars"),
    Pixelation("Pixelation"),
}

/** One load of the player: [loadToken] changes per file, [isWaitingForVideo] until its first frame. */
data class VideoOpenAnimationState(
    val loadToken: Long = 0,
    val isWaitingForVideo: Boolean = false,
)
