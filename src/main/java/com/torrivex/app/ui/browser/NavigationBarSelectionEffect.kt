@file:JvmName("NavigationBarSelectionEffectComposable")

package com.torrivex.app.ui.browser

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import com.torrivex.app.ui.browser.folderlist.FolderListScreen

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

/** Compiled-form host of the main screen's fixed content lambdas. */
object NavigationBarSelectionEffectKt {
    private val homeOnly: @Composable () -> Unit = { FolderListScreen.Content() }

    /** The main screen's body when no tab is visible: the Home tab's folder list on its own. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val `lambda$1380809745`: Function2<Composer, Int, Unit> = homeOnly as Function2<Composer, Int, Unit>
}
