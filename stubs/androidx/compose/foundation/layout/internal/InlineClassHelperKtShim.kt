// Compat for R8 names: foundation-layout's InlineClassHelperKt facade (not visible to Kotlin source).
@file:JvmName("InlineClassHelperKtShimFile")

package androidx.compose.foundation.layout.internal

typealias InlineClassHelperKt = InlineClassHelperKtShim

object InlineClassHelperKtShim {
    /** Throws IllegalArgumentException(message), as the library's helper does. */
    @JvmStatic fun throwIllegalArgumentException(message: String): Nothing = throw IllegalArgumentException(message)
}
