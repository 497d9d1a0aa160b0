package com.torrivex.app.ui.browser.dialogs

/** Passes [text] to [function]; both variants do the same. */
class SortDialogLambda20(val classId: Int, val text: String, val function: (String) -> Unit) : Function0<Unit> {
    /**
     * Any classId, including unknown ones, passes text to function unchanged.
     */
    override fun invoke(): Unit = when (classId) {
            0 -> {
                function.invoke(text)
            }
            else -> {
                function.invoke(text)
            }
        }
}
