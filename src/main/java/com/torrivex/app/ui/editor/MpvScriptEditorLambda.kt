/*
 * A single callback type that does one of two jobs for the same SafeCodeEditor, chosen by classId.
 * With classId 0 it returns a dispose result that releases the editor. With any other value it
 * initializes TextMate support for the given Context and returns the editor.
 */
package com.torrivex.app.ui.editor

import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.DisposableEffectResult

/** Editor callbacks: a dispose handler (classId 0) or the editor factory. */
internal class MpvScriptEditorLambda(
    private val editor: SafeCodeEditor,
    private val classId: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? =
        when (classId) {
            0 -> {
                // The cast checks the input is a DisposableEffectScope; the editor is released
                // only when the returned result is disposed, not here.
                input as DisposableEffectScope
                object : DisposableEffectResult { override fun dispose() = editor.release() }
            }
            else -> {
                val context = input as Context
                // TextMate is initialized before the editor is handed out, so each call to this
                // branch repeats ensureInitialized with the supplied context.
                ScriptEditorTextMate.ensureInitialized(context)
                editor
            }
        }
}
