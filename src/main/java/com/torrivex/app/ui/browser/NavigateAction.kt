/*
 * A click handler object that pushes the media servers preferences screen onto the back stack it
 * was built with.
 */
package com.torrivex.app.ui.browser

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

import com.torrivex.app.ui.preferences.MediaServersPreferencesScreen
import com.torrivex.app.ui.utils.navigateTo

internal class NavigateAction(
    private val stack: NavBackStack<NavKey>,
) : () -> Unit {
    override fun invoke() {
        stack.navigateTo(MediaServersPreferencesScreen)
    }
}
