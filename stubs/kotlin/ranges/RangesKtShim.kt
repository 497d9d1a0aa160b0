// Compat for R8 names: kotlin.ranges.RangesKt and the names imported from kotlin.ranges, as the
// project calls them (com.torrivex.compat.r8.RangesKt). Only a typealias and inline functions, so
// no call reaches a class in kotlin.* at run time.
@file:JvmName("RangesKtShimFile")
@file:Suppress("NOTHING_TO_INLINE")

package kotlin.ranges

typealias RangesKt = com.torrivex.compat.r8.RangesKt

/** NetworkPath.from's value, imported as a top-level name. */
inline fun from_I_xz5u8(raw: String): String = RangesKt.from_I_xz5u8(raw)
