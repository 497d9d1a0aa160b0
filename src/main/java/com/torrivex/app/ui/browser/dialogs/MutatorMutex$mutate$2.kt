package com.torrivex.app.ui.browser.dialogs

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torrivex.app.repository.ai.AiService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Merged coroutine body; id 11 is the rename dialog's AI request (RenameDialogActionLambda kind 0):
 * while it runs [first] (the loading state) is set; the suggested name replaces the text in
 * [second], a failure puts the field in error with its message. Ids 14 and the search form are
 * started by lambdas no screen constructs (RenameDialogActionLambda kinds 4 and 5) and refuse.
 */
class `MutatorMutex$mutate$2` : suspend (CoroutineScope) -> Unit {
    private val classId: Int
    private val service: AiService?
    private val name: String
    private val title: Any?
    private val first: MutableState<Any?>
    private val second: MutableState<Any?>
    private val errorState: MutableState<Any?>?
    private val messageState: MutableState<Any?>?

    constructor(
        service: AiService, name: String, title: String, loadingState: MutableState<*>, textState: MutableState<*>,
        errorState: MutableState<*>, messageState: MutableState<*>, completion: Continuation<*>?, classId: Int,
    ) {
        this.classId = classId
        this.service = service
        this.name = name
        this.title = title
        @Suppress("UNCHECKED_CAST")
        first = loadingState as MutableState<Any?>
        @Suppress("UNCHECKED_CAST")
        second = textState as MutableState<Any?>
        @Suppress("UNCHECKED_CAST")
        this.errorState = errorState as MutableState<Any?>
        @Suppress("UNCHECKED_CAST")
        this.messageState = messageState as MutableState<Any?>
    }

    @Suppress("UNCHECKED_CAST")
    constructor(
        handler: Function3<*, *, *, *>, text: String, state: MutableState<*>, context: Context, onDone: Function0<*>,
        otherState: MutableState<*>, loadingState: MutableState<*>, completion: Continuation<*>?, classId: Int,
    ) {
        this.classId = classId
        service = null
        name = text
        title = handler
        first = loadingState as MutableState<Any?>
        second = state as MutableState<Any?>
        errorState = null
        messageState = null
    }

    @Suppress("UNCHECKED_CAST")
    constructor(
        service: AiService, query: String, resultState: MutableState<*>, onResult: Function1<*, *>,
        controller: SoftwareKeyboardController?, queryState: MutableState<*>, context: Context, completion: Continuation<*>?,
    ) {
        classId = -1
        this.service = service
        name = query
        title = onResult
        first = resultState as MutableState<Any?>
        second = queryState as MutableState<Any?>
        errorState = null
        messageState = null
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (classId) {
            11 -> {
                first.value = true
                // The extension stays as it is; the AI names only the part before it.
                val dot = name.lastIndexOf('.')
                val base = if (dot > 0) name.substring(0, dot) else name
                val ext = if (dot > 0) name.substring(dot) else ""
                val result = service!!.renameWithAi(base, ext)
                result.onSuccess { second.value = it; errorState!!.value = false; messageState!!.value = "" }
                result.onFailure { errorState!!.value = true; messageState!!.value = it.message ?: it.toString() }
                first.value = false
            }
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }
}
