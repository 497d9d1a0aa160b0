/*
 * Defines a continuation that, when resumed, records the resumed value, sets the sign bit of label
 * and calls emit on the owning SpecialMapCollector again, passing itself. That emit call then
 * continues from where it suspended.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.torrivex.app.ui.player

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import kotlinx.coroutines.flow.FlowCollector
import com.torrivex.app.ui.player.PlayerViewModelSpecialMapCollector as SpecialMapCollector

class MapEmitContinuation(private val owner: SpecialMapCollector, completion: Continuation<Any?>) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The OR sets only the sign bit, so label 2 becomes Integer.MIN_VALUE or 2 and the step
        // number is kept.
        this.label = label or Integer.MIN_VALUE
        // Re-enters the collector's emit with this continuation
        return (FlowCollector<Any?>::emit as Function3<Any?, Any?, Continuation<Any?>, Any?>)(owner, null, this)
    }
}
