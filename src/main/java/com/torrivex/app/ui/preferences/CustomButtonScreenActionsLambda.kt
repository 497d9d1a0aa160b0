package com.torrivex.app.ui.preferences

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation3.runtime.NavBackStack

/**
 * Merged composable lambda; the form with these captures is the script editor's app-bar actions
 * (RenameDialogContentLambda kind 2), which no screen constructs: it refuses.
 */
class CustomButtonScreenActionsLambda(
    stack: NavBackStack<*>, textState: MutableState<Any?>, onConfirm: (Any?) -> Any?, name: String,
    errorState: MutableState<Any?>, messageState: MutableState<Any?>, loadingState: MutableState<Any?>,
    editorState: MutableState<Any?>, languageState: MutableState<Any?>, draftState: MutableState<Any?>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int): Unit = throw IllegalStateException("no lambda: script editor actions")
}
