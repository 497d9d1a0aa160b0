package com.torrivex.app.ui.browser.folderlist

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

import com.torrivex.app.database.repository.SecureFolderRepository
import com.torrivex.app.preferences.SecureFolderPreferences
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.securefolder.SecureFolderGateScreen
import com.torrivex.app.ui.securefolder.moveSelectedFoldersToSecureFolder
import com.torrivex.app.ui.utils.ScreenNavigationKt

import kotlinx.coroutines.CoroutineScope

/**
 * Handles the move-to-secure-folder action by choosing one of three outcomes from
 * SecureFolderPreferences. Without a PIN set, it navigates to SecureFolderGateScreen and moves
 * nothing. With a PIN and dontAskBeforeMove true, it moves the current selection at once through
 * moveSelectedFoldersToSecureFolder, passing along the scope, context, network flag, repository
 * and view model. Otherwise it only sets showFolderLockPinDialog to true.
 */
class FolderListScreenLambda66(
    val secureFolderPreferences: SecureFolderPreferences,
    val backStack: NavBackStack<NavKey>,
    val showFolderLockPinDialog: MutableState<Boolean>,
    val selectionManager: SelectionManager,
    val showDontAskAgainDialog: MutableState<Boolean>,
    val scope: CoroutineScope,
    val context: Context,
    val isNetworkConnected: Boolean,
    val secureFolderRepository: SecureFolderRepository,
    val viewModel: FolderListViewModel
) : Function0<Unit> {

    override fun invoke() {
        // The PIN check runs first, so dontAskBeforeMove is never read while no PIN is set.
        if (!secureFolderPreferences.isPinSet()) {
            ScreenNavigationKt.navigateTo(backStack, SecureFolderGateScreen)
        } else if (secureFolderPreferences.dontAskBeforeMove.get() as Boolean) {
            FolderListScreen.moveSelectedFoldersToSecureFolder(selectionManager, showDontAskAgainDialog, scope, context, isNetworkConnected, secureFolderRepository, viewModel)
        } else {
            showFolderLockPinDialog.value = true
        }
    }
}
