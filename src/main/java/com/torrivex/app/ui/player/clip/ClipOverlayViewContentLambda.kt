package com.torrivex.app.ui.player.clip

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * Merged composable lambda; the form with these captures is the script editor's app-bar navigation
 * slot (RenameDialogContentLambda kind 2), which no screen constructs: it refuses.
 */
class ClipOverlayViewContentLambda(
    textState: MutableState<Any?>, errorState: MutableState<Any?>, messageState: MutableState<Any?>,
    loadingState: MutableState<Any?>, editorState: MutableState<Any?>, languageState: MutableState<Any?>,
    draftState: MutableState<Any?>, name: String, onConfirm: (Any?) -> Any?,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int): Unit = throw IllegalStateException("no lambda: script editor navigation")
}
