/*
 * Pairs each subtitle border style with the option string mpv takes and the string resource that
 * labels it in the UI.
 */
package com.torrivex.app.ui.player.controls.components.panels

import androidx.annotation.StringRes
import com.torrivex.app.R

/** mpv's `sub-border-style` choices; [value] is what mpv takes. */
enum class SubtitlesBorderStyle(val value: String, @StringRes val titleRes: Int) {
    OutlineAndShadow("outline-and-shadow", R.string.sub_border_outline_and_shadow),
    OpaqueBox("opaque-box", R.string.sub_border_opaque_box),
    BackgroundBox("background-box", R.string.sub_border_background_box),
}
