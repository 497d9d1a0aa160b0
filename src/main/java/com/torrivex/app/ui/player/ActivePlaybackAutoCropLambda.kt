/*
 * Runs one of two playback tasks chosen by classId for a given playback generation. With 0, it
 * polls every 100 ms until the coroutine is cancelled, the generation stops being current or
 * hardware decoding is off. With any other value, it waits for the first session state accepted by
 * mediaPlaybackEventProperty(generation) and returns it. create copies generation and classId into
 * a new instance, which invoke starts at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.player

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlin.throwOnFailure

internal class ActivePlaybackAutoCropLambda(
    private val generation: Long,
    completion: Continuation<Any?>?,
    private val classId: Int,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * The resume point: 0 means not yet started, and 1 means waiting on the delay or on the state
     * flow. Any other value is rejected.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        when (classId) {
            0 -> ActivePlaybackAutoCropLambda(generation, completion as Continuation<Any?>, 0)
            else -> ActivePlaybackAutoCropLambda(generation, completion as Continuation<Any?>, 1)
        }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = when (classId) {
        0 -> (create(scope, continuation) as ActivePlaybackAutoCropLambda).invokeSuspend(Result.success(Unit))
        else -> (create(scope, continuation) as ActivePlaybackAutoCropLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (classId) {
            // Polls while hardware decoding is active for the current playback generation.
            0 -> when (label) {
                0, 1 -> {
                    result.throwOnFailure()
                    // orEmpty turns a null property into "", so null, "" and "no" all end the
                    // loop, while a decoder name keeps it polling.
                    while (context.isActive && PlaybackSession.isCurrentGeneration(generation) &&
                        PlaybackSession.getPropertyString("hwdec-current").orEmpty() !in setOf("", "no")
                    ) {
                        label = 1
                        // If delay suspends, the caller gets COROUTINE_SUSPENDED, and the next
                        // resume re-enters with label 1, which rechecks all three loop conditions.
                        if ((suspend { delay(100) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            else -> when (label) {
                0 -> {
                    result.throwOnFailure()
                    label = 1
                    (suspend { PlaybackSession.state.first(mediaPlaybackEventProperty(generation)) })
                        .startCoroutineUninterceptedOrReturn(this)
                }
                1 -> {
                    result.throwOnFailure()
                    // The resumed result is the matching state value, and it becomes this task's
                    // result.
                    result.getOrNull()
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }

}
