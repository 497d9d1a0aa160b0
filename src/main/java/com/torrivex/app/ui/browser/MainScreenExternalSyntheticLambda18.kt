package com.torrivex.app.ui.browser

import androidx.navigation3.runtime.NavBackStack

/** Shows the navigation bar only on the main screen when nothing hides it and there are items. */
class MainScreenExternalSyntheticLambda18(
    val backStack: NavBackStack<*>,
    val hideNavBar: Boolean,
    val items: List<*>,
    val forceHide: Boolean
) : () -> Any {

    override fun invoke(): Any {
        // An empty back stack gives null here, which hides the bar.
        val visible = backStack.lastOrNull() == MainScreen && !hideNavBar &&
            !(items as Collection<*>).isEmpty() && !forceHide
        // The result is written to shared state rather than returned.
        NavigationBarState.isNavBarVisible = visible
        return Unit
    }
}
