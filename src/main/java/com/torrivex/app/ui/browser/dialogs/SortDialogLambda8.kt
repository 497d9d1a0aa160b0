package com.torrivex.app.ui.browser.dialogs

internal class ViewModeSelectorClick(
    private val checked: Boolean,
    private val selector: ViewModeSelector,
    // 0 toggles the checkbox, 1 selects the first view mode, anything else the second
    private val action: Int,
) : Function0<Unit> {
    /**
     * When checked is false, every action does nothing.
     */
    override fun invoke() {
        when (action) {
            // With no checkbox callback, this does nothing.
            0 -> if (checked) selector.onCheckboxChange?.invoke(!selector.isCheckboxChecked)
            1 -> if (checked) selector.onViewModeChange(true)
            else -> if (checked) selector.onViewModeChange(false)
        }
    }
}
