/*
 * Adapts ButtonSlotCard into a composable function value by capturing all of its arguments plus a
 * change mask.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.torrivex.app.ui.preferences

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags

class CustomButtonSlotCardContent(
    private val name: String,
    private val button: CustomButton?,
    private val expanded: Boolean,
    private val elevation: Float,
    private val content: ComposableLambdaImpl,
    private val onEdit: (CustomButton) -> Unit,
    private val onDelete: () -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming i is ignored, and only the captured changed mask is forwarded.
     */
    override fun invoke(composer: Composer, i: Int) {
        // Bit 0 is forced on before updateChangedFlags, so changed = 6 becomes 7. This is the same
        // bit that the skip checks elsewhere test with i and 1.
        val changedFlags = updateChangedFlags(changed or 1)
        ButtonSlotCard(
            name,
            button,
            expanded,
            elevation,
            content,
            onEdit,
            onDelete,
            composer,
            changedFlags
        )
    }
}
