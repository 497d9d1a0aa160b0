/*
 * Holds the arguments of one SwipePillAction call and replays that call, with the same values,
 * each time it is invoked with a Composer. No state changes between calls, so every replay draws
 * the same pill.
 */
package com.torrivex.app.ui.browser.cards

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torrivex.app.ui.icons.AppIcon

// Restarts SwipePillAction with the captured arguments when its scope recomposes.
class SwipePillActionContent(
    private val label: String,
    private val icon: AppIcon,
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val minWidth: Float,
    private val onClick: () -> Unit,
    private val updateFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val label = label
        val icon = icon
        val backgroundColor = backgroundColor
        val contentColor = contentColor
        val minWidth = minWidth
        val onClick = onClick
        // The lowest bit is set on the stored flags, and the result is passed through
        // updateChangedFlags before it reaches SwipePillAction.
        val updateFlags = updateChangedFlags(updateFlags or 1)
        SwipePillAction(
            label = label,
            icon = icon,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            minWidth = minWidth,
            onClick = onClick,
            composer,
            updateFlags,
        )
    }
}
