package com.torrivex.app.ui.browser.selection

/**
 * Data class to hold the state of selected items using a Set of IDs.
 */
data class SelectionState(
    val selectedIds: Set<Any> = emptySet(),
    val lastSelectedId: Any? = null
) {
    val isInSelectionMode: Boolean get() = selectedIds.isNotEmpty()

    /**
     * Toggles the selection status of a single item by its unique ID.
     * @param id The unique identifier of the item to toggle.
     * @return The updated SelectionState.
     */
    fun toggle(id: Any): SelectionState {
        val newSet = if (selectedIds.contains(id)) {
            selectedIds - id
        } else {
            selectedIds + id
        }
        // If the anchor was unselected, move it to the last remaining item. A newly selected item becomes the anchor.
        val newAnchor = if (selectedIds.contains(id)) {
            // Takes the last entry in iteration order, or null when nothing remains selected.
            if (lastSelectedId == id) newSet.lastOrNull() else lastSelectedId
        } else {
            id
        }
        return copy(selectedIds = newSet, lastSelectedId = newAnchor)
    }

    /**
     * Selects ALL provided items by their IDs.
     * @param ids The list of all unique identifiers in the current data result.
     * @return The new SelectionState with all items selected.
     */
    fun selectAll(ids: List<Any>): SelectionState {
        val newSet = ids.toSet()
        // An empty list clears the selection and leaves no anchor.
        return copy(selectedIds = newSet, lastSelectedId = ids.lastOrNull())
    }

    /**
     * Inverts the selection state for all items provided.
     * @param allIds The list of all unique identifiers in the current data result.
     * @return The new SelectionState with the selection inverted.
     */
    fun invertSelection(allIds: List<Any>): SelectionState {
        val allIdsSet = allIds.toSet()
        // Keep IDs that are in the list but NOT currently selected
        val newSet = allIdsSet - selectedIds
        // If every id was already selected, this clears the selection and the anchor; selected ids
        // outside allIds are dropped.
        return copy(selectedIds = newSet, lastSelectedId = newSet.lastOrNull())
    }
}
