// Compat for R8 names: KeyboardOptions built as R8 shortened its defaults constructor, to
// (keyboardType, imeAction, $default): the two given values and the $default mask the library's
// own defaults constructor reads; every other option is left to its default.
@file:JvmName("KeyboardOptionsCompat")

package androidx.compose.foundation.text

import androidx.compose.ui.text.input.PlatformImeOptions
import androidx.compose.ui.text.intl.LocaleList

fun KeyboardOptions(keyboardType: Int, imeAction: Int, `$default`: Int): KeyboardOptions =
    KeyboardOptions::class.java.getConstructor(
        Int::class.javaPrimitiveType, java.lang.Boolean::class.java, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, PlatformImeOptions::class.java, java.lang.Boolean::class.java,
        LocaleList::class.java, Int::class.javaPrimitiveType, Class.forName("kotlin.jvm.internal.DefaultConstructorMarker"),
    ).newInstance(0, null, keyboardType, imeAction, null, null, null, `$default`, null)
