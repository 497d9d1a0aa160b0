/*
 * Stateless Compose pieces for the secure folder screen: the top bar, the bar shown while files
 * are selected, the settings dock and the empty state of a video list. Each one draws from the
 * values it is given and passes taps to the caller's callbacks. The only exception is the top
 * bar's back button, which pops the shared NavBackStack itself. The dock animates its changes of
 * size with a tween picked from UiDockDurationMode. The empty state picks one action in a fixed
 * order of priority.
 */
package com.torrivex.app.ui.securefolder

import android.content.res.Configuration
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons as MaterialIcons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.snap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.R
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.browser.cards.VideoCard
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.states.EmptyState
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.utils.LocalBackStack
import com.torrivex.app.utils.media.MediaUtils

/** The secure folder's top bar: back, the title and the sort action. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreativeTopBar(backStack: NavBackStack<NavKey>, title: String, onSortClick: () -> Unit) {
    // Back removes the last entry only while the stack holds two or more, so on a stack of one the
    // tap does nothing and the root key is never popped; sorting is left entirely to onSortClick.
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = { if (backStack.size > 1) backStack.removeLastOrNull() }) {
                // Material's Icon is named in full because the app's own Icon takes the bare name
                // here; the AutoMirrored arrow flips in right-to-left layouts.
                androidx.compose.material3.Icon(MaterialIcons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back))
            }
        },
        actions = {
            IconButton(onClick = onSortClick) { Icon(Icons.Shared.Sort, stringResource(R.string.sort)) }
        },
    )
}

/** Actions on the selected files: restore them ([onMove]), delete them, or end the selection. */
@Composable
fun SelectionBottomBar(selectedCount: Int, onMove: () -> Unit, onDelete: () -> Unit, onDismiss: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Cancel calls onDismiss whatever the count, including zero.
        IconButton(onClick = onDismiss) { Icon(Icons.Shared.Close, stringResource(R.string.generic_cancel)) }
        // The count is shown as a bare number and takes all spare width through weight(1f), which
        // pushes the two actions to the right end.
        Text(selectedCount.toString(), Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
        // Restore and delete are disabled at zero, so onMove and onDelete are only reached while
        // selectedCount is at least one.
        TextButton(onClick = onMove, enabled = selectedCount > 0) { Text(stringResource(R.string.secure_folder_restore)) }
        TextButton(onClick = onDelete, enabled = selectedCount > 0) { Text(stringResource(R.string.action_delete)) }
    }
}

/** How the navigation dock animates its changes of size. */
enum class UiDockDurationMode { WithAnimation }

/** The secure folder's dock: back, hide or show the entry in the settings, change PIN, change question, biometric unlock. */
@Composable
fun SecureFolderNavigationDock(
    onBack: () -> Unit,
    onHide: () -> Unit,
    onPin: () -> Unit,
    onQuestion: () -> Unit,
    isHidden: Boolean,
    durationMode: UiDockDurationMode,
    onBiometric: () -> Unit,
    isBiometricEnabled: Boolean,
) {
    // The when has one branch per UiDockDurationMode value, so a new mode cannot compile until it
    // is given a spec here.
    val sizeSpec = when (durationMode) {
        // A 300 ms tween over IntSize, used by animateContentSize when the row's measured size
        // changes, for example when the hide label changes width.
        UiDockDurationMode.WithAnimation -> tween<androidx.compose.ui.unit.IntSize>(300)
    }
    // animateContentSize comes before padding, so the animated size includes the 8 dp horizontal
    // padding.
    Row(
        Modifier.fillMaxWidth().animateContentSize(sizeSpec).padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Unlike the top bar, this back button only calls onBack and leaves the back stack to the
        // caller.
        IconButton(onClick = onBack) { Icon(Icons.Shared.ArrowBack, stringResource(R.string.action_back)) }
        // The label is the compiled SecureFolderRowContent id 0: show or hide, as the entry is now.
        val hiddenState = rememberUpdatedState(isHidden)
        // The dock never flips isHidden itself; onHide is passed straight through, so the label
        // changes only when the caller recomposes with a new value.
        TextButton(onClick = onHide) { invokeComposable(currentComposer, 0, SecureFolderRowContent(hiddenState, 0)) }
        // The PIN and question buttons only forward their taps; the dialogs belong to the caller.
        TextButton(onClick = onPin) { Text(stringResource(R.string.secure_folder_change_pin)) }
        TextButton(onClick = onQuestion) { Text(stringResource(R.string.secure_folder_change_security_question)) }
        // The Checkbox gets a null onCheckedChange, so it only shows isBiometricEnabled and the
        // whole tap goes to onBiometric; the tick moves only when the caller passes a new value.
        TextButton(onClick = onBiometric) { Checkbox(isBiometricEnabled, null); Text(stringResource(R.string.secure_folder_use_fingerprint)) }
    }
}

/**
 * The empty state of a video list. The secure folder shows its own texts; elsewhere the one action
 * that can help is offered: show all videos when a filter hides them, refresh when the folders hold
 * no media yet, or open the folder settings.
 */
@Composable
fun VideoEmptyStateCompact(
    hasFoldersButNoMedia: Boolean,
    hasFoldersButFilteredOut: Boolean,
    onOpenFolders: () -> Unit,
    onRefresh: () -> Unit,
    onSwitchToAll: () -> Unit,
    modifier: Modifier = Modifier,
    isSecureFolder: Boolean = false,
) {
    // isSecureFolder wins over both folder flags and returns early, so the secure folder never
    // shows any of the three action buttons.
    if (isSecureFolder) {
        EmptyState(Icons.Shared.Lock, stringResource(R.string.secure_folder_empty_title), stringResource(R.string.secure_folder_empty_message), modifier)
        return
    }
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
        // The icon and title are the same in all three remaining cases, with no message; only the
        // button below differs.
        EmptyState(Icons.Shared.Movie, stringResource(R.string.ui_no_folders_or_supported_files), null)
        // Order decides when both flags are true: with hasFoldersButFilteredOut = true and
        // hasFoldersButNoMedia = true, the show-all button is chosen. With both false, the folder
        // settings button is shown.
        when {
            hasFoldersButFilteredOut -> TextButton(onClick = onSwitchToAll) { Text(stringResource(R.string.ui_show_all_videos)) }
            hasFoldersButNoMedia -> TextButton(onClick = onRefresh) { Text(stringResource(R.string.ui_refresh)) }
            else -> TextButton(onClick = onOpenFolders) { Text(stringResource(R.string.pref_folders_title)) }
        }
    }
}
