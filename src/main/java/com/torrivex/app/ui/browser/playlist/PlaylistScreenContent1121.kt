/*
 * Resumption object for PlaylistScreenContent111.invoke_BWLJW6A. It keeps the incoming result,
 * sets the sign bit of label and re-enters that method with three nulls and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.torrivex.app.ui.browser.playlist

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PlaylistScreenContent1121(
    val owner: PlaylistScreenContent111,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
        /**
         * Holds the resume state, with its top bit set on each resume.
         */
        var label: Int = 0

        var result: Result<Any?> = Result.success(null)

        override fun invokeSuspend(result: Result<Any?>): Any? {
            this.result = result
            this.label = this.label or Integer.MIN_VALUE
            return owner.invoke_BWLJW6A(null, null, null, this)
        }

}
