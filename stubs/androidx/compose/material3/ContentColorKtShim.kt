// Compat for R8 names: material3's ContentColorKt (a file facade Kotlin source cannot name), as the
// project's post-compiler code reads it.
@file:JvmName("ContentColorKtShimFile")

package androidx.compose.material3

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

typealias ContentColorKt = ContentColorKtShim

object ContentColorKtShim {
    val LocalContentColor: ProvidableCompositionLocal<Color> get() = androidx.compose.material3.LocalContentColor
}
