/*
 * Resumes a suspended SeerrRepository.approveRequest. Each call to invokeSuspend stores the
 * incoming Result, flags label and runs approveRequest again with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package com.torrivex.app.repository

import kotlin.Result

class ApproveRequestContinuation(val repository: SeerrRepository, impl: kotlin.coroutines.jvm.internal.ContinuationImpl) : kotlin.coroutines.jvm.internal.ContinuationImpl(impl) {
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and leaves the low bits of label unchanged.
        label = label or Integer.MIN_VALUE
        val x = (SeerrRepository::approveRequest as (SeerrRepository, Int, kotlin.coroutines.Continuation<Any?>) -> Any?)(repository, 0, this)
        return if (x === kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) x else Result.success(x)
    }
}
