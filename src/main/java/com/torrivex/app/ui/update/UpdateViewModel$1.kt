/*
 * Runs one of two coroutine bodies as a restartable suspend lambda chosen by classId. Id 0 waits
 * 1.5 seconds and then runs a non-silent update check on an UpdateViewModel; any other id loads
 * the files of a NetworkBrowserViewModel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.torrivex.app.ui.update

import com.torrivex.app.ui.browser.networkstreaming.NetworkBrowserViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.delay

/**
 * Suspend lambda shared by several view models' launches; [classId] selects the body run against
 * [receiver]. Id 0: the update view model's start-up check; id 24: the network browser lists its
 * folder.
 */
class `UpdateViewModel$1`(
    private val receiver: Any,
    completion: Continuation<Any?>?,
    private val classId: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Each start gets a fresh copy with label 0, so one instance is never resumed by two launches.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        `UpdateViewModel$1`(receiver, completion as Continuation<Any?>, classId)

    public override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as `UpdateViewModel$1`).invokeSuspend(Result.success(Unit))

    /**
     * Holds 0 before the delay and 1 after it, so a resume past the suspension skips straight to
     * the check.
     */
    private var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failure delivered on resume, such as a cancellation during the delay.
        result.getOrThrow()
        when (classId) {
            0 -> {
                if (label == 0) {
                    label = 1
                    if (suspend { delay(1500) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                (receiver as UpdateViewModel).checkForUpdate(silent = false)
            }
            else -> (receiver as NetworkBrowserViewModel).loadFiles()
        }
        return Unit
    }
}
