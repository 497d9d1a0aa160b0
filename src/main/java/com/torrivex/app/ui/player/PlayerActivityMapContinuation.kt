/*
 * Continuation that resumes collection of a captured flow. On each resume it stores the result and
 * sets the sign bit of label while keeping its low bits. It then calls flow.collect with a null
 * collector and itself as the continuation, returning whatever collect returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.torrivex.app.ui.player

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.Flow

class PlayerActivityMapContinuation(
    private val flow: Flow<*>,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        // Resume collection of the mapped flow with this continuation
        return (flow::collect as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }

    var result: Result<Any?> = Result.success(null)
    @JvmField
    var label: Int = 0
}
