// Compat for R8 names: the sun.misc.Unsafe instance that kotlinx-coroutines' atomic state
// updates use after R8 rewrote them (read as _COROUTINE.ArtificialStackFramesUnsafe.unsafe by
// kotlinx/coroutines/InterruptibleBlock's runInterruptible body).
package _COROUTINE

import sun.misc.Unsafe

object ArtificialStackFramesUnsafe {
    @JvmField
    val unsafe: Unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").let { it.isAccessible = true; it.get(null) as Unsafe }
}
