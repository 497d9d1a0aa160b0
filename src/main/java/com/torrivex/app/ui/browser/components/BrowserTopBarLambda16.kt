package com.torrivex.app.ui.browser.components

import androidx.compose.runtime.MutableState

/**
 * R8's merged lambda class as the frame review panel's controls build it (ids 10 and 11, its row and
 * stacked layouts): the screenshot button drops the frame the panel was waiting for, then runs [action].
 */
class BrowserTopBarLambda16(
    private val action: () -> Unit,
    private val targetFrame: MutableState<Int?>,
    @Suppress("UNUSED_PARAMETER") classId: Int,
) : () -> Unit {
    override fun invoke() {
        targetFrame.value = null
        action()
    }
}
