// Compat for R8 names: material3's Surface by its mangled name, with the caller's Composer and flags.
@file:JvmName("SurfaceKtShimFile")

package androidx.compose.material3

import androidx.compose.runtime.Composer

typealias SurfaceKt = androidx.compose.material3.r8.SurfaceKt
typealias SurfaceKtShim = androidx.compose.material3.r8.SurfaceKt

/** The same Surface, imported by its mangled name. */
fun Surface_T9BRK9s(
    modifier: Any?, shape: Any?, color: Any, contentColor: Any, tonalElevation: Any, shadowElevation: Any,
    border: Any?, content: Any?, composer: Composer, `$changed`: Int, `$default`: Int,
) = SurfaceKtShim.Surface_T9BRK9s(
    modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, `$changed`, `$default`,
)
