/*
 * Defines a suspend function that packs a nullable string, a nullable long and a flag into a
 * Triple. That is the same shape PlayerStateCollector's case 1 casts its value to. invoke copies
 * the arguments onto a new instance, and invokeSuspend builds the Triple from those fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.torrivex.app.ui.player

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Combines its three arguments into a [Triple]. */
class CombineTripleLambda(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion), Function4<String?, Long?, Boolean, Continuation<Any?>?, Any?> {
    /**
     * These fields are written only on the fresh instance built in invoke, so the instance invoke
     * is called on keeps its own values.
     */
    var name: String? = null
    var lastViewedChannel: Long? = null
    var subtitleNameFilter: Boolean = false

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val nodeName: String? = name
        val lastViewedChanell: Long? = lastViewedChannel
        val haveCommonChars: Boolean = subtitleNameFilter
        result.getOrThrow()
        // The fields keep argument order, so ("a", 7L, true) becomes Triple("a", 7, true).
        return Triple(nodeName, lastViewedChanell, haveCommonChars)
    }

    override fun invoke(p1: String?, p2: Long?, p3: Boolean, p4: Continuation<Any?>?): Any? {
        val obj: CombineTripleLambda = CombineTripleLambda(4, p4)
        obj.name = p1
        obj.lastViewedChannel = p2
        obj.subtitleNameFilter = p3
        // The body never suspends, so the Triple returns directly to the caller.
        return obj.invokeSuspend(Result.success(Unit))
    }
}
