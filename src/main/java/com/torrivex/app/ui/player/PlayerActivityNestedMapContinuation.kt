/*
 * Continuation that resumes a captured collector's emit. On each resume it stores the result and
 * sets the sign bit of label while keeping its low bits. It then calls collector.emit with a null
 * value and itself as the continuation, returning whatever emit returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.torrivex.app.ui.player

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

class PlayerActivityNestedMapContinuation(
    private val collector: FlowCollector<*>,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        // Resume the mapping collector's emit with this continuation
        return (collector::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }

    var result: Result<Any?> = Result.success(null)
    @JvmField
    var label: Int = 0
}
