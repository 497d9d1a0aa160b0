// Compat for R8 names: material3 ColorSchemeKt for Java callers. getValue(token, composer) is the
// colour of a colour-scheme token (an Int in material3 1.5.0) packed in a Long; R8 dropped the
// $changed argument, which goes back as 0.
package androidx.compose.material3.r8

import androidx.compose.runtime.Composer
import com.torrivex.compat.RealCall

object ColorSchemeKt {
    @JvmStatic
    fun getValue(token: Int, composer: Composer): Long =
        RealCall.call("androidx.compose.material3.ColorSchemeKt", "getValue", token, composer, 0)
}
