/*
 * Builds the folder list's floating action button menu. It decides whether the button should show,
 * lifts it above the bottom inset, and passes an expanded flag, a button lambda and a menu content
 * lambda to FloatingActionButtonMenu. The menu opens only when menuExpanded is true and the
 * scanning check on scanningState is false.
 */
package com.torrivex.app.ui.browser.folderlist

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FloatingActionButtonMenu
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.torrivex.app.ui.browser.NavigationBarState
import com.torrivex.app.ui.browser.selection.SelectionManager
import kotlinx.coroutines.CoroutineScope
import kotlin.ranges.coerceAtLeast

class FolderListScreenLambda43(
    val selectionManager: SelectionManager,
    val fabVisible: MutableState<*>,
    val checkPendingPath: Boolean,
    val bottomInset: Float,
    val menuExpanded: MutableState<Boolean>,
    val fabEnabled: State<*>,
    val pendingPath: MutableState<*>,
    val scanningState: State<Boolean>,
    val coroutineScope: CoroutineScope,
    val context: Context,
    val launcher: ManagedActivityResultLauncher<*, *>,
    val dialogState: MutableState<Boolean>,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as GapComposer
        val changedFlags = changedArg as Int
        if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
            // The button shows only if all five conditions hold. The pending-path condition
            // applies only when checkPendingPath is true, so with checkPendingPath false a
            // non-null pending path does not hide it.
            val showButton = (this.fabEnabled.value as Boolean) &&
                !this.selectionManager.isInSelectionMode() &&
                (this.fabVisible.value as Boolean) &&
                !NavigationBarState.isPermissionDenied() &&
                (!this.checkPendingPath || (this.pendingPath.value as String?) == null)

            // The bottom inset is reduced by 16 and clamped at zero. An inset of 40 gives 24 dp,
            // and an inset of 10 gives 0 instead of negative padding.
            val bottomPadding = Dp(this.bottomInset - 16f).coerceAtLeast(Dp(0f))
            val modifier = Modifier.padding(bottom = bottomPadding)

            // Because the scanning check is applied here, the menu stays collapsed while it holds,
            // even if menuExpanded is still true.
            val expanded = (this.menuExpanded.value as Boolean) &&
                !FolderListScreen.`MediaStoreFolderListContent$lambda$1`(this.scanningState)
            val button = rememberComposableLambda(
                1694172430,
                FolderListScreenLambda76(this.menuExpanded, this.scanningState, showButton, this.coroutineScope, this.context, 0),
                composer
            )
            FloatingActionButtonMenu(
                expanded, button, modifier, null,
                rememberComposableLambda(
                    -2118973838,
                    FolderListFabMenuContent(this.launcher, this.coroutineScope, this.context, this.scanningState,
                        this.menuExpanded, this.dialogState, 0),
                    composer
                ),
                composer, 24624
            )
        } else {
            // Reached when shouldExecute returns false, leaving the previously composed menu in
            // place.
            composer.skipToGroupEnd()
        }
    }
}
