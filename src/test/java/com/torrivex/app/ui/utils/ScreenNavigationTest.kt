/*
 * Checks the back stack helpers, in both their function and extension call forms. Pushing the
 * screen already on top adds nothing, replaceTop swaps the top entry, and popSafely returns true
 * when it pops but false at the root, leaving the root in place.
 */
package com.torrivex.app.ui.utils

import androidx.compose.runtime.Composable
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.presentation.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ScreenNavigationTest {
    /**
     * A data class, so equality goes by name and a newly built Page("gate") equals the one on the
     * stack.
     */
    private data class Page(val name: String) : Screen {
        @Composable
        override fun Content() = Unit
    }

    @Test
    fun navigateSkipsTheTopReplaceSwapsItAndPopKeepsTheRoot() {
        val stack = NavBackStack<NavKey>(Page("main"))
        navigateTo(stack, Page("gate"))
        // This second push of the same page adds nothing, so the stack stays at two entries.
        stack.navigateTo(Page("gate"))
        assertEquals(listOf(Page("main"), Page("gate")), stack.toList())

        stack.replaceTop(Page("folder"))
        assertEquals(listOf(Page("main"), Page("folder")), stack.toList())

        assertTrue(stack.popSafely())
        // Only the root is left, so this pop returns false and changes nothing.
        assertFalse(popSafely(stack))
        assertEquals(listOf(Page("main")), stack.toList())
    }
}
