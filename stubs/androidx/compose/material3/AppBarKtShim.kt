// Compat for R8 names: material3's top app bars by their mangled names, with the caller's Composer
// and flags. R8 dropped one of windowInsets, scrollBehavior and contentPadding, which every call site
// leaves at their defaults (their $default bits are always set): they go back as null.
@file:JvmName("AppBarKtShimFile")

package androidx.compose.material3

import androidx.compose.runtime.Composer

typealias AppBarKt = androidx.compose.material3.r8.AppBarKt
typealias AppBarKtShim = androidx.compose.material3.r8.AppBarKt

/** TopAppBar, imported by its mangled name. */
fun TopAppBar_gNPyAyM(
    title: Any?, modifier: Any?, navigationIcon: Any?, actions: Any?, expandedHeight: Any, windowInsets: Any?,
    colors: Any?, scrollBehavior: Any?, composer: Composer, `$changed`: Int, `$default`: Int,
) = AppBarKtShim.TopAppBar_gNPyAyM(
    title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, scrollBehavior, composer, `$changed`, `$default`,
)

/** CenterAlignedTopAppBar, imported by its mangled name. */
fun CenterAlignedTopAppBar_gNPyAyM(
    title: Any?, modifier: Any?, navigationIcon: Any?, actions: Any?, expandedHeight: Any, windowInsets: Any?,
    colors: Any?, scrollBehavior: Any?, composer: Composer, `$changed`: Int, `$default`: Int,
) = AppBarKtShim.CenterAlignedTopAppBar_gNPyAyM(
    title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, scrollBehavior, composer, `$changed`, `$default`,
)
