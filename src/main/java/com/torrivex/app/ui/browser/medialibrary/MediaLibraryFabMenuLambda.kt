/*
 * Lays out the media library's floating action button menu. It decides whether the main button is
 * visible and keeps the menu above the bottom inset. The menu is open only while it is expanded
 * and no scan is running. The button is the tooltip-wrapped FAB, and the menu items come from a
 * content composable that shares the same scope, lists, context, counter and states.
 */
package com.torrivex.app.ui.browser.medialibrary

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FloatingActionButtonMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torrivex.app.preferences.MediaLibraryType
import com.torrivex.app.ui.browser.NavigationBarState
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.preferences.CustomButtonScreenLambda17
import kotlinx.coroutines.CoroutineScope
import kotlin.ranges.coerceAtLeast

internal class MediaLibraryFabMenuLambda(
    private val items: List<*>,
    private val manager: SelectionManager,
    private val showState: MutableState<Boolean>,
    private val rawPadding: Float,
    private val expandedState: MutableState<Boolean>,
    private val visibleState: State<Boolean>,
    private val state2: State<Boolean>,
    private val scope: CoroutineScope,
    private val state4: State<Boolean>,
    private val list1: List<*>,
    private val context: Context,
    private val type: MediaLibraryType,
    private val counter: MutableIntState,
    private val launcher: ManagedActivityResultLauncher<*, *>,
) {

    @Composable
    operator fun invoke() {
        val items2 = items
        val manager2 = manager
        val showState2 = showState
        val paddingIn = rawPadding
        val expanded = expandedState
        val visible = visibleState
        val scanning = state2
        val scope2 = scope
        val list2 = state4
        val mediaItems = list1
        val ctx = context
        val type2 = type
        val count = counter
        // Every condition must hold for the button to show: there are items, the visible state is
        // true, no selection is active, the show state is true and permission has not been denied.
        // If any one fails, the button animates out.
        val showLabelContent = items2.isNotEmpty() && visible.value && !manager2.isInSelectionMode() &&
            showState2.value && !NavigationBarState.isPermissionDenied()
        // Sixteen is taken off the raw padding and the result is clamped at zero. For example, 56
        // gives 40.dp, while 10 gives -6 and so 0.dp.
        val shouldHideNavigationBar = paddingIn - 16.0f
        val padding = Dp(shouldHideNavigationBar).coerceAtLeast(0.dp)
        val modifier = Modifier.padding(0.dp, 0.dp, 0.dp, padding.value.dp)
        // Even with the expanded state true, the menu stays closed while scanning is true.
        FloatingActionButtonMenu(
            expanded = expanded.value && !scanning.value,
            button = {
                MediaLibraryFabLambda(0, expanded, scanning, scope2, items2, list2, mediaItems, ctx, type2, count, showLabelContent)()
            },
            modifier = modifier,
            content = CustomButtonScreenLambda17(launcher, type2, scope2, items2, list2, mediaItems, ctx, scanning, expanded, count),
        )
    }
}
