// Compat for R8 names: foundation's text-field horizontal scroll placement, which R8 merged into the
// app's MainScreenLambda12. HorizontalScrollLayoutModifier and getCursorRectInScroller are private to
// foundation's TextFieldScroll.kt, so the modifier's fields and the function are reached by reflection;
// BasicTextKt names the facade R8 moved the function to.
@file:JvmName("HorizontalScrollCompatFile")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package androidx.compose.foundation.text

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.unit.Density
import com.torrivex.compat.RealCall

/** The private HorizontalScrollLayoutModifier, seen as the LayoutModifier it is. */
typealias HorizontalScrollLayoutModifierCompat = LayoutModifier

private fun LayoutModifier.field(name: String): Any? =
    javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

val HorizontalScrollLayoutModifierCompat.scrollerPosition: TextFieldScrollerPosition
    get() = field("scrollerPosition") as TextFieldScrollerPosition
val HorizontalScrollLayoutModifierCompat.cursorOffset: Int get() = field("cursorOffset") as Int
val HorizontalScrollLayoutModifierCompat.transformedText: TransformedText get() = field("transformedText") as TransformedText
@Suppress("UNCHECKED_CAST")
val HorizontalScrollLayoutModifierCompat.textLayoutResultProvider: () -> TextLayoutResultProxy?
    get() = field("textLayoutResultProvider") as () -> TextLayoutResultProxy?

typealias BasicTextKt = BasicTextKtShim

object BasicTextKtShim {
    /** TextFieldScroll.kt's private getCursorRectInScroller, through its public accessor. */
    @JvmStatic
    fun getCursorRectInScroller(
        density: Density, cursorOffset: Int, transformedText: TransformedText, textLayoutResult: TextLayoutResult?,
        rtl: Boolean, textFieldWidth: Int,
    ): Rect = RealCall.call(
        "androidx.compose.foundation.text.TextFieldScrollKt", "access\$getCursorRectInScroller", density, cursorOffset,
        transformedText, textLayoutResult, rtl, textFieldWidth,
    )
}
