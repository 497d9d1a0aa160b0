package com.torrivex.app.ui.securefolder

import android.content.Context
import com.torrivex.app.ui.icons.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.R
import com.torrivex.app.data.jellyfin.moveFavoritesToSecureFolder
import com.torrivex.app.database.repository.SecureFolderRepository
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.preferences.SecureFolderPreferences
import com.torrivex.app.ui.browser.folderlist.FolderListScreen
import com.torrivex.app.ui.browser.folderlist.FolderListScreenLambda66
import com.torrivex.app.ui.browser.folderlist.FolderListViewModel
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.icons.Icons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * Moves the videos of the selected folders into the secure folder, then closes [dialog], clears
 * the selection and reloads the folders (the work of moveFavoritesToSecureFolder).
 */
fun FolderListScreen.moveSelectedFoldersToSecureFolder(
    selectionManager: SelectionManager,
    dialog: MutableState<Boolean>,
    scope: CoroutineScope,
    context: Context,
    includeAudio: Boolean,
    repository: SecureFolderRepository,
    viewModel: FolderListViewModel,
) {
    val bucketIds = selectionManager.selectedItems.map { (it as VideoFolder).bucketId }.toSet()
    // Its toasts and the selection and folder-list updates after the move belong on the main thread.
    scope.launch(Dispatchers.Main) { moveFavoritesToSecureFolder(context, bucketIds, includeAudio, repository, dialog, selectionManager, viewModel) }
}

/**
 * The folder list's selection action: the lock button runs FolderListScreenLambda66 (gate without
 * a PIN, move at once when asked not to confirm, else the confirm dialog shown here).
 */
@Composable
fun MoveFoldersToSecureFolderAction(selectionManager: SelectionManager, viewModel: FolderListViewModel, backStack: NavBackStack<NavKey>) {
    val preferences = koinInject<SecureFolderPreferences>()
    val repository = koinInject<SecureFolderRepository>()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val confirm = remember { mutableStateOf(false) }
    val onClick = remember(selectionManager, viewModel, backStack) {
        FolderListScreenLambda66(preferences, backStack, confirm, selectionManager, confirm, scope, context, false, repository, viewModel)
    }
    IconButton(onClick = onClick) { Icon(Icons.Shared.Lock, stringResource(R.string.secure_folder_move_to)) }
    SecureConfirmDialog(
        visible = confirm.value,
        title = stringResource(R.string.secure_folder_move_to),
        message = stringResource(R.string.secure_folder_move_confirm_subtitle),
        preference = preferences.dontAskBeforeMove,
        onConfirm = { FolderListScreen.moveSelectedFoldersToSecureFolder(selectionManager, confirm, scope, context, false, repository, viewModel) },
        onDismiss = { confirm.value = false },
    )
}
