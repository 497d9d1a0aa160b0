package com.torrivex.app.ui.preferences

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * R8's coroutine class of that name as `MpvHelpScreenLambda14` 8 launches it (a code and a state). Its body
 * is held by no file and no screen in the build launches it: running it fails with its id.
 */
@Suppress("UNUSED_PARAMETER")
class ConfigEditorScreenContent1(code: String, state: MutableState<Any?>, continuation: Continuation<*>?, private val classId: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = throw IllegalStateException("no body for ConfigEditorScreenContent1 $classId")
}
