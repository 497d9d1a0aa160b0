// Compat for a private class of kotlinx-coroutines: runInterruptible's ThreadState (private in
// Interruptible.kt), in the form kotlinx/coroutines/InterruptibleBlock's id 0 uses it after R8:
// the int state read and swapped through Unsafe at `_state$volatile$FU$offset`, the cancel handle,
// clearInterrupt and invalidState. States: 0 working, 1 finished, 2 interrupting, 3 interrupted.
package com.torrivex.compat

import _COROUTINE.ArtificialStackFramesUnsafe
import kotlinx.coroutines.DisposableHandle

class InterruptibleThreadState : (Throwable?) -> Unit {
    @Volatile
    @JvmField
    var state: Int = 0
    private val targetThread: Thread = Thread.currentThread()
    @JvmField
    var cancelHandle: DisposableHandle? = null

    /** The job is cancelling: interrupt the thread that runs the block, unless it has finished. */
    override fun invoke(cause: Throwable?) {
        while (true) {
            when (val current = state) {
                0 -> if (cas(current, 2)) {
                    targetThread.interrupt()
                    state = 3
                    return
                }
                1, 2, 3 -> return
                else -> invalidState(current)
            }
        }
    }

    /** The block is done: stop listening for cancellation and drop an interrupt aimed at it. */
    fun clearInterrupt() {
        while (true) {
            when (val current = state) {
                0 -> if (cas(current, 1)) {
                    cancelHandle?.dispose()
                    return
                }
                2 -> Unit
                3 -> {
                    Thread.interrupted()
                    return
                }
                else -> invalidState(current)
            }
        }
    }

    private fun cas(expected: Int, new: Int) =
        ArtificialStackFramesUnsafe.unsafe.compareAndSwapInt(this, `_state$volatile$FU$offset`, expected, new)

    companion object {
        @JvmField
        val `_state$volatile$FU$offset`: Long =
            ArtificialStackFramesUnsafe.unsafe.objectFieldOffset(InterruptibleThreadState::class.java.getDeclaredField("state"))

        @JvmStatic
        fun invalidState(state: Int): Nothing = error("Illegal state $state")
    }
}
