/*
 * Resumes NavidromeClient.unstarItem after it has suspended, the same way the star continuation
 * resumes starItem: the resumed value is kept in result, label is marked, and unstarItem is called
 * with this object as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.torrivex.app.data.navidrome

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

class NavidromeClientUnstarItemContinuation(
    val client: NavidromeClient,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The high bit tells unstarItem that it is being resumed
        this.label = (this.label or 0x80000000.toInt())
        val lambdaIntrinsic = client.unstarItem_yxL6bBk(null, null, null, null, this)
        if (lambdaIntrinsic === COROUTINE_SUSPENDED) {
            return lambdaIntrinsic
        }
        // Without another suspension, the outcome goes back wrapped as a Result.
        return Result<Any?>(lambdaIntrinsic)
    }
}
