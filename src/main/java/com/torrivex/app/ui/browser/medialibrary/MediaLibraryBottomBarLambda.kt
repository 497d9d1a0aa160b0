package com.torrivex.app.ui.browser.medialibrary

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.ui.browser.NavigationBarState
import com.torrivex.app.ui.browser.components.BrowserBottomBar
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrContentLambda7
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.browser.videolist.VideoListScreenLambda76

/**
 * Bottom bar content for the media library, drawn inside an animated visibility scope; it builds
 * the bar's callbacks from the selection state and the injected states.
 */
internal class MediaLibraryBottomBarLambda(
    private val manager: SelectionManager,
    private val bottomInset: Float,
    private val showState: MutableState<Any?>,
    private val launcher: ManagedActivityResultLauncher<Any?, *>,
    private val selectedState: MutableState<Any?>,
    private val state2: MutableState<Any?>,
    private val state3: MutableState<Any?>,
    private val state4: MutableState<Any?>,
    private val state5: MutableState<Any?>,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val inSel = manager.isInSelectionMode()
        val selected = manager.getSelectedItems()
        // True only when something is selected and none of it is audio
        val selectedIsVideoOnlyView = selected.isEmpty().not() && selected.none { (it as Video).isAudio }
        val remoteRuleLauncher = launcher
        val isPermissionDenied = showState
        val onDelete = selectedState
        val onShare = state2
        val onPlay = state3
        val onPlayOnTV = state4
        val onShowInfo = state5
        val isSingleSelected = manager.getSelectedCount() == 1
        // With the navigation bar hidden the bar sits flush at the bottom; otherwise it is lifted
        // by the inset, read as dp (48f gives 48.dp).
        val bottomNavSafePadding = if (NavigationBarState.shouldHideNavigationBar) 0.0f else bottomInset
        val modifier = Modifier.padding(0.dp, 0.dp, 0.dp, bottomNavSafePadding.dp)
        // Keyed on the state and launcher, so these callbacks keep their identity across
        // recompositions unless one of those objects is replaced.
        val onDelete2 = remember(isPermissionDenied, remoteRuleLauncher) {
            VideoListScreenLambda76(
                onShowInfo,
                isPermissionDenied,
                remoteRuleLauncher,
                5
            )
        }
        val onShowInfo2 = remember(isPermissionDenied, remoteRuleLauncher) {
            VideoListScreenLambda76(
                onShowInfo,
                isPermissionDenied,
                remoteRuleLauncher,
                6
            )
        }
        // Each of these callbacks wraps one state and is rebuilt only when that state object
        // changes.
        val onDelete3 = remember(onDelete) {
            SeerrContentLambda7(
                onDelete,
                24
            )
        }
        val onShare2 = remember(onShare) {
            SeerrContentLambda7(
                onShare,
                25
            )
        }
        val onPlay2 = remember(onPlay) {
            SeerrContentLambda7(
                onPlay,
                26
            )
        }
        val onPlayOnTV2 = remember(onPlayOnTV) {
            SeerrContentLambda7(
                onPlayOnTV,
                27
            )
        }
        // Copy and move are always offered from this caller.
        BrowserBottomBar(
            inSel,
            onDelete2,
            onShowInfo2,
            { onDelete3() },
            { onShare2() },
            { onPlay2() },
            { onPlayOnTV2() },
            modifier = modifier,
            showCopy = true,
            showMove = true,
            showAddToPlaylist = selectedIsVideoOnlyView,
            showRename = isSingleSelected,
            showDelete = true,
        )
    }
}
