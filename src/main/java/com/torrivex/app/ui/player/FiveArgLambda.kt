/*
 * Defines a suspend function of five arguments that ignores every argument and completes with
 * Unit. classId chooses a branch in both invoke and invokeSuspend, but the two branches behave the
 * same. invoke builds a fresh instance, runs its body at once and discards what it returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.torrivex.app.ui.player

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class FiveArgLambda(arity: Int, completion: Continuation<Any?>?, val classId: Int) : SuspendLambda(arity, completion), Function5<Boolean, Any?, Boolean, Any?, Continuation<Any?>?, Any?> {
    override fun invoke(p1: Boolean, p2: Any?, p3: Boolean, p4: Any?, p5: Continuation<Any?>?): Any? {
        when (classId) {
            0 -> {
                FiveArgLambda(5, p5, 0).invokeSuspend(Result.success(Unit))
                return Unit
            }
            else -> {
                // Any classId other than 0 gives the new instance classId 1, so 7 becomes 1.
                FiveArgLambda(5, p5, 1).invokeSuspend(Result.success(Unit))
                return Unit
            }
        }
    }

    /**
     * Both branches rethrow a failure result and otherwise yield Unit. Which branch runs depends
     * only on classId.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (classId) {
            0 -> {
                result.getOrThrow()
                Unit
            }
            else -> {
                result.getOrThrow()
                Unit
            }
        }
    }
}
