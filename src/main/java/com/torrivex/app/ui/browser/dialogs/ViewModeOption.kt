/*
 * Holds one view-mode choice: its label, icon, selected flag and click action.
 */
package com.torrivex.app.ui.browser.dialogs

import com.torrivex.app.ui.icons.AppIcon

data class ViewModeOption(
    val label: String,
    val icon: AppIcon,
    val isSelected: Boolean,
    val onClick: () -> Unit
)
