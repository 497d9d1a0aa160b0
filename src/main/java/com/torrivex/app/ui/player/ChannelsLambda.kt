/*
 * Defines a suspend function that takes two flags and an AudioChannels value, ignores all three,
 * and completes with Unit. Each invoke builds a fresh instance tied to the caller's continuation
 * and runs its body straight away.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.torrivex.app.ui.player

import com.torrivex.app.preferences.AudioChannels

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class ChannelsLambda(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion), Function4<Boolean, Boolean, AudioChannels?, Continuation<Any?>?, Any?> {

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // getOrThrow rethrows if the result passed in is a failure, so an exception is not turned
        // into Unit.
        result.getOrThrow()
        return Unit
    }

    override fun invoke(p1: Boolean, p2: Boolean, p3: AudioChannels?, p4: Continuation<Any?>?): Any? {
        val obj: ChannelsLambda = ChannelsLambda(4, p4)
        obj.invokeSuspend(Result.success(Unit))
        return Unit
    }
}
