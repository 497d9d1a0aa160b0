package com.torrivex.app.ui.editor

import androidx.compose.ui.platform.SoftwareKeyboardController

// Hides the software keyboard, if there is one, whatever text is passed.
class KeyboardHider(val controller: SoftwareKeyboardController?, val classId: Int) : (String) -> Unit {
    override fun invoke(text: String) {
        // Both branches do the same; classId only tells call sites apart.
        when (classId) {
            0 -> controller?.hide()
            else -> controller?.hide()
        }
    }
}
