package com.torrivex.app.ui.browser

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

/** Back-stack click handlers of the screens' top bars, selected by [classId]: 15, 21 and 22 close the top screen. */
class MainScreenExternalSyntheticLambda9(private val backStack: NavBackStack<NavKey>, private val classId: Int) : () -> Unit {
    override fun invoke() {
        when (classId) {
            15, 21, 22 -> backStack.removeLastOrNull()
        }
    }
}
