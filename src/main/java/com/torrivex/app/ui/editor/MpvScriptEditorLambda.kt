package com.torrivex.app.ui.editor

import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.window.`AndroidPopup_androidKt$Popup$lambda$3$0$$inlined$onDispose$1`

/** Editor callbacks: a dispose handler (classId 0) or the editor factory. */
internal class MpvScriptEditorLambda(
    private val editor: SafeCodeEditor,
    private val classId: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? =
        when (classId) {
            // The input is only cast. The returned dispose handler holds the editor.
            0 -> {
                input as DisposableEffectScope
                `AndroidPopup_androidKt$Popup$lambda$3$0$$inlined$onDispose$1`(15, editor)
            }
            else -> {
                val context = input as Context
                // TextMate setup runs on every call before the same editor instance is returned.
                ScriptEditorTextMate.ensureInitialized(context)
                editor
            }
        }
}
