package com.torrivex.app.ui.editor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * The screenshot file name template row's click: the template dialog's text starts from the stored
 * template ([filename]) and the dialog opens ([dialogShown]).
 */
class MpvHelpScreenLambda3(
    private val filename: State<*>,
    private val templateValue: MutableState<*>,
    private val dialogShown: MutableState<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (templateValue as MutableState<Any?>).value = filename.value
        (dialogShown as MutableState<Any?>).value = true
    }
}
