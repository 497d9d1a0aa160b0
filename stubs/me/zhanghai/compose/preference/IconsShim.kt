// Compat for R8 names: the name Kotlin callers import (as Icons) for r8/Icons.kt, the Compose
// Preference composables that R8 merged into the library's Icons object.
@file:JvmName("IconsShimFile")

package me.zhanghai.compose.preference

typealias IconsShim = me.zhanghai.compose.preference.r8.Icons
