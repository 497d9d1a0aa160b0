package com.torrivex.app.ui.player.controls.components.panels

// Replaces one channel of argb with the new value; classId selects the channel.
class SubtitleColorChannelLambda(private val argb: Int, private val classId: Int, private val onChange: (Int) -> Unit) : kotlin.jvm.functions.Function1<Int, Unit> {

    override fun invoke(v: Int) {
        // Any classId other than 0, 1 or 2 edits opacity instead of being rejected.
        when (classId) {
        0 -> onChange(argb.copyAsArgb(red = v))
        1 -> onChange(argb.copyAsArgb(green = v))
        2 -> onChange(argb.copyAsArgb(blue = v))
        else -> onChange(argb.copyAsArgb(opacity = v))
    }
}
}
