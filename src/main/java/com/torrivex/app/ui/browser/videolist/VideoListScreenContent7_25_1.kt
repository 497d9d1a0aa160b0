/*
 * Runs as a one-shot coroutine body that applies one action, picked by classId, to a single held
 * MutableState. invoke copies it through create and runs it immediately, and it never suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.torrivex.app.ui.browser.videolist

import androidx.compose.runtime.MutableState
import com.torrivex.app.ui.browser.NavigationBarState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// One state-driven effect per classId; the held state's type depends on the classId
class VideoListScreenContent7_25_1 : SuspendLambda, Function2<CoroutineScope, Continuation<Unit>, Any?> {
    constructor(classId: Int, compressorDialogOpen: MutableState<*>, completion: Continuation<Any?>?) : super(2, completion) {
        this.classId = classId;
        this.compressorDialogOpen = compressorDialogOpen;
    }
    
    val classId: Int
    
    val compressorDialogOpen: MutableState<*>
    
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return VideoListScreenContent7_25_1(classId, compressorDialogOpen, completion as Continuation<Any?>);
    }
    
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        (this.create(p1, p2) as VideoListScreenContent7_25_1).invokeSuspend(Result.success(Unit));
        return Unit;
    }
    
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The star-typed state is cast unchecked so that it can be written; the real value type
        // matters only in the branches that cast the value itself.
        val state = compressorDialogOpen as MutableState<Any?>;
        result.getOrThrow();
        // Any id outside 0 to 4, including negative ids, treats the held value as a no-argument
        // function and calls it.
        when (classId) {
            0, 1, 4 -> state.value = false;
            // For example, a state holding true sets NavigationBarState.isPermissionDenied to
            // false; a value that is not a Boolean makes the cast throw.
            2 -> NavigationBarState.isPermissionDenied = !(state.value as Boolean);
            3 -> state.value = null;
            else -> (state.value as Function0<*>).invoke();
        }
        return Unit;
    }
    
}
