/*
 * Runs as a one-shot coroutine body that either keeps the floating bottom bar's visibility flag in
 * line with the SelectionManager or deletes the current selection, as chosen by classId. invoke
 * copies the lambda through create with the same manager, state and classId and runs it at once.
 * It never suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.torrivex.app.ui.browser.videolist

import androidx.compose.runtime.MutableState
import com.torrivex.app.ui.browser.selection.SelectionManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// classId 0 and 1 sync the bottom bar with the selection mode, any other id deletes the selection
class VideoListScreenContent2 : SuspendLambda, Function2<CoroutineScope, Continuation<Unit>, Any?> {
    constructor(selectionManager: SelectionManager, showFloatingBottomBarDelegate: MutableState<Boolean>, completion: Continuation<Any?>?, classId: Int) : super(2, completion) {
        this.selectionManager = selectionManager;
        this.showFloatingBottomBarDelegate = showFloatingBottomBarDelegate;
        this.classId = classId;
    }
    
    val selectionManager: SelectionManager
    
    val showFloatingBottomBarDelegate: MutableState<Boolean>
    
    val classId: Int
    
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return VideoListScreenContent2(selectionManager, showFloatingBottomBarDelegate, completion as Continuation<Any?>, classId);
    }
    
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        (this.create(p1, p2) as VideoListScreenContent2).invokeSuspend(Result.success(Unit));
        return Unit;
    }
    
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow();
        when (classId) {
            // For example, with selection mode on, classId 0 or 1 sets the flag to true; after
            // selection mode is left, running it again sets the flag to false.
            0, 1 -> showFloatingBottomBarDelegate.value = selectionManager.isInSelectionMode();
            else -> {
                selectionManager.deleteSelected();
                // The bar is hidden only after deleteSelected returns; if deleteSelected throws,
                // the flag keeps its old value.
                showFloatingBottomBarDelegate.value = false;
            }
        }
        return Unit;
    }
    
}
