/*
 * Extends the library CodeEditor, adding nothing beyond a Context constructor.
 */
package com.torrivex.app.ui.editor;

import android.content.Context;

import io.github.rosemoe.sora.widget.CodeEditor;

public final class SafeCodeEditor extends CodeEditor {

    public SafeCodeEditor(Context context) {
        super(context);
    }
}
