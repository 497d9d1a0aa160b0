// Compat for R8 names: NetworkPath.from, which R8 moved into kotlin.ranges.RangesKt under its mangled
// name (see stubs/kotlin/ranges). It hands on to com.torrivex.app.domain.network.NetworkPath.
package com.torrivex.compat.r8

import com.torrivex.app.domain.network.NetworkPath

object RangesKt {
    /** The normal form of a share path, as the value of a NetworkPath. */
    @JvmStatic
    fun from_I_xz5u8(raw: String): String = NetworkPath.from(raw).value
}
