/*
 * Shows a subtitle job's failure as a toast from a coroutine, using the stored exception's
 * message. classId 0 prefixes it for subtitle generation, and any other value uses a plain error
 * label. The body never suspends, and invoke always returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.player

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlin.throwOnFailure

internal class SubtitleErrorLambda(
    private val viewModel: PlayerViewModel,
    private val exception: Exception,
    completion: Continuation<Any?>?,
    private val classId: Int,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Builds a new instance with the same view model, exception and classId for each start.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (classId) {
            0 -> {
                val e = exception
                SubtitleErrorLambda(viewModel, e, completion as Continuation<Any?>, 0)
            }
            else -> {
                val e = exception
                SubtitleErrorLambda(viewModel, e, completion as Continuation<Any?>, 1)
            }
        }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = when (classId) {
        0 -> {
            (create(scope, continuation) as SubtitleErrorLambda).invokeSuspend(Result.success(Unit))
            Unit
        }
        else -> {
            (create(scope, continuation) as SubtitleErrorLambda).invokeSuspend(Result.success(Unit))
            Unit
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? = when (classId) {
        0 -> {
            // Rethrows a failed start result, so no toast is shown for it.
            result.throwOnFailure()
            viewModel.showToast("Subtitle generation error: " + exception.message)
            Unit
        }
        else -> {
            result.throwOnFailure()
            // Concatenating a null message gives the text "null", so an exception without a
            // message shows "Error: null".
            viewModel.showToast("Error: " + exception.message)
            Unit
        }
    }

}
