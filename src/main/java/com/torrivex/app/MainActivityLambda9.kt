/*
 * A single callable object that runs one of many small actions, chosen by an integer, against two
 * untyped captured arguments. The constructor fixes the case number and both arguments, and each
 * call to invoke casts them to the types that case expects and performs the action. Most cases
 * only return Unit; case 9 returns a nullable Rect and cases 27 and 28 return a Boolean, so
 * callers must know which case they built. No state is shared between cases beyond what the
 * captured arguments themselves hold.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package com.torrivex.app

import android.content.Context
import android.content.SharedPreferences
import android.view.KeyEvent
import android.view.View
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.HitPathTracker
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.pop
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.`dispatchKeyEvent$lambda$0`
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.compose.ui.platform.ScrollObservationScope
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.viewinterop.FocusTargetInteropNode
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.viewModelScope
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.domain.browser.PathComponent
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinSearchCategory
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.presentation.components.PlayerSheetSnapAction
import com.torrivex.app.presentation.crash.CrashActivity
import com.torrivex.app.presentation.crash.DebugLogLevel
import com.torrivex.app.ui.browser.components.MiniPlayerStateAction
import com.torrivex.app.ui.browser.dialogs.TargetSizePreset
import com.torrivex.app.ui.browser.dialogs.VideoCompressionPreset
import com.torrivex.app.ui.browser.dialogs.VideoCompressorStartCompression
import com.torrivex.app.ui.browser.dialogs.VideoCompressorViewModel
import com.torrivex.app.ui.browser.filesystem.FileSystemBrowserViewModel
import com.torrivex.app.ui.browser.folderlist.FolderListViewModel
import com.torrivex.app.ui.browser.jellyfin.JellyfinMusicTab
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.utils.popSafely
import com.torrivex.app.utils.clipboard.SafeClipboard
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds a case number and two captured arguments; a mismatch between classId and the argument
 * types fails with a ClassCastException at invoke time, not at construction.
 */
class MainActivityLambda9(
    val classId: Int,
    val arg0: Any?,
    val arg1: Any?,
) : Function0<Any?> {
    /**
     * Every call re-reads the captured arguments, so repeated calls act on their current state;
     * any classId above 28 falls through to the else branch.
     */
    override operator fun invoke(): Any? =
        when (classId) {
            // Writes the flag with apply, which queues the write asynchronously, then hides the
            // notice in the same frame without waiting for the write.
            0 -> {
                val prefs = arg0 as SharedPreferences
                val showNotice = arg1 as MutableState<Boolean>
                prefs.edit().putBoolean("non_vulkan_notice_shown", true).apply()
                showNotice.value = false
            }
            // Stores the fetched focus properties in the shared ref so the caller can read the
            // result after invoke returns.
            1 -> {
                val result = arg0 as Ref.ObjectRef<Any?>
                val focusTargetNode = arg1 as FocusTargetNode
                result.element = with(focusTargetNode) { fetchFocusProperties() }
            }
            // Detaches the given modifier node from the pointer hit tracker.
            2 -> {
                val pointerInputEvent: HitPathTracker = arg0 as HitPathTracker
                val node = arg1 as Modifier.Node
                pointerInputEvent.removePointerInputModifierNode(node)
            }
            3 -> {
                // Walk the modifier chain from the tail towards the head and apply every semantics node.
                val layoutNode = arg0 as LayoutNode
                val config = arg1 as Ref.ObjectRef<SemanticsConfiguration>
                // The head's aggregate kind set covers the whole chain, so if it lacks bit 8 the
                // walk is skipped entirely.
                val nodes = layoutNode.nodes
                if ((nodes.head.aggregateChildKindSet and 8) != 0) {
                    var tail: Modifier.Node? = nodes.tail
                    // Nodes nearer the tail are applied first, moving towards the head through
                    // parent links.
                    while (tail != null) {
                        if ((tail.kindSet and 8) != 0) {
                            var current: Modifier.Node? = tail
                            var stack: MutableVector<Modifier.Node>? = null
                            // Depth-first pass over this node and any delegates; current becomes
                            // null when a branch is done and the next pending node is popped from
                            // the stack.
                            while (current != null) {
                                if (current is SemanticsModifierNode) {
                                    val semanticsModifierNode = current
                                    // Replacing the shared configuration drops everything applied
                                    // so far by nodes nearer the tail, and the fresh configuration
                                    // is marked as clearing.
                                    if (semanticsModifierNode.shouldClearDescendantSemantics) {
                                        val configuration = SemanticsConfiguration()
                                        config.element = configuration
                                        configuration.isClearingSemantics = true
                                    }
                                    if (semanticsModifierNode.shouldMergeDescendantSemantics) {
                                        config.element.isMergingSemanticsOfDescendants = true
                                    }
                                    // Applies this node's properties into whichever configuration
                                    // the ref holds at this moment, including one just replaced
                                    // above.
                                    with(semanticsModifierNode) { config.element.applySemantics() }
                                } else if ((current.kindSet and 8) != 0 && current is DelegatingNode) {
                                    var delegate = current.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 8) != 0) {
                                            // The first match is followed directly without the
                                            // stack; from the second match on, both the pending
                                            // current node and each further match are pushed, so
                                            // for three matches the stack ends up holding all
                                            // three.
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // With exactly one match, the loop continues with that
                                    // delegate instead of popping.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = stack.pop()
                            }
                        }
                        tail = tail.parent
                    }
                }
                Unit
            }
            // Hands the key event to the view's own dispatch helper.
            4 -> AndroidComposeView.`dispatchKeyEvent$lambda$0`(arg0 as AndroidComposeView, arg1 as KeyEvent)
            5 -> {
                val scope = arg0 as ScrollObservationScope
                val delegateCompat = arg1 as AndroidComposeViewAccessibilityDelegateCompat
                val newHorizontal = scope.horizontalScrollAxisRange
                val newVertical = scope.verticalScrollAxisRange
                val oldXValue = scope.oldXValue
                val oldYValue = scope.oldYValue
                // A delta is only computed when both the new range and the stored old value exist,
                // so the first observation yields 0 and just records a baseline; for example an
                // old x of 100 and a new value of 140 give 40.
                val hScrollDelta = if (newHorizontal != null && oldXValue != null) (newHorizontal.value.invoke() - oldXValue) else 0.0f
                val vScrollDelta = if (newVertical != null && oldYValue != null) (newVertical.value.invoke() - oldYValue) else 0.0f
                // Nothing accessibility-related is done when neither axis moved.
                if (hScrollDelta != 0.0f || vScrollDelta != 0.0f) {
                    val virtualViewId = delegateCompat.semanticsNodeIdToAccessibilityVirtualNodeId(
                        scope.semanticsNodeId,
                    )
                    // Refreshes the on-screen bounds of the accessibility-focused node, since
                    // scrolling moves it.
                    val accessibilityFocusedSemanticsNode =
                        delegateCompat.currentSemanticsNodes.get(delegateCompat.accessibilityFocusedVirtualViewId)
                    if (accessibilityFocusedSemanticsNode != null) {
                        try {
                            val accessibilityFocusedNodeInfo =
                                delegateCompat.currentlyAccessibilityFocusedANI
                            if (accessibilityFocusedNodeInfo != null) {
                                val bounds =
                                    delegateCompat.boundsInScreen(accessibilityFocusedSemanticsNode)
                                accessibilityFocusedNodeInfo.mInfo.setBoundsInScreen(
                                    bounds
                                )
                            }
                        } catch (e: IllegalStateException) {
                        }
                    }
                    // Same bounds refresh for the node that holds keyboard focus.
                    val keyboardFocusedSemanticsNode =
                        delegateCompat.currentSemanticsNodes.get(delegateCompat.focusedVirtualViewId)
                    if (keyboardFocusedSemanticsNode != null) {
                        try {
                            val focusedNodeInfo = delegateCompat.currentlyFocusedANI
                            if (focusedNodeInfo != null) {
                                val bounds2 = delegateCompat.boundsInScreen(keyboardFocusedSemanticsNode)
                                focusedNodeInfo.mInfo.setBoundsInScreen(bounds2)
                            }
                        } catch (e: IllegalStateException) {
                        }
                    }
                    // Redraws the view so highlights drawn around focused nodes follow the new
                    // bounds.
                    delegateCompat.view.invalidate()
                    val semanticsNodeWithAdjustedBounds =
                        delegateCompat.currentSemanticsNodes.get(virtualViewId)
                    if (semanticsNodeWithAdjustedBounds != null) {
                        val semanticsNode =
                            semanticsNodeWithAdjustedBounds.semanticsNode
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.layoutNode
                            if (layoutNode != null) {
                                // Records the latest ranges under the virtual id so the scroll
                                // events can be sent later for this node, then asks for a subtree
                                // change notification.
                                if (newHorizontal != null) {
                                    delegateCompat.pendingHorizontalScrollEvents[virtualViewId] =
                                        newHorizontal
                                }
                                if (newVertical != null) {
                                    delegateCompat.pendingVerticalScrollEvents[virtualViewId] =
                                        newVertical
                                }
                                delegateCompat.notifySubtreeAccessibilityStateChangedIfNeeded(
                                    layoutNode
                                )
                            }
                        }
                    }
                }
                // The baselines are updated whether or not anything moved, so the next call
                // measures from the current position.
                if (newHorizontal != null) {
                    scope.oldXValue =
                        newHorizontal.value.invoke()
                }
                if (newVertical != null) {
                    scope.oldYValue = newVertical.value.invoke()
                }
                Unit
            }
            // Cases 6 and 7 do the same thing: detach the captured attach-state listener from the
            // view.
            6 -> (arg0 as AbstractComposeView).removeOnAttachStateChangeListener(
                arg1 as View.OnAttachStateChangeListener,
            )
            7 -> (arg0 as AbstractComposeView).removeOnAttachStateChangeListener(
                arg1 as View.OnAttachStateChangeListener,
            )
            // Stops the observer from receiving further lifecycle events from this registry.
            8 -> (arg0 as LifecycleRegistry).removeObserver(
                arg1 as LifecycleObserver,
            )
            // Returns the custom bounds when the provider exists and yields non-null; otherwise
            // falls back to the coordinator's own size.
            9 -> {
                val customBounds = arg0 as (() -> Rect?)?
                val coordinator = arg1 as NodeCoordinator
                val customRect: Rect? = if (customBounds != null) {
                    customBounds.invoke()
                } else {
                    null
                }
                if (customRect != null) {
                    customRect
                } else {
                    val coordinator2 =
                        if (coordinator.tail.isAttached) coordinator else null
                    if (coordinator2 != null) {
                        // The rectangle starts at the origin and spans the measured size, so a
                        // measured size of 200 by 80 gives Rect(0, 0, 200, 80).
                        Rect(
                            left = 0.0f,
                            top = 0.0f,
                            right = coordinator2.measuredSize.toSize().width,
                            bottom = coordinator2.measuredSize.toSize().height,
                        )
                    } else {
                        null
                    }
                }
            }
            10 -> {
                val result = arg0 as Ref.ObjectRef<Any?>
                val interopNode = arg1 as FocusTargetInteropNode
                // Reads the current pinnable container from the composition locals visible to this
                // node and stores it in the ref for the caller.
                result.element = interopNode.currentValueOf(LocalPinnableContainer)
            }
            11 -> {
                val backStack = arg0 as NavBackStack<NavKey>
                val activity = arg1 as MainActivity
                // Short-circuiting means popSafely is only attempted when there are at least two
                // entries; a stack of one entry, or a pop that reports failure, closes the
                // activity instead.
                if (backStack.size <= 1 || !backStack.popSafely()) {
                    activity.finish()
                }
                Unit
            }
            // Stops the listener from receiving further preference change callbacks.
            12 -> (arg0 as SharedPreferences).unregisterOnSharedPreferenceChangeListener(
                arg1 as SharedPreferences.OnSharedPreferenceChangeListener,
            )
            13 -> {
                val sheetState = arg0 as AnchoredDraggableState<Int>
                val scope = arg1 as CoroutineScope
                // A snap is launched only when the sheet currently rests at value 0; any other
                // value leaves the sheet untouched.
                if (sheetState.currentValue == 0) {
                    scope.launch(block = PlayerSheetSnapAction(sheetState, null, 1))
                }
                Unit
            }
            14 -> {
                val activity = arg0 as CrashActivity
                val logcatLines = arg1 as String
                // The copied text joins the collected device info, the lines captured for this
                // screen and the activity's own logcat field, in that order.
                SafeClipboard.copyPlainText(
                    activity,
                    "mpvrx_crash_logs",
                    CrashActivity.concatLogs(
                        CrashActivity.collectDeviceInfo(),
                        logcatLines,
                        activity.logcat,
                    ),
                    true,
                )
            }
            15 -> {
                val level = arg0 as DebugLogLevel
                val selectedLevels = arg1 as MutableState<Set<DebugLogLevel>>
                // Assigns a new set rather than mutating the old one, so state readers see the
                // change; toggling A in {A, B} gives {B}, and toggling C gives {A, B, C}.
                selectedLevels.value = selectedLevels.value.let {
                    if (it.contains(level)) {
                        it - level
                    } else {
                        it + level
                    }
                }
            }
            16 -> {
                // Launches the mini player state action on the given scope with the sheet progress
                // state.
                val sheetProgress = arg1 as MutableFloatState
                (arg0 as CoroutineScope).launch(block = MiniPlayerStateAction(sheetProgress, null, 1))
            }
            // Cases 17 and 18 write the chosen preset into the state that holds the current
            // selection.
            17 -> {
                val preset = arg0 as VideoCompressionPreset
                (arg1 as MutableState<VideoCompressionPreset>).value = preset
            }
            18 -> {
                val preset = arg0 as TargetSizePreset
                (arg1 as MutableState<TargetSizePreset>).value = preset
            }
            19 -> {
                val vm = arg0 as VideoCompressorViewModel
                val context = arg1 as Context
                // The video list prefers the queued videos; if none are queued it uses the single
                // source video; if that is also missing the list is empty and no compression
                // starts.
                val state = vm._uiState
                (vm.queuedVideos.takeIf { it.isNotEmpty() } ?: state.value.sourceVideo?.let {
                    listOf(
                        element = it,
                    )
                } ?: emptyList()).takeIf { it.isNotEmpty() }?.let {
                    // Captures the current settings into a template so the running job works from
                    // these values even if the UI state changes afterwards.
                    val template = VideoCompressorViewModel.CompressionTemplate(
                        preset = state.value.activePreset,
                        targetSizeMb = state.value.targetSizeMb,
                        videoCodec = state.value.videoCodec,
                        targetResolutionHeight = state.value.targetResolutionHeight,
                        targetFps = state.value.targetFps,
                        removeAudio = state.value.removeAudio,
                        audioBitrate = state.value.audioBitrate,
                        audioVolume = state.value.audioVolume,
                        showBitrate = state.value.showBitrate,
                        useMbps = state.value.useMbps,
                        preserveMetadata = state.value.preserveMetadata,
                        saveMode = state.value.saveMode,
                    )
                    // Cancelling the previous job before launching keeps at most one job
                    // referenced by compressionJob.
                    vm.compressionJob?.cancel()
                    vm.compressionJob = vm.viewModelScope.launch(
                        block = VideoCompressorStartCompression(
                            it,
                            vm,
                            template,
                            context,
                            null,
                        ),
                    )
                }
                Unit
            }
            // Passes the captured path component to the captured callback.
            20 -> (arg0 as (PathComponent) -> Unit).invoke(arg1 as PathComponent)
            21 -> {
                val selectionManager = arg0 as SelectionManager
                val viewModel = arg1 as FileSystemBrowserViewModel
                // Clears the selection before refreshing so no selected entries refer to items the
                // refresh may remove.
                selectionManager.clear()
                viewModel.refresh()
            }
            22 -> {
                val viewModel2 = arg0 as FileSystemBrowserViewModel
                (arg1 as MutableState<Boolean>).value = true
                viewModel2.refresh()
            }
            23 -> {
                val viewModel3 = arg0 as FolderListViewModel
                (arg1 as MutableState<Boolean>).value = true
                viewModel3.refresh()
            }
            // Adds the folder to the selection or removes it, as the selection manager decides.
            24 -> (arg0 as SelectionManager).toggle(
                arg1 as VideoFolder,
            )
            25 -> {
                val viewModel4 = arg0 as JellyfinViewModel
                val category = arg1 as JellyfinSearchCategory
                // Changes only the category and keeps the rest of the UI state, including the
                // query.
                viewModel4._uiState.update {
                    it.copy(
                        category = category,
                    )
                }
                // A blank query skips the search, so switching category with no text only changes
                // the stored category.
                if (viewModel4._uiState.value.searchQuery.isNotBlank()) {
                    viewModel4.performSearch(
                        0L,
                        viewModel4._uiState.value.searchQuery,
                    )
                }
                Unit
            }
            // Switches the music tab on the view model.
            26 -> (arg0 as JellyfinViewModel).setMusicTab(
                arg1 as JellyfinMusicTab,
            )
            27 -> {
                val gridState = arg0 as LazyGridState
                val items = arg1 as List<*>
                // Elvis binds tighter than the comparison, so with no visible items the index is
                // 0; with 40 items and a last visible index of 33 the check is 33 >= 32, which is
                // true, and an empty list always gives false.
                gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 >= items.size - 8 && items.isNotEmpty()
            }
            28 -> {
                val listState = arg0 as LazyListState
                val items2 = arg1 as List<*>
                // Same check as case 27 for a list, with a margin of 5; with 20 items a last
                // visible index of 15 is enough.
                listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 >= items2.size - 5 && items2.isNotEmpty()
            }
            else -> (arg0 as JellyfinViewModel).openDetail(
                (arg1 as ArrayList<JellyfinItem>).first(),
            )
        }
}
