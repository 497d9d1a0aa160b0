/*
 * Subclasses the standard library's internal ContinuationImpl, which the file's suppressions make
 * reachable, to resume PlayerActivity.saveRecentlyPlayedForUri. The typed fields hold that
 * function's state between suspensions, including a Uri, an activity reference and a nullable Int.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.player

import android.net.Uri
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Keeps the locals of PlayerActivity.saveRecentlyPlayedForUri across suspension points.
internal class SaveRecentlyPlayedForUriContinuation(
    private val activity: PlayerActivity,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var savedInt0 = 0
    var savedInt1 = 0
    var savedInt2 = 0
    var savedLong0 = 0L
    var savedLong1 = 0L
    var savedUri: Uri? = null
    var savedString1: String? = null
    var savedActivity: PlayerActivity? = null
    var savedString3: String? = null
    var savedString4: String? = null
    var savedString5: String? = null
    var savedInteger: Int? = null
    var label = 0
    /**
     * Holds a successful null until invokeSuspend stores the outcome it was resumed with.
     */
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resumed call.
        label = label or Int.MIN_VALUE
        // Re-enters through a Function4 cast, passing null for the Uri and String parameters and
        // this object as the continuation. With a label of 2, the or has left -2147483646: the
        // sign bit is set and the low bits still read 2.
        return (PlayerActivity::saveRecentlyPlayedForUri as Function4<PlayerActivity, Uri?, String?, Continuation<Any?>, Any?>)(activity, null, null, this)
    }
}
