package com.torrivex.app.ui.player

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.torrivex.app.R

/** Kinds of skippable parts of a file; [accentColor] tints its skip button, [label] names the button. */
enum class SkipSegmentType(val accentColor: Color, @StringRes val label: Int) {
    INTRO(Color(0xFF4FC3F7), R.string.player_skip_intro),
    OUTRO(Color(0xFFBA68C8), R.string.player_skip_outro),
    RECAP(Color(0xFFFFB74D), R.string.player_skip_recap),
    CREDITS(Color(0xFF90A4AE), R.string.player_skip_credits),
    PREVIEW(Color(0xFF81C784), R.string.player_skip_preview),
}

/** A skippable part of the file from [start] to [end] (seconds), with the text its skip button shows. */
data class SkipSegment(val start: Float, val end: Float, val type: SkipSegmentType, val label: String)
