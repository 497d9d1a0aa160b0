// Compat for R8 names: material3's ripple by its mangled name; Kotlin callers import RippleKt through
// this typealias, which names the object in r8/ (no class of the library's name is declared).
@file:JvmName("RippleKtShimFile")

package androidx.compose.material3

typealias RippleKt = androidx.compose.material3.r8.RippleKt
