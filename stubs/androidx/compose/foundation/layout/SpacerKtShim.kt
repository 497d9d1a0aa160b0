// Compat for R8 names: SpacerKt, the Spacer file facade (not visible to Kotlin source), as the files call it.
@file:JvmName("SpacerKtShimFile")

package androidx.compose.foundation.layout

import androidx.compose.runtime.COMPOSER
import androidx.compose.runtime.CompiledCall
import androidx.compose.runtime.Composer
import androidx.compose.runtime.INT
import androidx.compose.runtime.VOID
import androidx.compose.ui.Modifier

typealias SpacerKt = SpacerKtShim

object SpacerKtShim {
    private val spacer = CompiledCall("androidx.compose.foundation.layout.SpacerKt", "Spacer", VOID, Modifier::class.java, COMPOSER, INT)

    @JvmStatic
    fun Spacer(modifier: Modifier, composer: Composer, changed: Int) {
        spacer(modifier, composer, changed)
    }

    /** Spacer(modifier) with the composer first, as R8 wrote it. */
    @JvmStatic
    fun Spacer(composer: Composer, modifier: Modifier) = Spacer(modifier, composer, 0)
}
