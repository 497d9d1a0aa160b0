package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

// The content pieces CustomButtonScreenLambda's second set hands to its Card, Surface and FlowRow.

/** The legend of the player's button icons: a card (id 36) around the titled legend column (id 43). */
@Composable
fun IconsLegend() {
    CustomButtonScreenLambda(36)(null)
}

/** The legend card's content: the title, subtitle and flowing icon rows (id 43). */
val lazyItemCardContent: @Composable ColumnScope.() -> Unit = { CustomButtonScreenLambda(43)(this) }

/** The legend's flowing rows: one icon and label per choosable player button (id 42). */
val iconsLegendFlowContent: @Composable FlowRowScope.() -> Unit = { CustomButtonScreenLambda(42)(this) }

/** The empty drop zone's placeholder (id 3: add icon, "drop zone is empty", the palette hint). */
val gridItemSurfaceContent: @Composable () -> Unit = { CustomButtonScreenLambda(3).invoke(currentComposer, 0) }

/** The gpu-next warning's highlighted block: the Anime4K incompatibility notice (id 23). */
val `lambda$1127381735`: @Composable () -> Unit = { CustomButtonScreenLambda(23).invoke(currentComposer, 0) }
