// Compat for R8 names: material3 TextKt for Java callers, which import this class in place of
// the library facade; Kotlin callers reach it through the typealiases in ../TextKtShim.kt.
package androidx.compose.material3.r8

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.torrivex.compat.RealCall

object TextKt {
    @JvmStatic
    @JvmName("Text_Nvy7gAk") // Java callers: FontStyle? and TextAlign? would mangle the name
    fun Text_Nvy7gAk(
        text: String, modifier: Modifier?, color: Any, fontSize: Long, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?,
        textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyle?, composer: Composer, `$changed`: Int, `$changed1`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.TextKt", "Text-Nvy7gAk", text, modifier, color, null, fontSize, fontStyle,
        fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines,
        minLines, null, style, composer, `$changed`, `$changed1`, `$default`,
    )

    @JvmStatic
    fun ProvideTextStyle(value: TextStyle, content: Function2<Composer, Int, Unit>, composer: Composer, `$changed`: Int): Unit =
        RealCall.call("androidx.compose.material3.TextKt", "ProvideTextStyle", value, content, composer, `$changed`)
}
