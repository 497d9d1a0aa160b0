// Compat for R8 names: TextStyle.copy-p1EtxEg$default as R8 left it (style first, eleven of the arguments,
// the default mask last). Only color, fontSize, fontWeight, fontStyle and fontFamily are ever set.
@file:JvmName("TextStyleCopyShimFile")

package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/** style.copy(...) of the arguments whose mask bit is clear (0 color, 1 fontSize, 2 weight, 3 style, 5 family). */
@Suppress("UNUSED_PARAMETER")
fun TextStyle.Companion.`copy_p1EtxEg$default`(
    style: TextStyle, color: Any, fontSize: Any, fontWeight: FontWeight?, fontStyle: FontStyle?, fontFamily: FontFamily?,
    letterSpacing: Long, background: Long, textDecoration: Any?, shadow: Any?, lineHeight: Long, textAlign: Any?, mask: Int,
): TextStyle = style.copy(
    color = if (mask and 1 == 0 && color is Color) color else style.color,
    fontSize = if (mask and 2 == 0 && fontSize is TextUnit) fontSize else style.fontSize,
    fontWeight = if (mask and 4 == 0) fontWeight else style.fontWeight,
    fontStyle = if (mask and 8 == 0) fontStyle else style.fontStyle,
    fontFamily = if (mask and 32 == 0) fontFamily else style.fontFamily,
)
