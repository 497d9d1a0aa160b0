/*
 * Defines a continuation that, when resumed, stores the raw resumed value, sets the sign bit of
 * label and calls collect on the owning flow again, passing itself. This hands control back to
 * that collect call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.torrivex.app.ui.player

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import kotlinx.coroutines.flow.Flow

class MapCollectContinuation(private val owner: Flow<Any?>, completion: Continuation<Any?>) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Result.value is the raw payload, so a failure is stored as its wrapped failure object
        // and is not thrown here.
        this.result = result.value
        // ORing in the sign bit turns label 0 into Integer.MIN_VALUE and keeps the low bits.
        // Repeating the OR changes nothing.
        this.label = label or Integer.MIN_VALUE
        // Re-enters the flow's collect with this continuation
        return (Flow<Any?>::collect as Function3<Any?, Any?, Continuation<Any?>, Any?>)(owner, null, this)
    }
}
