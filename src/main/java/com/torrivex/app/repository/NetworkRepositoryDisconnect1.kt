/*
 * Holds the suspended state of NetworkRepository.disconnect: result keeps the value it resumes
 * with, label the step to continue from, and invokeSuspend re-enters disconnect with a null
 * argument and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.torrivex.app.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class NetworkRepositoryDisconnect1(
    @JvmField val repository: NetworkRepository,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit keeps the stored step in the lower bits while marking this call as
        // a resume.
        this.label = label or Int.MIN_VALUE
        // Resumes disconnect with this continuation so it can pick up its saved state.
        @Suppress("UNCHECKED_CAST")
        val disconnect = NetworkRepository::disconnect as (NetworkRepository, Long?, Continuation<Any?>) -> Any?
        val outcome = disconnect(repository, null, this)
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return outcome
    }
}
