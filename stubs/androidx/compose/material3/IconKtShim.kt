// Compat for R8 names: material3's Icon by its mangled name (for an ImageVector, a Painter or an
// ImageBitmap), with the caller's Composer and flags.
@file:JvmName("IconKtShimFile")

package androidx.compose.material3

import androidx.compose.runtime.Composer
import com.torrivex.compat.RealCall

typealias IconKt = IconKtShim

object IconKtShim {
    @JvmStatic
    fun Icon_ww6aTOc(
        imageVector: Any, contentDescription: String?, modifier: Any?, tint: Any, composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.IconKt", "Icon-ww6aTOc", imageVector, contentDescription, modifier, tint, composer, `$changed`, `$default`,
    )
}

/** The same Icon, imported by its mangled name. */
fun Icon_ww6aTOc(
    imageVector: Any, contentDescription: String?, modifier: Any?, tint: Any, composer: Composer, `$changed`: Int, `$default`: Int,
) = IconKtShim.Icon_ww6aTOc(imageVector, contentDescription, modifier, tint, composer, `$changed`, `$default`)
