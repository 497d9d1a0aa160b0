package com.torrivex.app.ui.browser.fab

import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Link
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.FloatingActionButtonMenuItem
import androidx.compose.material3.FloatingActionButtonMenuScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R
import com.torrivex.app.utils.media.MediaUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Items of the quick-play FAB menu: pick a file or folder to play, play the last played entry, or
 * (given [onOpenLink]) open the play-a-link sheet.
 * In direct mode ([quickPlayFab] true) the FAB plays at once and the menu has no items. Each item
 * closes the menu.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun FloatingActionButtonMenuScope.FabMenu_Direct(
    quickPlayFab: Boolean,
    expanded: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    context: Context,
    onDirectSelectFile: () -> Unit,
    onOpenLink: (() -> Unit)? = null,
) {
    if (quickPlayFab) return
    FloatingActionButtonMenuItem(
        onClick = {
            expanded.value = false
            onDirectSelectFile()
        },
        text = { Text(stringResource(R.string.cd_select_file)) },
        icon = { Icon(Icons.Filled.FolderOpen, contentDescription = null) },
    )
    FloatingActionButtonMenuItem(
        onClick = {
            expanded.value = false
            coroutineScope.launch { MediaUtils.playLastPlayed(context) }
        },
        text = { Text(stringResource(R.string.ui_quick_play)) },
        icon = { Icon(Icons.Filled.History, contentDescription = null) },
    )
    if (onOpenLink != null) FloatingActionButtonMenuItem(
        onClick = {
            expanded.value = false
            onOpenLink()
        },
        text = { Text(stringResource(R.string.ui_open_link)) },
        icon = { Icon(Icons.Filled.Link, contentDescription = null) },
    )
}

/** Rotation of the quick-play FAB icon: an eighth of a turn (plus to cross) while the menu is open. */
@Composable
fun rememberQuickPlayFabIconRotation(checked: Boolean): State<Float> =
    animateFloatAsState(if (checked) 45f else 0f, label = "quickPlayFabIconRotation")
