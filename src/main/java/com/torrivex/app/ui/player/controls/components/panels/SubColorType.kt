package com.torrivex.app.ui.player.controls.components.panels

import androidx.annotation.StringRes
import com.torrivex.app.R
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.preferences.preference.Preference
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons

/** A subtitle colour the colour card edits: the mpv [property] and the stored ARGB [preference]. */
enum class SubColorType(
    val property: String,
    val preference: (SubtitlesPreferences) -> Preference<Int>,
    @StringRes val titleRes: Int,
) {
    Text("sub-color", { it.textColor }, R.string.sub_color_text),
    Border("sub-border-color", { it.borderColor }, R.string.sub_color_border),
    Background("sub-back-color", { it.backgroundColor }, R.string.sub_color_background);

    val icon: AppIcon
        get() = when (this) {
            Text -> Icons.Shared.FormatColorText
            Border -> Icons.Shared.BorderColor
            Background -> Icons.Shared.FormatColorReset
        }
}

/** An ARGB colour as mpv's `#AARRGGBB` string. */
fun toColorHexString(color: Int): String = String.format("#%08X", color)
