/*
 * Subclasses the standard library's internal ContinuationImpl, which the file's suppressions make
 * reachable, to resume PlayerActivity.sortSiblingFilesForVideoList. The fields keep the file list,
 * sort type, sort order and a map between suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.player

import com.torrivex.app.preferences.SortOrder
import com.torrivex.app.preferences.VideoSortType
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Keeps the locals of PlayerActivity.sortSiblingFilesForVideoList across suspension points.
internal class SortSiblingFilesContinuation(
    private val activity: PlayerActivity,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var files: List<*>? = null
    var sortType: VideoSortType? = null
    var sortOrder: SortOrder? = null
    var savedMap: LinkedHashMap<*, *>? = null
    var label = 0
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resumed call.
        label = label or Int.MIN_VALUE
        // Re-enters the sort with a null list and this object as the continuation. A label of 1
        // has become -2147483647 by this point.
        return activity.sortSiblingFilesForVideoList(null, this)
    }
}
