package com.torrivex.app.ui.player

/** Video decoding of the player core; [value] is mpv's hwdec setting. */
enum class Decoder(val title: String, val value: String) {
    AutoCopy("Auto", "auto-copy"),
    HWPlus("HW+", "mediacodec"),
    HW("HW", "mediacodec-copy"),
    SW("SW", "no");

    companion object {
        /** The decoder of an hwdec value; unknown values count as automatic. */
        @JvmStatic
        fun fromValue(value: String?): Decoder = entries.firstOrNull { it.value == value } ?: AutoCopy
    }
}
