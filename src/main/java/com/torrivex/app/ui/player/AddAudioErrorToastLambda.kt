/*
 * A coroutine body written by hand as a SuspendLambda, shared by three error toasts: the classId
 * field picks which message is shown. invoke calls create, which builds a fresh copy with the same
 * model, error and classId. It then runs that copy's invokeSuspend with a successful Unit result.
 * invokeSuspend joins a fixed prefix with the error's message and passes the text to
 * model.showToast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.torrivex.app.ui.player

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

// Shows an error toast; classId selects the failed operation (0: audio loading, 1: subtitle generation, otherwise translation).
internal class AddAudioErrorToastLambda(
    private val model: PlayerViewModel,
    private val error: Throwable,
    completion: Continuation<Any?>?,
    private val classId: Int
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.classId) {
            0 -> {
                // throwOnFailure rethrows the exception if the coroutine resumed with a failure,
                // so no toast is shown in that case.
                result.throwOnFailure()
                this.model.showToast("Failed to load audio: " + this.error.message)
            }

            1 -> {
                result.throwOnFailure()
                this.model.showToast("Subtitle generation failed: " + this.error.message)
            }

            else -> {
                result.throwOnFailure()
                this.model.showToast("Translation failed: " + this.error.message)
            }
        }
        // The body never suspends, so it finishes in one call and never returns
        // COROUTINE_SUSPENDED.
        return Unit
    }

    /**
     * The value argument (the scope) is ignored. Any classId other than 0 or 1 becomes 2, which
     * still takes the translation branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (this.classId) {
            0 -> AddAudioErrorToastLambda(this.model, this.error, completion as Continuation<Any?>, 0)
            1 -> AddAudioErrorToastLambda(this.model, this.error, completion as Continuation<Any?>, 1)
            else -> AddAudioErrorToastLambda(this.model, this.error, completion as Continuation<Any?>, 2)
        }
    }

    override fun invoke(coroutineScope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // The copy is started with Result.success(Unit), so throwOnFailure never throws on this
        // path.
        return (create(coroutineScope, continuation) as AddAudioErrorToastLambda).invokeSuspend(Result.success(Unit))
    }
}
