/*
 * A suspending block run in a CoroutineScope. When the shared isSearching state is true, it
 * requests focus through focusRequester and asks the software keyboard to show. create builds a
 * fresh copy that carries the same captured values and kind, and invoke runs that copy once. kind
 * only decides which copy create builds, and the body never reads it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.torrivex.app.ui.browser.playlist

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class PlaylistScreenContent11(
    val focusRequester: androidx.compose.ui.focus.FocusRequester,
    val keyboardController: androidx.compose.ui.platform.SoftwareKeyboardController?,
    val isSearching: androidx.compose.runtime.MutableState<Boolean>,
    continuation: kotlin.coroutines.Continuation<Any?>?,
    val kind: Int
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, continuation), (kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<kotlin.Unit>) -> Any? {

    override fun create(value: Any?, completion: Continuation<*>): kotlin.coroutines.Continuation<kotlin.Unit> {
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as Continuation<Any?>
        // Each branch passes on the kind it matched. Any other value, negative ones included,
        // becomes 3.
        return when (kind) {
            0 -> PlaylistScreenContent11(focusRequester, keyboardController, isSearching, continuation, 0)
            1 -> PlaylistScreenContent11(focusRequester, keyboardController, isSearching, continuation, 1)
            2 -> PlaylistScreenContent11(focusRequester, keyboardController, isSearching, continuation, 2)
            else -> PlaylistScreenContent11(focusRequester, keyboardController, isSearching, continuation, 3)
        }
    }

    override operator fun invoke(scope: kotlinx.coroutines.CoroutineScope, continuation: kotlin.coroutines.Continuation<kotlin.Unit>): Any? {
        (create(scope, continuation) as PlaylistScreenContent11).invokeSuspend(Result.success(kotlin.Unit))
        return kotlin.Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // When isSearching is false the block does nothing. When keyboardController is null, only
        // focus is requested.
        if (isSearching.value) {
            focusRequester.requestFocus()
            keyboardController?.show()
        }
        return kotlin.Unit
    }

}
