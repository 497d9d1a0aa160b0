/*
 * Continuation for a suspending call in ClipOverlayViewEditorPanel21. When resumed, it stores the
 * result, flags label and calls owner.invoke_0E7RQCE again with two nulls and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.torrivex.app.ui.browser.playlist

import com.torrivex.app.ui.player.clip.ClipOverlayViewEditorPanel21
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PlaylistScreenContent1019(
    val owner: ClipOverlayViewEditorPanel21,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR-ing with Integer.MIN_VALUE sets only the sign bit and keeps the lower bits of label.
        this.label = this.label or Integer.MIN_VALUE
        return owner.invoke_0E7RQCE(null, null, this)
    }

}
