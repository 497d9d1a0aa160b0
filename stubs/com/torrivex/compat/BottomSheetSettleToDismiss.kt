// Compat for R8 names: an app coroutine class R8 renamed into material3's
// `BottomSheetKt$BottomSheet$settleToDismiss$1$1$2` (the jar holds a class of that name with other
// arguments), written here under its own name; `MpvHelpScreenLambda14` 19 imports it from this package.
// Its body (id 2, over an Animatable) is held by no file and no screen in the build launches it: running it
// fails with its id.
package com.torrivex.compat

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

@Suppress("UNUSED_PARAMETER")
class `BottomSheetKt$BottomSheet$settleToDismiss$1$1$2`(state: Any?, continuation: Continuation<*>?, private val classId: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = throw IllegalStateException("no body for settleToDismiss $classId")
}
