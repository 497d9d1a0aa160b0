/*
 * Shows the secure folder's hidden entries as video cards, with selection, restore, delete, sort
 * and folder-settings controls. The view model supplies the entries, the selection, busy, progress
 * and result flows. Each entry is joined to cached metadata by its secure file path, turned into a
 * Video, sorted by the user's sort preferences and paired back with its entry for the card body.
 * Most bar and dock callbacks only set state flags or a pending action. The dialogs composed after
 * the Scaffold read those flags, and confirming calls the view model.
 */
package com.torrivex.app.ui.securefolder

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.torrivex.app.R
import com.torrivex.app.database.repository.VideoMetadataCacheRepository
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.LayoutMode
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig
import com.torrivex.app.ui.browser.dialogs.VideoSortDialog
import com.torrivex.app.ui.utils.LocalBackStack
import com.torrivex.app.ui.theme.AppTheme
import com.torrivex.app.utils.media.VideoMetadata
import com.torrivex.app.utils.sort.SortUtils
import java.io.File
import java.text.DecimalFormat
import kotlinx.coroutines.flow.collectLatest
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject
import me.zhanghai.compose.preference.`TextFieldPreferenceKt$$ExternalSyntheticLambda4`

/**
 * kotlinx.serialization makes the screen object encodable, and as a data object it has a single
 * instance, so every reference to it compares equal.
 */
@Serializable
data object SecureFolderScreen : Screen {
    @Composable
    override fun Content() {
        // The context feeds the view model factory, the card body and the Toasts shown after a PIN
        // or question change.
        val context = LocalContext.current
        // Both the dock's back action and the floating button pop this stack.
        val backStack = LocalBackStack.current
        // The initializer runs only when the owner holds no SecureFolderViewModel yet; otherwise
        // the existing instance is returned and the factory is ignored.
        val viewModel = viewModel<SecureFolderViewModel>(
            factory = viewModelFactory {
                initializer {
                    // Casting applicationContext to Application throws ClassCastException if the
                    // context is not backed by one.
                    SecureFolderViewModel(
                        application = context.applicationContext as android.app.Application
                    )
                }
            }
        )
        // The gate's model may be this same one, made before videos were moved in: read the list anew on opening.
        LaunchedEffect(viewModel) { viewModel.refresh() }

        // These strings are resolved during composition because stringResource is composable and
        // cannot be called from the Toast callbacks that use them.
        val pinChangedText = stringResource(R.string.secure_folder_pin_changed)
        val questionChangedText = stringResource(R.string.secure_folder_security_question_changed)

        // Koin resolves these three objects from its container when the screen is composed.
        val preferences: BrowserPreferences = koinInject()
        val appearancePreferences: AppearancePreferences = koinInject()
        val metadataRepository: VideoMetadataCacheRepository = koinInject()

        // Each collectAsState turns a flow into Compose state, so any change recomposes the parts
        // that read it.
        val entities by viewModel.secureMedia.collectAsState()
        val selectedIds by viewModel.selectedIds.collectAsState()
        val isSelectionMode by viewModel.isInSelectionMode.collectAsState()
        val busy by viewModel.isBusy.collectAsState()
        val progress by viewModel.operationProgress.collectAsState()
        val result by viewModel.operationResult.collectAsState()
        // The State object itself is kept, not just its value, so the hide callback reads whatever
        // the flag holds at the moment of the click.
        val isHiddenState = viewModel.preferences.isEntryPointHidden.collectAsState()
        val isHidden by isHiddenState
        val isBiometricEnabled by viewModel.preferences.isBiometricEnabled.collectAsState()

        // The sort dialog writes these preferences, and the new values flow back here and trigger
        // a re-sort.
        val videoSortType by preferences.videoSortType.collectAsState()
        val videoSortOrder by preferences.videoSortOrder.collectAsState()
        // Only GRID selects the grid; every other value falls through to the list layout.
        val folderVideoLayout by preferences.mediaLayoutMode.collectAsState()

        val unlimitedNameLines by appearancePreferences.unlimitedNameLines.collectAsState()

        // Video Card Appearance Preferences
        val showVideoThumbnails by preferences.showVideoThumbnails.collectAsState()
        val showSizeChip by preferences.showSizeChip.collectAsState()
        val showResolutionChip by preferences.showResolutionChip.collectAsState()
        val showFramerate by preferences.showFramerateInResolution.collectAsState()
        val showProgressBar by preferences.showProgressBar.collectAsState()
        val showDateChip by preferences.showDateChip.collectAsState()
        val showCodecSupport by preferences.showCodecSupportIndicator.collectAsState()
        val showUnplayedOldVideoLabel by appearancePreferences.showUnplayedOldVideoLabel.collectAsState()
        val unplayedOldVideoDays by appearancePreferences.unplayedOldVideoDays.collectAsState()

        val showExtensionField by preferences.showExtensionField.collectAsState()
        val showDurationField by preferences.showDurationField.collectAsState()
        val centerGridTitles by preferences.centerGridTitles.collectAsState()
        val thumbnailQuality by preferences.thumbnailQuality.collectAsState()

        val manualGridColumnsEnabled by preferences.manualGridColumnsEnabled.collectAsState()
        val portraitGridColumns by preferences.videoGridColumnsPortrait.collectAsState()
        val landscapeGridColumns by preferences.videoGridColumnsLandscape.collectAsState()

        // The config is rebuilt only when one of its fourteen keys changes, so cards otherwise
        // receive the same instance. The arguments are positional, so their order must match the
        // VideoCardUiConfig constructor.
        val cardUiConfig = remember(
            unlimitedNameLines, showVideoThumbnails, showSizeChip, showResolutionChip,
            showFramerate, showCodecSupport, showProgressBar, showDateChip,
            showUnplayedOldVideoLabel, unplayedOldVideoDays, showExtensionField, showDurationField, centerGridTitles, thumbnailQuality
        ) {
            VideoCardUiConfig(
                unlimitedNameLines,
                showVideoThumbnails,
                showSizeChip,
                showResolutionChip,
                showFramerate,
                showCodecSupport,
                showProgressBar,
                showDateChip,
                showUnplayedOldVideoLabel,
                unplayedOldVideoDays,
                showExtensionField,
                showDurationField,
                centerGridTitles,
                thumbnailQuality
            )
        }

        // Map SecureMediaEntity to Video domain model for the browser cards
        var videoMetadataMap by remember { mutableStateOf<Map<String, VideoMetadata>>(emptyMap()) }

        // The effect restarts whenever the entity list changes, and collectLatest drops an older
        // emission still being handled. The merged map is keyed by secure file path.
        LaunchedEffect(entities) {
            // The paths queried here are the same keys the mapping step uses to look up each
            // entity's metadata.
            metadataRepository.getMetadataFlow(entities.map { it.secureFilePath })
                .collectLatest { merged ->
                    videoMetadataMap = merged
                }
        }

        // The mapping reruns when either the entities or the metadata change. Until metadata
        // arrives, a card shows zero duration, an empty duration text and "--" for resolution.
        val videos = remember(entities, videoMetadataMap) {
            entities.map { entity ->
                val metadata = videoMetadataMap[entity.secureFilePath]
                // The entity id becomes the Video id, so the sorted videos can later be joined
                // back to their entities.
                val id = entity.id

                com.torrivex.app.domain.media.model.Video(
                    id = id,
                    displayName = entity.fileName,
                    nameWithExtension = entity.fileName,
                    path = entity.secureFilePath, 
                    uri = Uri.fromFile(File(entity.secureFilePath)),
                    duration = metadata?.durationMs ?: 0L,
                    durationFormatted = metadata?.let { 
                        // Integer division drops leftover milliseconds. For example, 3,725,000 ms
                        // gives 3725 s, which prints as "1:02:05"; 65,000 ms prints "1:05"; 45,000
                        // ms prints "45s"; anything under 1000 ms prints "0s".
                        val durationSeconds = it.durationMs / 1000
                        if (durationSeconds <= 0) {
                            "0s"
                        } else {
                            val h = durationSeconds / 3600
                            val m = (durationSeconds % 3600) / 60
                            val s = durationSeconds % 60
                            if (h > 0) String.format(java.util.Locale.getDefault(), "%d:%02d:%02d", h, m, s)
                            else if (m > 0) String.format(java.util.Locale.getDefault(), "%d:%02d", m, s)
                            else "${s}s"
                        }
                    } ?: "",
                    size = entity.fileSize,
                    sizeFormatted = run {
                        // digitGroups is the floor of the base-1024 logarithm. For example, 1536
                        // bytes gives group 1 and "1.5 KB"; 5,000,000 bytes gives group 2 and "4.8
                        // MB". Groups above GB are coerced to 3, so 2 TiB shows as "2,048 GB".
                        // Zero or negative sizes print "0 B".
                        val bytes = entity.fileSize
                        if (bytes <= 0) "0 B" else {
                            val units = arrayOf("B", "KB", "MB", "GB")
                            val digitGroups = (Math.log(bytes.toDouble()) / Math.log(1024.0)).toInt().coerceIn(0, units.lastIndex)
                            val size = bytes.toDouble() / Math.pow(1024.0, digitGroups.toDouble())
                            DecimalFormat("#,##0.#").format(size) + " " + units[digitGroups]
                        }
                    },
                    dateModified = entity.dateHidden / 1000,
                    dateAdded = entity.dateHidden / 1000,
                    mimeType = entity.mimeType,
                    folderId = "secure_folder",
                    folderName = "Secure Folder",
                    width = metadata?.width ?: 0,
                    height = metadata?.height ?: 0,
                    fps = metadata?.fps ?: 0f,
                    resolution = metadata?.let { 
                        // The tiers are checked from the top, and either dimension is enough to
                        // qualify. For example, 1920x800 gives "1080p", while a portrait 1080x1920
                        // clip reaches "1440p" through its height. Below 426x240 the raw height is
                        // printed, so 320x180 gives "180p". A non-positive dimension gives "--".
                        val res = when {
                            it.width <= 0 || it.height <= 0 -> "--"
                            it.width >= 7680 || it.height >= 4320 -> "4320p"
                            it.width >= 3840 || it.height >= 2160 -> "2160p"
                            it.width >= 2560 || it.height >= 1440 -> "1440p"
                            it.width >= 1920 || it.height >= 1080 -> "1080p"
                            it.width >= 1280 || it.height >= 720  -> "720p"
                            it.width >= 854  || it.height >= 480  -> "480p"
                            it.width >= 640  || it.height >= 360  -> "360p"
                            it.width >= 426  || it.height >= 240  -> "240p"
                            else -> "${it.height}p"
                        }
                        // The frame rate is truncated before appending, so 1920x1080 at 29.97 fps
                        // shows "1080p@29". No suffix is added to "--" or when fps is 0.
                        if (res != "--" && it.fps > 0) "${res}@${it.fps.toInt()}" else res
                    } ?: "--",
                    isAudio = entity.mimeType.startsWith("audio/")
                )
            }
        }

        // Videos are sorted by the current type and order, then each is paired with its entity.
        // Keying on entities as well keeps the pairs current when only the entity fields change.
        val sortedVideos = remember(entities, videos, videoSortType, videoSortOrder) {
            // associateBy keeps the last entity for a repeated id. mapNotNull drops any sorted
            // video whose id has no entity.
            val entityMap = entities.associateBy { it.id }
            SortUtils.sortVideos(videos, videoSortType, videoSortOrder).mapNotNull { video ->
                entityMap[video.id]?.let { entity -> entity to video }
            }
        }

        // The host is remembered, so a snackbar already showing survives recomposition.
        val snackbarHostState = remember { SnackbarHostState() }
        // Both scroll states live above the layout Crossfade, so each keeps its position when the
        // user switches between grid and list.
        val listState = androidx.compose.foundation.lazy.rememberLazyListState()
        val gridState = androidx.compose.foundation.lazy.grid.rememberLazyGridState()
        // The value is null or a PendingAction. The restore and delete dialogs show when it equals
        // their action, and SecureFolderConfirmAction receives this holder so it can arm them.
        val pendingActionState = remember { mutableStateOf<Any?>(null) }
        var pendingAction by pendingActionState
        // This flag is shared with the card body through the same MutableState.
        val isScrollbarDragging = remember { mutableStateOf(false) }
        var showChangePinDialog by remember { mutableStateOf(false) }
        var showChangeQuestionDialog by remember { mutableStateOf(false) }
        val showHideDialogState = remember { mutableStateOf(false) }
        var showHideDialog by showHideDialogState
        // Only the sort dialog flag is saveable, so it survives activity recreation; the other
        // dialog flags reset to closed.
        var isSortDialogVisible by rememberSaveable { mutableStateOf(false) }
        var showActionSnack by remember { mutableStateOf(false) }

        // showSnackbar suspends until the message is dismissed, and clearResult then sets the
        // result back to null. A later identical message therefore still counts as a change. If a
        // new result arrives first, the effect restarts and the current snackbar is cancelled.
        LaunchedEffect(result) {
            result?.let {
                snackbarHostState.showSnackbar(it)
                viewModel.clearResult()
            }
        }

        Scaffold(
            topBar = {
                Column {
                    // Selection mode swaps the titled bar for a bar showing the selected count,
                    // with a fade-and-scale transition.
                    AnimatedContent(
                        targetState = isSelectionMode,
                        transitionSpec = {
                            (fadeIn() + scaleIn(initialScale = 0.9f)) togetherWith
                                (fadeOut() + scaleOut(targetScale = 0.9f))
                        },
                        label = "SecureFolderTopBarTransition"
                    ) { selectionMode ->
                        if (selectionMode) {
                            SelectionTopBar(
                                count = selectedIds.size,
                                onClearSelection = { viewModel.clearSelection() },
                                onSelectAll = { viewModel.selectAll() }
                            )
                        } else {
                        CreativeTopBar(
                            backStack = backStack,
                            title = stringResource(R.string.secure_folder_title),
                            onSortClick = { isSortDialogVisible = true }
                        )
                        }
                    }
                    // This second animated block swaps the selection action bar and the navigation
                    // dock. Each expands or shrinks from its top edge without clipping.
                    AnimatedContent(
                        targetState = isSelectionMode,
                        transitionSpec = {
                            (fadeIn() + androidx.compose.animation.expandVertically(expandFrom = androidx.compose.ui.Alignment.Top, clip = false)) togetherWith
                                (fadeOut() + androidx.compose.animation.shrinkVertically(shrinkTowards = androidx.compose.ui.Alignment.Top, clip = false))
                        },
                        label = "SecureFolderBottomBarTransition"
                    ) { selectionMode ->
                        Column {
                            HorizontalDivider(
                                thickness = 1.dp,
                                color = AppTheme.divider.copy(alpha = 0.5f)
                            )
                            Surface(
                                color = AppTheme.cardBackground.copy(alpha = 0.96f)
                            ) {
                                if (selectionMode) {
                                    // In this bar "move" means restoring the selected files; it and delete
                                    // arm their confirmation unless "don't ask again" was ticked.
                                    SelectionBottomBar(
                                        selectedCount = selectedIds.size,
                                        onMove = SecureFolderConfirmAction(viewModel, pendingActionState, 4),
                                        onDelete = SecureFolderConfirmAction(viewModel, pendingActionState, 3),
                                        onDismiss = { viewModel.clearSelection() }
                                    )
                                } else {
                                    Column {
                                        androidx.compose.material3.HorizontalDivider(
                                            thickness = 1.dp,
                                            color = androidx.compose.material3.MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)
                                        )
                                        Spacer(modifier = Modifier.height(12.dp))
                                        // Back pops only when more than one entry is on the stack,
                                        // so the last entry is never removed. The hide callback
                                        // gets the view model, the live hidden state, the
                                        // hide-dialog state and its own remembered flag. It can
                                        // open the hide confirm dialog below by writing that
                                        // shared state.
                                        SecureFolderNavigationDock(
                                            onBack = {
                                                if (backStack.size > 1) backStack.removeLastOrNull()
                                            },
                                            // A hidden entry shows again at once; hiding asks first unless "don't ask" was ticked.
                                            onHide = `TextFieldPreferenceKt$$ExternalSyntheticLambda4`(
                                                viewModel, isHiddenState, showHideDialogState, remember { mutableStateOf(false) }, 13,
                                            ) as () -> Unit,
                                            onPin = { showChangePinDialog = true },
                                            onQuestion = { showChangeQuestionDialog = true },
                                            isHidden = isHidden,
                                            durationMode = UiDockDurationMode.WithAnimation,
                                            onBiometric = SecureFolderConfirmAction(viewModel, remember { mutableStateOf<Any?>(false) }, 5),
                                            isBiometricEnabled = isBiometricEnabled,
                                        )
                                        // This spacer lifts the dock content above the bottom
                                        // safe-drawing inset, such as a gesture or navigation bar.
                                        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.safeDrawing))
                                    }
                                }
                            }
                        }
                    }
                }
            },
            snackbarHost = {
                SnackbarHost(
                    hostState = snackbarHostState,
                    modifier = Modifier.padding(horizontal = 16.dp)
                ) { data ->
                    Snackbar(
                        snackbarData = data,
                        containerColor = AppTheme.cardBackground,
                        contentColor = AppTheme.textPrimary,
                        actionColor = AppTheme.accent,
                        shape = RoundedCornerShape(16.dp),
                        elevation = 8.dp
                    )
                }
            },
            floatingActionButton = {
                if (!isSelectionMode) {
                    // The floating button exists only outside selection mode and pops the stack
                    // under the same more-than-one-entry rule as the dock.
                    FloatingActionButton(
                        onClick = {
                            if (backStack.size > 1) backStack.removeLastOrNull()
                        }
                    ) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            }
        ) { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            ) {
                // The empty state appears when there are no entity-video pairs. Its flags are
                // false and its callbacks do nothing, with isSecureFolder set for this folder.
                if (sortedVideos.isEmpty()) {
                    VideoEmptyStateCompact(
                        hasFoldersButNoMedia = false,
                        hasFoldersButFilteredOut = false,
                        onOpenFolders = { },
                        onRefresh = { },
                        onSwitchToAll = { },
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        isSecureFolder = true
                    )
                } else {
                    // The preference enum is mapped to the dialog enum used as the Crossfade
                    // target. It is mapped back inside the Crossfade for the card body.
                    val layoutMode = if (folderVideoLayout == LayoutMode.GRID) 
                        com.torrivex.app.ui.browser.dialogs.LayoutMode.GRID 
                    else 
                        com.torrivex.app.ui.browser.dialogs.LayoutMode.LIST

                    // While the layout changes, the old layout fades out as the new one fades in.
                    // weight(1f) lets the content fill the space below the bars.
                    Crossfade(
                        targetState = layoutMode,
                        label = "secure_folder_layout",
                        modifier = Modifier.weight(1f).fillMaxWidth()
                    ) { mode ->
                        // The compiled body draws the pairs as a grid or a list of cards.
                        BoxWithConstraints(Modifier.fillMaxSize()) {
                            // The rememberUpdatedState wrappers let the body read the latest
                            // columns, layout, selection and mode without being rebuilt. Passing
                            // this BoxWithConstraintsScope gives the body the available width and
                            // height.
                            SecureFolderScreenLambda16(
                                sortedVideos, rememberUpdatedState(landscapeGridColumns), rememberUpdatedState(portraitGridColumns),
                                rememberUpdatedState(manualGridColumnsEnabled),
                                rememberUpdatedState(if (mode == com.torrivex.app.ui.browser.dialogs.LayoutMode.GRID) LayoutMode.GRID else LayoutMode.LIST),
                                gridState, rememberUpdatedState(selectedIds), rememberUpdatedState(isSelectionMode), viewModel, context,
                                cardUiConfig, isScrollbarDragging, listState, 1,
                            )(this)
                        }
                    }
                }
            }
        }

        // Dialogs
        SecureConfirmDialog(
            visible = pendingAction == PendingAction.RESTORE, // 安全文件夹恢复确认
            title = stringResource(R.string.secure_folder_restore_confirm_title, selectedIds.size),
            message = stringResource(R.string.secure_folder_restore_confirm_subtitle),
            preference = viewModel.preferences.dontAskBeforeRestore,
            onConfirm = {
                viewModel.restoreSelected()
                pendingAction = null
            },
            onDismiss = { pendingAction = null }
        )

        // Like the restore dialog above, this dialog clears pendingAction on both confirm and
        // dismiss, so a later delete tap can arm it again. Its title count reflects the current
        // selection size.
        SecureConfirmDialog(
            visible = pendingAction == PendingAction.DELETE, // 安全文件夹删除确认
            title = stringResource(R.string.secure_folder_delete_confirm_title, selectedIds.size),
            message = stringResource(R.string.secure_folder_delete_confirm_subtitle),
            preference = viewModel.preferences.dontAskBeforeDelete,
            onConfirm = {
                viewModel.deleteSelected()
                pendingAction = null
            },
            onDismiss = { pendingAction = null }
        )

        // The flag behind this dialog is the same state the dock's hide callback holds, so that
        // callback opens it. Confirming hides the entry point and closes the dialog.
        SecureConfirmDialog(
            visible = showHideDialog, // 隐藏安全文件夹入口确认
            title = stringResource(R.string.secure_folder_hide_entry_title),
            message = stringResource(R.string.secure_folder_hide_entry_subtitle),
            preference = viewModel.preferences.dontAskBeforeHideEntryPoint,
            onConfirm = {
                viewModel.hideEntryPoint()
                showHideDialog = false
            },
            onDismiss = { showHideDialog = false }
        )

        // The dialog stays visible as long as the view model reports busy. onFinish asks the view
        // model to dismiss the progress.
        SecureFolderProgressDialog(
            visible = busy, // 安全文件夹操作进度对话框
            progress = progress,
            title = stringResource(R.string.secure_folder_working_on_it),
            onFinish = {
                viewModel.dismissOperationProgress()
            }
        )

        // The success Toast uses the text resolved during composition. Dismissing only clears the
        // local flag.
        ChangePinDialog(
            visible = showChangePinDialog, // 更改 PIN 对话框
            preferences = viewModel.preferences,
            onDismiss = { showChangePinDialog = false },
            onSuccess = {
                android.widget.Toast
                    .makeText(context, pinChangedText, android.widget.Toast.LENGTH_SHORT)
                    .show()
            }
        )

        // This dialog follows the PIN dialog's pattern, with its own flag and the pre-resolved
        // question-changed text.
        ChangeSecurityQuestionDialog(
            visible = showChangeQuestionDialog, // 更改密保问题对话框
            preferences = viewModel.preferences,
            onDismiss = { showChangeQuestionDialog = false },
            onSuccess = {
                android.widget.Toast
                    .makeText(context, questionChangedText, android.widget.Toast.LENGTH_SHORT)
                    .show()
            }
        )

        // Sort dialog
        
        VideoSortDialog(
            visible = isSortDialogVisible,
            onDismissRequest = { isSortDialogVisible = false },
            sortType = videoSortType,
            sortOrder = videoSortOrder,
            onSortTypeChange = { preferences.videoSortType.set(it) },
            onSortOrderChange = { preferences.videoSortOrder.set(it) },
            showThemeSelector = false,
            showLayoutModeSelector = true,
            showSortTypeSelector = false,
            showSortOrderSelector = true
        )

        // Back is intercepted only in selection mode, where it clears the selection instead of
        // leaving the screen. Otherwise back falls through to the default handling.
        BackHandler(enabled = isSelectionMode) {
            viewModel.clearSelection()
        }
    }

    /** The selection-mode flag the item clicks read when they run. */
    @JvmStatic
    fun contentLambda2(isInSelectionMode: State<Boolean>): Boolean = isInSelectionMode.value

    /** Writes [value] into the screen's dialog flag [state]. */
    @JvmStatic
    fun `Content$lambda$54$7$2`(state: MutableState<Any?>, value: Boolean) {
        // Assigning to a snapshot MutableState recomposes every reader of that state, such as a
        // dialog whose visibility depends on it.
        state.value = value
    }
}
