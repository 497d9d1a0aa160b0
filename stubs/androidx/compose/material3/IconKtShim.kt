// Compat for R8 names: material3's Icon by its mangled name (for an ImageVector, a Painter or an
// ImageBitmap), with the caller's Composer and flags.
@file:JvmName("IconKtShimFile")

package androidx.compose.material3

import androidx.compose.runtime.Composer

typealias IconKt = androidx.compose.material3.r8.IconKt
typealias IconKtShim = androidx.compose.material3.r8.IconKt

/** The same Icon, imported by its mangled name. */
fun Icon_ww6aTOc(
    imageVector: Any, contentDescription: String?, modifier: Any?, tint: Any, composer: Composer, `$changed`: Int, `$default`: Int,
) = IconKtShim.Icon_ww6aTOc(imageVector, contentDescription, modifier, tint, composer, `$changed`, `$default`)
