package com.torrivex.app.ui.browser

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember

/**
 * While a screen is in selection mode its selection bar takes the place of the main navigation
 * bar: the bar is hidden and the screen is recorded as [NavigationBarState.selectionOwner]. Leaving
 * selection mode, or leaving the composition, gives the bar back, unless another screen has taken
 * ownership meanwhile.
 */
@Composable
fun NavigationBarSelectionEffect(isInSelectionMode: Boolean) {
    val owner = remember { Any() }
    DisposableEffect(isInSelectionMode) {
        if (isInSelectionMode) {
            NavigationBarState.selectionOwner = owner
            NavigationBarState.shouldHideNavigationBar = true
        }
        onDispose {
            if (NavigationBarState.selectionOwner === owner) {
                NavigationBarState.selectionOwner = null
                NavigationBarState.shouldHideNavigationBar = false
            }
        }
    }
}
