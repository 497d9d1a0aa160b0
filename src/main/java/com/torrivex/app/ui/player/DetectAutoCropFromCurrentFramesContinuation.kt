/*
 * Lets detectAutoCropFromCurrentFrames continue after suspending. The view model keeps a list, two
 * longs and a step number here, and each resume stores the value and calls the method again with
 * this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.player

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the suspended state of PlayerViewModel.detectAutoCropFromCurrentFrames.
internal class DetectAutoCropFromCurrentFramesContinuation(
    private val viewModel: PlayerViewModel,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var savedList: List<*>? = null

    var savedLong0: Long = 0

    var savedLong1: Long = 0

    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return viewModel.detectAutoCropFromCurrentFrames(0, this)
    }
}
