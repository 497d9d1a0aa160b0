package com.torrivex.app.ui.utils

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.presentation.Screen

/** Back-stack moves shared by every screen; the top-level functions in Navigation.kt call these. */
object ScreenNavigationKt {
    /** Opens [screen] on top, unless it is already the top entry. */
    @JvmStatic
    fun navigateTo(stack: NavBackStack<NavKey>, screen: Screen) {
        if (stack.lastOrNull() != screen) stack.add(screen)
    }

    /** Pops the top entry; refuses, returning false, when that would leave the stack empty. */
    @JvmStatic
    fun popSafely(stack: NavBackStack<NavKey>): Boolean {
        if (stack.size <= 1) return false
        stack.removeAt(stack.lastIndex)
        return true
    }

    /** Puts [screen] in place of the top entry, so back skips the replaced one. */
    @JvmStatic
    fun replaceTop(stack: NavBackStack<NavKey>, screen: Screen) {
        if (stack.isEmpty()) stack.add(screen) else stack[stack.lastIndex] = screen
    }
}
