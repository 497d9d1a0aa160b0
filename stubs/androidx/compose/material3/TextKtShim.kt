// Compat for R8 names: material3 TextKt as the project's post-compiler code calls it. R8 dropped
// Text's autoSize and onTextLayout parameters; their defaults (null) go back in their places, while
// the caller's $changed / $default flags, which use the real positions, pass through unchanged.
// Kotlin callers give the colour as a Color or as its packed Long.
@file:JvmName("TextKtShimFile")

package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

typealias TextKt = androidx.compose.material3.r8.TextKt
typealias TextKtShim = androidx.compose.material3.r8.TextKt

/** The same Text, imported by its mangled name. */
fun Text_Nvy7gAk(
    text: String, modifier: Modifier?, color: Any, fontSize: Long, fontStyle: FontStyle?,
    fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?,
    textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
    style: TextStyle?, composer: Composer, `$changed`: Int, `$changed1`: Int, `$default`: Int,
) = TextKtShim.Text_Nvy7gAk(
    text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
    lineHeight, overflow, softWrap, maxLines, minLines, style, composer, `$changed`, `$changed1`, `$default`,
)

/** The same Text, where the code calls it by its source name with the compiled shape. */
fun Text(
    text: String, modifier: Modifier?, color: Any, fontSize: Long, fontStyle: FontStyle?,
    fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?,
    textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
    style: TextStyle?, composer: Composer, `$changed`: Int, `$changed1`: Int, `$default`: Int,
) = TextKtShim.Text_Nvy7gAk(
    text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
    lineHeight, overflow, softWrap, maxLines, minLines, style, composer, `$changed`, `$changed1`, `$default`,
)

/**
 * The same Text where the merged code names its arguments and passes its composer (no flags): the
 * colour, style and weight it gives are used, every other parameter keeps its default.
 */
fun Text(
    text: String, color: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Unspecified,
    style: TextStyle? = null, fontWeight: FontWeight? = null, composer: Composer,
) = TextKtShim.Text_Nvy7gAk(
    text, null, color, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 0, 0,
    0x1FFBA or (if (fontWeight == null) 1 shl 6 else 0) or (if (style == null) 1 shl 17 else 0),
)
