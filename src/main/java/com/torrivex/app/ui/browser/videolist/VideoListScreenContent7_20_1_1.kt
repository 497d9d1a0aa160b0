/*
 * Runs as a two-state coroutine that reads the pending operation type and hands the selected
 * items, the destination path and an Android Context to CopyPasteOps for either a copy or a move.
 * The label field records where to continue: 0 starts the work, 1 and 2 mark that the copy or the
 * move was started, and any other value is rejected. If the file call suspends, this continuation
 * is resumed later, and invokeSuspend then rethrows any failure from that call. When the operation
 * type is null or of another kind, nothing runs and the body ends at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.torrivex.app.ui.browser.videolist

import android.content.Context
import androidx.compose.runtime.MutableState
import com.torrivex.app.utils.media.CopyPasteOps
import com.torrivex.app.utils.media.CopyPasteOps.OperationType
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// Copies or moves the selected videos to the destination, depending on the chosen operation
class VideoListScreenContent7 : SuspendLambda, Function2<CoroutineScope, Continuation<Unit>, Any?> {
    constructor(operationType: MutableState<OperationType?>, context: Context, selectedVideos: ArrayList<*>, destinationPath: String, completion: Continuation<Any?>?, classId: Int) : super(2, completion) {
        this.operationType = operationType;
        this.appContext = context;
        this.selectedVideos = selectedVideos;
        this.destinationPath = destinationPath;
        this.classId = classId;
    }
    
    val operationType: MutableState<OperationType?>
    
    val appContext: Context // not "context": that name is the coroutine context of the continuation
    
    val selectedVideos: ArrayList<*>
    
    val destinationPath: String
    
    val classId: Int
    
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return VideoListScreenContent7(operationType, appContext, selectedVideos, destinationPath, completion as Continuation<Any?>, classId);
    }
    
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        // Unlike the other lambdas here, invoke returns the invokeSuspend result, so a caller sees
        // COROUTINE_SUSPENDED while the file work is still running.
        return (this.create(p1, p2) as VideoListScreenContent7).invokeSuspend(Result.success(Unit));
    }
    
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow();
                // The type is read once, when the body starts, so a later change to the state does
                // not alter an operation that is already running.
                val type: OperationType? = this.operationType.value;
                if (type is OperationType.Copy) {
                    this.label = 1;
                    // Resumes this continuation with label 1 once the copy has finished
                    if (suspend { CopyPasteOps.copyFiles(appContext, selectedVideos, destinationPath) }.startCoroutineUninterceptedOrReturn(this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED;
                    }
                } else if (type is OperationType.Move) {
                    // The label is set before the move starts, so a later resume lands in the 1, 2
                    // branch instead of starting the work again.
                    this.label = 2;
                    if (suspend { CopyPasteOps.moveFiles(appContext, selectedVideos, destinationPath) }.startCoroutineUninterceptedOrReturn(this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED;
                    }
                }
            }
            1, 2 -> result.getOrThrow();
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit;
    }
    
    var label: Int = 0
    
}
