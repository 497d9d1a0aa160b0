// Compat for R8 names: material3's progress indicators by their mangled names, with the caller's
// Composer and flags.
@file:JvmName("ProgressIndicatorKtShimFile")

package androidx.compose.material3

import androidx.compose.runtime.Composer

typealias ProgressIndicatorKt = androidx.compose.material3.r8.ProgressIndicatorKt
typealias ProgressIndicatorKtShim = androidx.compose.material3.r8.ProgressIndicatorKt

/** The same CircularProgressIndicator, imported by its mangled name. */
fun CircularProgressIndicator_4lLiAd8(
    modifier: Any?, color: Any, strokeWidth: Any, trackColor: Any, strokeCap: Any, gapSize: Any,
    composer: Composer, `$changed`: Int, `$default`: Int,
) = ProgressIndicatorKtShim.CircularProgressIndicator_4lLiAd8(
    modifier, color, strokeWidth, trackColor, strokeCap, gapSize, composer, `$changed`, `$default`,
)
