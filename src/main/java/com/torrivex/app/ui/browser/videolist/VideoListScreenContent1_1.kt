/*
 * Runs as a one-shot coroutine body that asks the search field's FocusRequester for focus, but
 * only if the searching flag reads true when the body runs. invoke builds a fresh copy through
 * create, carrying the same requester, state and classId, and runs it at once. Nothing in it
 * suspends, so it completes in a single step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.torrivex.app.ui.browser.videolist

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// Requests focus for the search field while searching is active; every classId behaves the same
class VideoListScreenContent1 : SuspendLambda, Function2<CoroutineScope, Continuation<Unit>, Any?> {
    constructor(focusRequester: FocusRequester, internalIsSearchingDelegate: MutableState<Boolean>, completion: Continuation<Any?>?, classId: Int) : super(2, completion) {
        this.focusRequester = focusRequester;
        this.internalIsSearchingDelegate = internalIsSearchingDelegate;
        this.classId = classId;
    }
    
    val focusRequester: FocusRequester
    
    val internalIsSearchingDelegate: MutableState<Boolean>
    
    val classId: Int
    
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return VideoListScreenContent1(focusRequester, internalIsSearchingDelegate, completion as Continuation<Any?>, classId);
    }
    
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        (this.create(p1, p2) as VideoListScreenContent1).invokeSuspend(Result.success(Unit));
        return Unit;
    }
    
    /**
     * getOrThrow rethrows any failure passed in before the flag is read. Because the flag is read
     * only when the body runs, a false value at that moment makes the whole body a no-op.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow();
        if (internalIsSearchingDelegate.value) {
            focusRequester.requestFocus();
        }
        return Unit;
    }
    
}
