/*
 * Subclasses the standard library's internal ContinuationImpl, which the file's suppressions make
 * reachable, to resume PlayerActivity.saveRecentlyPlayed. The fields hold its state between
 * suspensions, and invokeSuspend re-enters the function with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.player

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Keeps the locals of PlayerActivity.saveRecentlyPlayed across suspension points.
internal class SaveRecentlyPlayedContinuation(
    private val activity: PlayerActivity,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var savedInt0 = 0
    var savedInt1 = 0
    var savedLong0 = 0L
    var savedLong1 = 0L
    var savedString1: String? = null
    var savedString3: String? = null
    var savedString5: String? = null
    var savedString7: String? = null
    var label = 0
    /**
     * Holds a successful null until invokeSuspend stores the outcome it was resumed with.
     */
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resumed call.
        label = label or Int.MIN_VALUE
        // The function reference is called with this object as its continuation argument. By then
        // a label of 1 has become -2147483647 after the or.
        return (PlayerActivity::saveRecentlyPlayed as Function2<PlayerActivity, Continuation<Any?>, Any?>)(activity, this)
    }
}
