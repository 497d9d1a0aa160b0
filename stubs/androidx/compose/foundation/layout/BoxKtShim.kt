// Compat for R8 names: BoxKt, the Box file facade (not visible to Kotlin source), as the files call it.
@file:JvmName("BoxKtShimFile")

package androidx.compose.foundation.layout

typealias BoxKt = androidx.compose.foundation.layout.r8.BoxKt
typealias BoxKtShim = androidx.compose.foundation.layout.r8.BoxKt
