/*
 * Tests the SelectionManager returned by rememberSelectionManager over four strings keyed by their
 * upper-case form. manager() composes it once and passes the instance out of the composition, so
 * the tests call its methods directly. onDelete records the list and the device flag in deleted
 * and reports list.size paired with 0. onOperationComplete counts its calls.
 */
package com.torrivex.app.ui.browser.selection

import com.torrivex.app.createHostedComposeRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelectionManagerTest {
    @get:Rule
    val rule = createHostedComposeRule()

    private val items = listOf("a", "b", "c", "d")
    /**
     * Stays null until onDelete runs.
     */
    private var deleted: Pair<List<String>, Boolean>? = null
    private var completed = 0

    private fun manager(): SelectionManager {
        lateinit var manager: SelectionManager
        rule.setContent {
            manager = rememberSelectionManager(
                items = items,
                key = { it.uppercase() },
                onDelete = { list, fromDevice -> deleted = list to fromDevice; list.size to 0 },
                onRename = null,
                onOperationComplete = { completed++ },
            )
        }
        rule.waitForIdle()
        return manager
    }

    @Test
    fun longPressStartsSelectionAndTheBulkActionsCount() {
        val m = manager()
        assertFalse(m.isInSelectionMode)
        // A long press enters selection mode with that item selected. A second long press adds to
        // the selection.
        m.handleLongClick("b")
        assertTrue(m.isInSelectionMode)
        m.handleLongClick("c")
        assertEquals(listOf("b", "c"), m.getSelectedItems())
        // Toggling b off leaves only c selected.
        m.toggle("b")
        assertTrue(m.isSingleSelection())
        // Inverting {c} over a, b, c, d gives a, b, d in item order.
        m.invertSelection()
        assertEquals(listOf("a", "b", "d"), m.selectedItems)
        m.selectAll()
        // isAllSelected compares the selection with the total it is given.
        assertTrue(m.isAllSelected(items.size))
        m.clear()
        assertEquals(0, m.getSelectedCount())
        assertFalse(m.isInSelectionMode())
    }

    @Test
    fun deleteSelectedHandsTheSelectionToOnDeleteAndLeavesSelectionMode() {
        val m = manager()
        m.startSelection("a")
        m.toggle("d")
        // Hands [a, d] to onDelete with fromDevice false. waitForIdle lets the work finish before
        // the selection, the flag and the completion count are checked.
        m.deleteSelected()
        rule.waitForIdle()
        assertEquals(listOf("a", "d") to false, deleted)
        assertFalse(m.isInSelectionMode)
        assertEquals(1, completed)
    }
}
