/*
 * Bundles many small parameterless actions into one callable type. Each instance stores up to four
 * captured values and an integer selector, and invoke casts the captures back to the types that
 * selector expects before running the matching branch. The branches cover Compose runtime work
 * (replaying movable content into a given change list and slot reader), animation and bottom sheet
 * updates, and app handlers for dialogs, selection, clipboard, file and preference changes.
 * Callers must pair each selector with captures of the right types in the right order, because a
 * mismatch only surfaces as a ClassCastException when invoke runs. Most branches return Unit;
 * branch 3 returns true and branch 4 returns a new SheetState.
 */
package androidx.compose.runtime

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.ArcSplineKt
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.`BottomSheetKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.`BottomSheetKt$BottomSheet$settleToDismiss$1$1$2`
import androidx.compose.material3.`BottomSheetKt$BottomSheetImpl$6$1$1$1$1`
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.ripple.`RippleNode$onAttach$1`
import androidx.compose.runtime.composer.gapbuffer.SlotReader
import androidx.compose.runtime.composer.gapbuffer.changelist.ChangeList
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWrapper
import androidx.navigation3.scene.SceneInfo
import androidx.navigationevent.compose.NavigationEventState
import androidx.room.coroutines.`Pool$acquireWithTimeout$2`
import com.torrivex.app.R
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.seerr.MediaType
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.MediaLibraryType
import com.torrivex.app.repository.ai.`GroqClient$verifyKey$2`
import com.torrivex.app.ui.browser.MainScreen.MainTab
import com.torrivex.app.ui.browser.dialogs.DefaultAudioConfig
import com.torrivex.app.ui.browser.dialogs.SortDialogKt
import com.torrivex.app.ui.browser.dialogs.TargetSizePreset
import com.torrivex.app.ui.browser.dialogs.VideoCompressorUiState
import com.torrivex.app.ui.browser.dialogs.VideoCompressorViewModel
import com.torrivex.app.ui.browser.filesystem.FileSystemBrowserViewModel
import com.torrivex.app.ui.browser.folderlist.FolderListViewModel
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.jellyfin.seerr.ResolutionOption
import com.torrivex.app.ui.browser.medialibrary.MediaLibraryViewModel
import com.torrivex.app.ui.browser.music.MusicLibraryViewModel
import com.torrivex.app.ui.browser.music.MusicSong
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.browser.states.OnboardingStep
import com.torrivex.app.ui.browser.videolist.VideoListViewModel
import com.torrivex.app.ui.mediainfo.MediaInfoActivity
import com.torrivex.app.ui.player.`PlayerActivity$reorderQueueItem$4$1`
import com.torrivex.app.utils.clipboard.SafeClipboard
import com.torrivex.app.utils.media.`CopyPasteOps$copyFiles$2`
import dev.valdebex.seeker.`SeekerKt$Seeker$4$press$1$1$2$1`
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Shared holder for several captured actions; classId selects which one invoke() runs.
class GapComposerExternalSyntheticLambda0 private constructor(
    private val classId: Int,
    private val capture0: Any?,
    private val capture1: Any?,
    private val capture2: Any?,
    private val capture3: Any?
) : () -> Any? {

    /**
     * Takes the captures first and the selector last, and only reorders them into the primary
     * constructor, so each capture position must match what the chosen branch casts it to.
     */
    constructor(
        capture0: Any?,
        capture1: Any?,
        capture2: Any?,
        capture3: Any?,
        classId: Int
    ) : this(classId, capture0, capture1, capture2, capture3)

    /**
     * Fixed to selector 22. That branch reads capture1 as the Context and capture3 as the song
     * list state, so the arguments are placed to match those positions rather than in declaration
     * order.
     */
    constructor(
        song: MusicSong,
        model: MusicLibraryViewModel,
        context: Context,
        state: MutableState<Any?>,
        state1: MutableState<Any?>
    ) : this(
        22,
        capture0 = song,
        capture1 = context,
        capture2 = state,
        capture3 = state1
    )

    /**
     * Fixed to selector 4, whose branch passes capture0 through capture3 to the SheetState
     * constructor in that order.
     */
    constructor(
        set: Set<String>,
        function: () -> Unit,
        function1: () -> Unit,
        value: SheetValue,
        function2: (SheetValue) -> SheetValue
    ) : this(
        4,
        capture0 = set,
        capture1 = function,
        capture2 = value,
        capture3 = function2
    )

    /**
     * Captures are read on every call, so captured state holders give their values at invocation
     * time, not construction time. Any selector outside 0 to 28 falls through to the last branch.
     */
    override fun invoke(): Any? = when (classId) {
        // Runs a movable content lambda against a different change list and slot reader,
        // temporarily swapping several composer fields.
        0 -> {
            val composer = capture0 as GapComposer
            val list = capture1 as ChangeList
            val reader = capture2 as SlotReader
            val reference = capture3 as MovableContentStateReference
            val writer = composer.changeListWriter

            // The nested try/finally blocks undo the swaps in reverse order: implicitRootStart,
            // then reader, node count overrides and provider updates, then the change list. An
            // exception thrown by the content therefore still leaves the composer and writer in
            // their previous state.
            val previousChangeList = writer.changeList
            try {
                writer.changeList = list

                val previousReader = composer.reader
                val previousNodeCountOverrides = composer.nodeCountOverrides
                val previousProviderUpdates = composer.providerUpdates

                // Overrides and provider updates are null only while the content runs; the saved
                // values are put back in the middle finally block.
                composer.nodeCountOverrides = null
                composer.providerUpdates = null

                try {
                    composer.reader = reader
                    val previousImplicitRootStart = writer.implicitRootStart

                    try {
                        // implicitRootStart stays false only for the duration of this one
                        // invokeMovableContentLambda call.
                        writer.implicitRootStart = false
                        composer.invokeMovableContentLambda(
                            reference.content,
                            reference.locals,
                            reference.parameter,
                            true
                        )
                    } finally {
                        writer.implicitRootStart = previousImplicitRootStart
                    }
                } finally {
                    composer.reader = previousReader
                    composer.nodeCountOverrides = previousNodeCountOverrides
                    composer.providerUpdates = previousProviderUpdates
                }
            } finally {
                writer.changeList = previousChangeList
            }
            Unit
        }
        // Rebuilds the child animation only when the initial or target value differs from what the
        // state already holds. For example, receiving 0f to 1f again changes nothing, while 0f to
        // 2f creates a new TargetBasedAnimation.
        1 -> {
            val initialValue = capture0 as Float
            val transitionState = capture1 as TransitionAnimationState<Float, AnimationVector1D>
            val targetValue = capture2 as Float
            val spec = capture3 as InfiniteRepeatableSpec<Float>

            if (initialValue != transitionState.initialValue || targetValue != transitionState.targetValue) {
                transitionState.initialValue = initialValue
                transitionState.targetValue = targetValue
                transitionState.animation = TargetBasedAnimation(
                    animationSpec = spec,
                    typeConverter = ArcSplineKt.FloatToVector,
                    initialValue = initialValue,
                    targetValue = targetValue
                )
                // These three flags make the new animation take effect: the owning transition is
                // marked for a child refresh, and this state is marked unfinished and set to start
                // on the next frame.
                transitionState.`this$0`.refreshChildNeeded = true
                transitionState.isFinished = false
                transitionState.startOnTheNextFrame = true
            }
            Unit
        }
        // There are two paths. If the sheet is Expanded and its anchors include PartiallyExpanded,
        // two coroutines start, one for the sheet state and one for the scrim Animatable.
        // Otherwise one sheet coroutine starts, and a completion handler holding the sheet state
        // and setNoDimming runs when it ends, whether it completed or was cancelled.
        2 -> {
            val sheetState = capture0 as SheetState
            val scope = capture1 as CoroutineScope
            val statusBarScrimColor = capture2 as Animatable<*, *>
            val setNoDimming = capture3 as () -> Unit

            if (
                sheetState.currentValue == SheetValue.Expanded &&
                sheetState.anchoredDraggableState.anchors.hasPositionFor(SheetValue.PartiallyExpanded)
            ) {
                scope.launch(block = `BottomSheetKt$BottomSheetImpl$6$1$1$1$1`(sheetState, null, 1))
                scope.launch(block = `BottomSheetKt$BottomSheet$settleToDismiss$1$1$2`(statusBarScrimColor, null, 0))
            } else {
                scope.launch(block = `BottomSheetKt$BottomSheetImpl$6$1$1$1$1`(sheetState, null, 2))
                    .invokeOnCompletion(`BottomSheetKt$$ExternalSyntheticLambda0`(sheetState, setNoDimming, 0))
            }
            Unit
        }
        // Focus and the keyboard are handled only when the category is exactly PrimaryEditable.
        // setNoDimming runs for every category, and the branch returns true instead of Unit.
        3 -> {
            val category = capture0 as String
            val inputFocusRequester = capture1 as FocusRequester
            val setNoDimming = capture2 as () -> Unit
            val keyboardController = capture3 as SoftwareKeyboardController?

            if (category == "PrimaryEditable") {
                inputFocusRequester.requestFocus()
            }
            setNoDimming.invoke()

            // A null keyboard controller only skips showing the keyboard; focus was already
            // requested above.
            if (category == "PrimaryEditable" && keyboardController != null) {
                keyboardController.show()
            }
            true
        }
        // Builds a new SheetState on every call. The casts to function types are unchecked, so a
        // lambda of the wrong shape fails only when the sheet calls it.
        4 -> {
            SheetState(
                capture0 as Set<SheetValue>,
                capture1 as () -> Unit,
                capture2 as SheetValue,
                capture3 as (SheetValue) -> SheetValue
            )
        }
        // Pushes the current dismiss callback, dialog properties and layout direction into the
        // existing dialog wrapper.
        5 -> {
            val dialogWrapper = capture0 as DialogWrapper
            val onDismissRequest = capture1 as () -> Unit
            val properties = capture2 as DialogProperties

            dialogWrapper.updateParameters(
                onDismissRequest,
                properties,
                capture3 as LayoutDirection
            )
            Unit
        }
        // Overwrites the current, back and forward info in one call, so the three fields are
        // updated together from the same captures.
        6 -> {
            val state = capture0 as NavigationEventState
            val currentInfo = capture1 as SceneInfo
            val backInfoList = capture2 as List<SceneInfo>
            val forwardInfoList = capture3 as List<SceneInfo>

            state.currentInfo = currentInfo
            state.backInfo = backInfoList
            state.forwardInfo = forwardInfoList
            Unit
        }
        // The fast scroller flag is set before the coroutine launches, so it is already true even
        // if the scroll work never runs.
        7 -> {
            val scope = capture0 as CoroutineScope
            val showFastScroller = capture1 as MutableState<Boolean>
            val items = capture2 as List<Any>
            val listState = capture3 as LazyListState

            showFastScroller.value = true
            scope.launch(block = `RippleNode$onAttach$1`(items, listState, null, 29))
            Unit
        }
        // Haptic feedback plays only when the tab actually changes. The callback fires in either
        // case, so tapping the active tab reports it again without vibration.
        8 -> {
            val tab = capture0 as MainTab
            val currentTab = capture1 as MainTab
            val hapticFeedback = capture2 as HapticFeedback
            val onTabSelected = capture3 as (MainTab) -> Unit

            if (currentTab != tab) {
                hapticFeedback.performHapticFeedback(HapticFeedbackType(26))
            }
            onTabSelected.invoke(tab)
            Unit
        }
        9 -> {
            val currentPath = capture0 as String
            val onFolderCreated = capture1 as (String) -> Unit
            val folderName = capture2 as MutableState<String>
            val errorMessage = capture3 as MutableState<String?>

            // A name made only of whitespace counts as blank and is rejected before the file
            // system is touched.
            if (folderName.value.isBlank()) {
                errorMessage.value = "Folder name cannot be empty"
            } else {
                val newFolder = File(currentPath, folderName.value)

                // Any existing entry at that path, whether a file or a directory, is reported as
                // already existing.
                if (newFolder.exists()) {
                    errorMessage.value = "Folder already exists"
                } else {
                    try {
                        // mkdirs also creates missing parent directories and returns false rather
                        // than throwing when it fails, which gives the generic message. A thrown
                        // exception reports its own message, or Unknown error when the message is
                        // null.
                        if (newFolder.mkdirs()) {
                            onFolderCreated.invoke(newFolder.absolutePath)
                        } else {
                            errorMessage.value = "Failed to create folder"
                        }
                    } catch (e: Exception) {
                        errorMessage.value = e.message ?: "Unknown error"
                    }
                }
            }
            Unit
        }
        // When editing, the preset keeps its id; a new preset gets custom_ followed by the current
        // time in milliseconds. Size text that does not parse becomes 0.0f, so "12.5" gives 12.5f
        // and "abc" gives 0.0f. The name is trimmed, and the last argument is always true.
        10 -> {
            val onConfirm = capture0 as (TargetSizePreset) -> Unit
            val editingPreset = capture1 as TargetSizePreset?
            val newPresetSize = capture2 as MutableState<String>
            val newPresetName = capture3 as MutableState<String>

            onConfirm.invoke(
                TargetSizePreset(
                    editingPreset?.id ?: "custom_${System.currentTimeMillis()}",
                    newPresetSize.value.toFloatOrNull() ?: 0.0f,
                    newPresetName.value.trim(),
                    true
                )
            )
            Unit
        }
        // If a compression is running it is cancelled first, then the overlay closes through the
        // shared helper. Here the UI state is captured as a read-only State.
        11 -> {
            val viewModel = capture0 as VideoCompressorViewModel
            val uiState = capture1 as State<VideoCompressorUiState>
            val onCloseOverlay = capture2 as () -> Unit
            val showCloseConfirmation = capture3 as MutableState<Boolean>

            if (uiState.value.isCompressing) {
                viewModel.cancelCompression()
            }
            SortDialogKt.`VideoCompressorOverlay$closeOverlay`(
                viewModel,
                onCloseOverlay,
                showCloseConfirmation
            )
            Unit
        }
        // Volume text that is not an integer becomes 0, so "75" gives 75 and "7.5" gives 0. The
        // expand float and normalization flag are passed as currently read.
        12 -> {
            val onSave = capture0 as (DefaultAudioConfig) -> Unit
            val localDefaultVolume = capture1 as MutableState<String>
            val localExposureNorm = capture2 as MutableState<Boolean>
            val localDefaultExpand = capture3 as MutableFloatState

            val volume = localDefaultVolume.value.toIntOrNull() ?: 0
            val exposureNorm = localExposureNorm.value
            onSave.invoke(
                DefaultAudioConfig(
                    localDefaultExpand.floatValue,
                    volume,
                    exposureNorm
                )
            )
            Unit
        }
        // Same steps as branch 11; the only difference is that the UI state is captured as a
        // MutableState.
        13 -> {
            val viewModel = capture0 as VideoCompressorViewModel
            val uiState = capture1 as MutableState<VideoCompressorUiState>
            val onCloseOverlay = capture2 as () -> Unit
            val showCloseConfirmation = capture3 as MutableState<Boolean>

            if (uiState.value.isCompressing) {
                viewModel.cancelCompression()
            }
            SortDialogKt.`VideoCompressorOverlay$closeOverlay`(
                viewModel,
                onCloseOverlay,
                showCloseConfirmation
            )
            Unit
        }
        // The check state is cleared before the coroutine launches, so anything observing it
        // resets at once rather than after the work for this video finishes.
        14 -> {
            val scope = capture0 as CoroutineScope
            val checkState = capture1 as MutableState<Video?>
            val viewModel = capture2 as FileSystemBrowserViewModel
            val video = capture3 as Video

            checkState.value = null
            scope.launch(block = `GroqClient$verifyKey$2`(viewModel, video, null, 13))
            Unit
        }
        // Only starts a coroutine with the context and both lists; nothing else is changed
        // synchronously.
        15 -> {
            val scope = capture0 as CoroutineScope
            val currentGuestContext = capture1 as Context
            val bindings = capture2 as ArrayList<*>
            val args = capture3 as ArrayList<*>

            scope.launch(block = `Pool$acquireWithTimeout$2`(currentGuestContext, bindings, args, null, 28))
            Unit
        }
        // Closes the dialog, forgets the target and clears the selection before asking the folder
        // view model to refresh.
        16 -> {
            val showBulkGroupDialog = capture0 as MutableState<Boolean>
            val bulkGroupTarget = capture1 as MutableState<String?>
            val selectionManager = capture2 as SelectionManager
            val viewModel = capture3 as FolderListViewModel

            showBulkGroupDialog.value = false
            bulkGroupTarget.value = null
            selectionManager.clear()
            viewModel.refresh()
            Unit
        }
        // Playback is requested with the captured item list first, and the selection is cleared
        // afterwards.
        17 -> {
            val viewModel = capture0 as JellyfinViewModel
            val context = capture1 as Context
            val uiItems = capture2 as ArrayList<*>
            val selectionManager = capture3 as SelectionManager

            viewModel.playSelected(context, uiItems)
            selectionManager.clear()
            Unit
        }
        // The season list is sent only for TV and is null for every other media type. The
        // remaining four arguments all come from the resolution option currently held in the
        // state.
        18 -> {
            val currentTab = capture0 as MediaType
            val selectedTvSeasons = capture1 as SnapshotStateList<Int>
            val onResolutionSelected = capture2 as (List<Int>?, Boolean, String, String, String) -> Unit
            val selectedResolutionState = capture3 as MutableState<ResolutionOption>

            onResolutionSelected.invoke(
                if (currentTab == MediaType.TV) selectedTvSeasons.toList() else null,
                selectedResolutionState.value.is4k,
                selectedResolutionState.value.serverId,
                selectedResolutionState.value.profileId,
                selectedResolutionState.value.rootFolder
            )
            Unit
        }
        // Same pattern as branch 14, but the coroutine receives the media library view model.
        19 -> {
            val scope = capture0 as CoroutineScope
            val checkState = capture1 as MutableState<Video?>
            val viewModel = capture2 as MediaLibraryViewModel
            val video = capture3 as Video

            checkState.value = null
            scope.launch(block = `GroqClient$verifyKey$2`(viewModel, video, null, 20))
            Unit
        }
        // Same sequence as branch 16, except the media library view model reloads through
        // loadData.
        20 -> {
            val showBulkGroupDialog = capture0 as MutableState<Boolean>
            val bulkGroupTarget = capture1 as MutableState<String?>
            val selectionManager = capture2 as SelectionManager
            val viewModel = capture3 as MediaLibraryViewModel

            showBulkGroupDialog.value = false
            bulkGroupTarget.value = null
            selectionManager.clear()
            viewModel.loadData()
            Unit
        }
        // Choosing the same library type again does nothing: both the selection and the saved
        // preference stay untouched.
        21 -> {
            val prevLibType = capture0 as MediaLibraryType
            val newLibType = capture1 as MediaLibraryType
            val selectionManager = capture2 as SelectionManager
            val browserPreferences = capture3 as BrowserPreferences

            if (prevLibType != newLibType) {
                selectionManager.clear()
                browserPreferences.mediaLibraryType.set(newLibType)
            }
            Unit
        }
        // Resets capture2 to null, then plays the song with the current song list, which may be
        // null.
        22 -> {
            val song = capture0 as MusicSong
            val currentContext = capture1 as Context
            val uiStatePlaceholder = capture2 as MutableState<Any?>
            val songs = capture3 as MutableState<List<MusicSong>?>

            uiStatePlaceholder.value = null
            MusicLibraryViewModel.playSong(currentContext, song, songs.value)
            Unit
        }
        // Passes the state holder itself rather than its value, so the coroutine works on the live
        // state.
        23 -> {
            val scope = capture0 as CoroutineScope
            val controller = capture1 as Clipboard
            val context = capture2 as Context
            val bubbleRef = capture3 as MutableState<Any?>

            scope.launch(block = `PlayerActivity$reorderQueueItem$4$1`(controller, context, bubbleRef, null, 8))
            Unit
        }
        // On the STORAGE step the index jumps to the last page, so 5 pages gives index 4. Every
        // other step advances through the callback. An empty page list would set the index to -1.
        24 -> {
            val currentPage = capture0 as OnboardingStep
            val pages = capture1 as List<*>
            val advanceToNextStep = capture2 as () -> Unit
            val currentPageIndex = capture3 as MutableIntState

            if (currentPage == OnboardingStep.STORAGE) {
                currentPageIndex.intValue = pages.size - 1
            } else {
                advanceToNextStep.invoke()
            }
            Unit
        }
        // Same pattern as branch 14, using the video list view model and a different coroutine
        // block.
        25 -> {
            val scope = capture0 as CoroutineScope
            val checkState = capture1 as MutableState<Video?>
            val viewModel = capture2 as VideoListViewModel
            val video = capture3 as Video

            checkState.value = null
            scope.launch(block = `SeekerKt$Seeker$4$press$1$1$2$1`(viewModel, video, null, 1))
            Unit
        }
        // Same launch as branch 23, but capture1 is a MediaInfoActivity and capture2 is a state
        // holder in place of the clipboard and context.
        26 -> {
            val scope = capture0 as CoroutineScope
            val controller = capture1 as MediaInfoActivity
            val context = capture2 as MutableState<Any?>
            val bubbleRef = capture3 as MutableState<Any?>

            scope.launch(block = `PlayerActivity$reorderQueueItem$4$1`(controller, context, bubbleRef, null, 13))
            Unit
        }
        // Steps run in order: copy, toast with the copied value, dismiss the menu. If the copy
        // call throws, neither the toast nor the dismissal happens.
        27 -> {
            val context = capture0 as Context
            val label = capture1 as String
            val value = capture2 as String
            val dismissMenu = capture3 as () -> Unit

            SafeClipboard.copyPlainText(
                context,
                label,
                value,
                true
            )

            val formattedString = context.getString(
                R.string.toast_copied_value,
                value
            )
            Toast.makeText(context, formattedString, 0).show()
            dismissMenu.invoke()
            Unit
        }
        // Copying runs only inside the launched coroutine; this branch returns as soon as it is
        // launched.
        28 -> {
            val scope = capture0 as CoroutineScope
            val oldSelectedFolders = capture1 as List<File>
            val currentGuestContext = capture2 as Context
            val destPath = capture3 as String

            scope.launch(block = `CopyPasteOps$copyFiles$2`(oldSelectedFolders, currentGuestContext, destPath, null))
            Unit
        }
        else -> {
            val scriptPath = capture0 as String
            val context = capture1 as Context
            val pref = capture2 as AdvancedPreferences
            val selectedLuaScripts = capture3 as MutableState<Set<String>>

            val updatedScripts = if (selectedLuaScripts.value.contains(scriptPath)) {
                Toast.makeText(
                    context,
                    "$scriptPath disabled. Reopen the video if the script stays active.",
                    1
                ).show()
                (selectedLuaScripts.value).minus(scriptPath)
            } else {
                (selectedLuaScripts.value).plus(scriptPath)
            }

            // Only the preference receives the new set; the captured state is read here but not
            // written.
            pref.selectedLuaScripts.set(updatedScripts)
            Unit
        }
    }
}
