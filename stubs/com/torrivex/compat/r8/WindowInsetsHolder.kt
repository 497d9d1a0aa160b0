// Compat for R8 names: WindowInsetsHolder.viewMap for Java callers, which import this class in place of the
// library class. The library keeps the map private and hands it out through its static accessor.
package com.torrivex.compat.r8

import com.torrivex.compat.RealCall
import java.util.WeakHashMap

object WindowInsetsHolder {
    @JvmField
    val viewMap: WeakHashMap<*, *> = RealCall.call("androidx.compose.foundation.layout.WindowInsetsHolder", "access\$getViewMap\$cp")
}
