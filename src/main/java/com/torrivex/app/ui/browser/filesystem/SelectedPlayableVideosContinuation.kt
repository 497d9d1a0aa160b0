/*
 * Keeps the local variables of the suspending lookup of selected playable videos between its
 * steps, and re-enters that lookup when resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.browser.filesystem

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspended state of the lookup of the selected playable videos. */
internal class SelectedPlayableVideosContinuation(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var items: List<*>? = null
    var appContext: Context? = null
    var collection: Collection<*>? = null
    var iterator: Iterator<*>? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The top bit of label is set before re-entry, and the remaining bits keep the step
        // number.
        label = label or Int.MIN_VALUE
        // Arguments are null here because the fields above carry the lookup's state into the next
        // step.
        return `FileSystemBrowserScreen$selectedPlayableVideos`(null, null, null, this)
    }
}
