/*
 * Holds the state and callbacks for a two-way layout picker between List and Grid, with an
 * optional checkbox whose label, checked state and callback all default to absent or false.
 * Callers build it only through the secondary constructor, which fills in the three fixed labels.
 */
package com.torrivex.app.ui.browser.dialogs

import com.torrivex.app.ui.icons.AppIcon

/**
 * As a data class, equality compares the callback lambdas as well as the values, usually by
 * identity, so equal state built with new lambdas may not be equal.
 */
data class ViewModeSelector private constructor(
        val label: String,
        val firstOptionLabel: String,
        val secondOptionLabel: String,
        val firstOptionIcon: AppIcon,
        val secondOptionIcon: AppIcon,
        val isFirstOptionSelected: Boolean,
        val onViewModeChange: (Boolean) -> Unit,
        val checkboxLabel: String?,
        val isCheckboxChecked: Boolean,
        val onCheckboxChange: ((Boolean) -> Unit)?
) {
    // The labels are fixed; callers only supply the icons, selection and checkbox state.
    constructor(
            firstOptionIcon: AppIcon,
            secondOptionIcon: AppIcon,
            isFirstOptionSelected: Boolean,
            onViewModeChange: (Boolean) -> Unit,
            checkboxLabel: String? = null,
            isCheckboxChecked: Boolean = false,
            onCheckboxChange: ((Boolean) -> Unit)? = null
    ) : this(
            "Layout",
            "List",
            "Grid",
            firstOptionIcon,
            secondOptionIcon,
            isFirstOptionSelected,
            onViewModeChange,
            checkboxLabel,
            isCheckboxChecked,
            onCheckboxChange
    )
}
