/*
 * Lets extractAutoCropSamples continue after suspending. The view model keeps a sample list, a
 * string and a step number here, and each resume stores the value and calls the method again with
 * this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.player

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the suspended state of PlayerViewModel.extractAutoCropSamples.
internal class ExtractAutoCropSamplesContinuation(
    private val viewModel: PlayerViewModel,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var savedSamples: ArrayList<*>? = null

    var savedString: String? = null

    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return viewModel.extractAutoCropSamples(null, null, this)
    }
}
