// Compat for R8 names: a TextAlign built from its Int value (R8's `new TextAlign(int)`, the value class's
// box) for Java callers, which import this class; it is the library's TextAlign of that value.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.ui.text.style.r8

object TextAlign {
    @JvmStatic @JvmName("box_impl")
    fun box(value: Int): androidx.compose.ui.text.style.TextAlign? = androidx.compose.ui.text.style.TextAlign(value)
}
