/*
 * Runs one of several actions chosen by classId, casting the receiver held by the base function
 * reference to the type that action needs and calling into it. invoke reads only the receiver and
 * classId; the other constructor arguments go straight to the base class. The actions include
 * shutting down a Room database, dispatching pending Compose focus events, enabling content
 * capture on a view, toggling video-compressor settings through a compare-and-set loop, launching
 * view-model work on the IO dispatcher, and forwarding calls to player, torrent, crash and
 * download screens. A receiver of the wrong type for its branch makes the cast throw
 * ClassCastException.
 */
package androidx.room

import android.net.Uri
import android.os.Build
import android.view.View
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusInvalidationManager
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.platform.coreshims.ContentCaptureSessionCompat
import androidx.core.content.ContextCompat
import androidx.core.os.BuildCompat
import androidx.lifecycle.viewModelScope
import com.torrivex.app.data.network.credentials.AndroidNetworkCredentialKey
import com.torrivex.app.presentation.crash.CrashActivity
import com.torrivex.app.ui.browser.dialogs.VideoCompressionPreset
import com.torrivex.app.ui.browser.dialogs.VideoCompressorUiState
import com.torrivex.app.ui.browser.dialogs.VideoCompressorViewModel
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrViewModel
import com.torrivex.app.ui.cast.castMediaSnapshot
import com.torrivex.app.ui.downloads.QuickDownloadActivity
import com.torrivex.app.ui.player.MPVView
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerActivity
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.torrent.TorrentSelectionViewModel
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CloseBarrierFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val classId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    /**
     * Returns Unit for branches that only have side effects, and the called method's result
     * otherwise; for example, branch 4 returns a content-capture session or null.
     */
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val roomDatabase = receiver as RoomDatabase
                // The scope is cancelled before the connection pool and open helper are closed, so
                // coroutines in that scope stop before their connections go away.
                roomDatabase.coroutineScope.cancel()
                roomDatabase.invalidationTracker
                val connectionManager = roomDatabase.connectionManager
                connectionManager.connectionPool.close()
                // The open helper may be null; the safe call then skips closing it.
                connectionManager.supportOpenHelper?.close()
                Unit
            }
            // Returns whatever the focus target's request call returns.
            1 -> (receiver as FocusableNode).focusTargetNode.requestFocus()
            2 -> (receiver as TextContextMenuDataProvider).data()
            3 -> {
                // Flushes pending focus invalidations: it sends focus states to the queued event
                // nodes, then empties both queues and resets the scheduled flag so that a later
                // invalidation can schedule a flush again.
                val focusInvalidationManager = receiver as FocusInvalidationManager
                val focusTargetNodes = focusInvalidationManager.focusTargetNodes
                val focusEventNodes = focusInvalidationManager.focusEventNodes
                val focusOwner = focusInvalidationManager.focusOwner
                val focusTargetNode2 = focusOwner.activeFocusTargetNode
                // With no active focus target, every queued event node receives Inactive.
                if (focusTargetNode2 == null) {
                    notifyFocusEventNodes(
                        focusEventNodes,
                        FocusStateImpl.Inactive
                    )
                } else {
                    // If the active target is detached, no event node is notified here; the queues
                    // are still cleared below.
                    if (focusTargetNode2.isAttached) {
                        // The target recomputes its focus only if it was itself queued, and this
                        // happens before its state is read on the next line.
                        if (focusTargetNodes.contains(focusTargetNode2)) {
                            focusTargetNode2.invalidateFocus()
                        }
                        val focusStateImpl = focusTargetNode2.focusState
                        if (!focusTargetNode2.node.isAttached) {
                            throw IllegalStateException("visitAncestors called on an unattached node")
                        }
                        var parent: Modifier.Node? = focusTargetNode2.node
                        var layoutNode: LayoutNode? = focusTargetNode2.requireLayoutNode()
                        var countFocusEventModifierNodes = 0
                        // Walk up the ancestors; only the nearest focus target's event nodes get the real state
                        while (layoutNode != null) {
                            // The head's aggregate kind set lets the walk skip a whole layout node
                            // whose modifier chain has none of the masked kinds.
                            if ((layoutNode.nodes.head.aggregateChildKindSet and 5120) != 0) {
                                while (parent != null) {
                                    if ((parent.kindSet and 5120) != 0) {
                                        // The counter grows for each ancestor carrying the 1024
                                        // bit, which the 5120 mask also covers. Example: an event
                                        // node reached while the count is 0 or 1 gets the target's
                                        // real state, and one reached after two such ancestors
                                        // gets ActiveParent.
                                        countFocusEventModifierNodes += if ((parent.kindSet and 1024) != 0) 1 else 0
                                        if (parent is FocusEventModifierNode && focusEventNodes.contains(parent)) {
                                            if (countFocusEventModifierNodes <= 1) {
                                                (parent as FocusEventModifierNode).onFocusEvent(focusStateImpl)
                                            } else {
                                                (parent as FocusEventModifierNode).onFocusEvent(FocusStateImpl.ActiveParent)
                                            }
                                            // Removing a notified node keeps the closing Inactive
                                            // pass from notifying it a second time.
                                            focusEventNodes.remove(parent)
                                        }
                                    }
                                    parent = parent.parent
                                }
                            }
                            // When a modifier chain is used up, the walk continues from the tail
                            // of the parent layout's chain, so ancestors in enclosing layouts are
                            // visited too; a null parent layout ends the loop.
                            layoutNode = layoutNode.parent
                            parent = if (layoutNode != null) layoutNode.nodes.tail else null
                        }
                        // Queued event nodes that are not ancestors of the target are still in the
                        // set and receive Inactive.
                        notifyFocusEventNodes(
                            focusEventNodes,
                            FocusStateImpl.Inactive
                        )
                    }
                }
                // Owner focus is cleared when nothing holds focus or when the root node reports
                // Inactive.
                if (focusOwner.activeFocusTargetNode == null || focusOwner.rootFocusNode.focusState == FocusStateImpl.Inactive) {
                    focusOwner.clearOwnerFocus()
                }
                // Both queues are emptied whichever path ran, including the detached-target path
                // that notified no one.
                focusTargetNodes.clear()
                focusEventNodes.clear()
                focusInvalidationManager.isInvalidationScheduled = false
                Unit
            }
            4 -> {
                val view = receiver as View
                // The content-capture session is fetched only on SDK 29 and above, and the
                // importance flag is set only on SDK 30 and above.
                val i = Build.VERSION.SDK_INT
                if (i >= 30) {
                    BuildCompat.Api30Impl.setImportantForContentCapture(view)
                }
                var impl1: ContentCaptureSessionCompat? = null
                if (i >= 29) {
                    val contentCaptureSession = ContextCompat.getContentCaptureSession(view)
                    if (contentCaptureSession != null) {
                        impl1 = ContentCaptureSessionCompat(contentCaptureSession, view)
                    }
                }
                // Null below SDK 29, or when the view has no capture session.
                impl1
            }
            5 -> {
                (receiver as Runnable).run()
                Unit
            }
            // Branches 6, 8 and 9 make the same call and return its result.
            6 -> (receiver as AndroidNetworkCredentialKey).getOrCreate()
            7 -> {
                (receiver as CrashActivity).finish()
                Unit
            }
            8 -> (receiver as AndroidNetworkCredentialKey).getOrCreate()
            9 -> (receiver as AndroidNetworkCredentialKey).getOrCreate()
            10 -> {
                val videoCompressorViewModel = receiver as VideoCompressorViewModel
                val uiStateFlow = videoCompressorViewModel._uiState
                // Compare-and-set loop: if another writer replaces the state between the read and
                // the set, the loop rereads it and flips the new value, so concurrent changes are
                // not overwritten. Example: a state with showTargetSizePreset false leaves with
                // true, and the same value is written to prefs.
                while (true) {
                    val state = uiStateFlow.value
                    val showTargetSizePreset = !state.showTargetSizePreset
                    videoCompressorViewModel.prefs.edit().putBoolean("show_target_size_preset", showTargetSizePreset).apply()
                    if (uiStateFlow.compareAndSet(state, state.copy(showTargetSizePreset = showTargetSizePreset))) break
                }
                Unit
            }
            11 -> {
                val videoCompressorViewModel = receiver as VideoCompressorViewModel
                // The prompt action runs on the IO dispatcher in viewModelScope, so it ends if
                // that scope is cancelled; invoke returns without waiting. Branches 12 to 14
                // follow the same pattern.
                videoCompressorViewModel.viewModelScope.launch(Dispatchers.IO) {
                    videoCompressorViewModel.pauseCompressionPrompt()
                }
                Unit
            }
            12 -> {
                val videoCompressorViewModel = receiver as VideoCompressorViewModel
                videoCompressorViewModel.viewModelScope.launch(Dispatchers.IO) {
                    videoCompressorViewModel.resumeCompressionPrompt()
                }
                Unit
            }
            13 -> {
                val videoCompressorViewModel = receiver as VideoCompressorViewModel
                videoCompressorViewModel.viewModelScope.launch(Dispatchers.IO) {
                    videoCompressorViewModel.cancelCompressionPrompt()
                }
                Unit
            }
            14 -> {
                val videoCompressorViewModel = receiver as VideoCompressorViewModel
                videoCompressorViewModel.viewModelScope.launch(Dispatchers.IO) {
                    videoCompressorViewModel.confirmCompressionPrompt()
                }
                Unit
            }
            15 -> {
                val videoCompressorViewModel = receiver as VideoCompressorViewModel
                val uiStateFlow = videoCompressorViewModel._uiState
                // Same toggle-and-persist loop as branch 10, stored under the show_bitrate key.
                while (true) {
                    val state = uiStateFlow.value
                    val showBitrate = !state.showBitrate
                    videoCompressorViewModel.prefs.edit().putBoolean("show_bitrate", showBitrate).apply()
                    if (uiStateFlow.compareAndSet(state, state.copy(showBitrate = showBitrate))) break
                }
                Unit
            }
            16 -> {
                val videoCompressorViewModel = receiver as VideoCompressorViewModel
                val uiStateFlow = videoCompressorViewModel._uiState
                // Same loop again, stored under the use_mbps key.
                while (true) {
                    val state = uiStateFlow.value
                    val useMbps = !state.useMbps
                    videoCompressorViewModel.prefs.edit().putBoolean("use_mbps", useMbps).apply()
                    if (uiStateFlow.compareAndSet(state, state.copy(useMbps = useMbps))) break
                }
                Unit
            }
            17 -> {
                val videoCompressorViewModel = receiver as VideoCompressorViewModel
                val uiStateFlow = videoCompressorViewModel._uiState
                // Same loop, stored under the preserve_metadata key.
                while (true) {
                    val state = uiStateFlow.value
                    val preserveMetadata = !state.preserveMetadata
                    videoCompressorViewModel.prefs.edit().putBoolean("preserve_metadata", preserveMetadata).apply()
                    if (uiStateFlow.compareAndSet(state, state.copy(preserveMetadata = preserveMetadata))) break
                }
                Unit
            }
            18 -> {
                // Unlike the other toggles, this one writes nothing to prefs, and it switches the
                // preset to CUSTOM whichever way removeAudio flips.
                val value = (receiver as VideoCompressorViewModel)._uiState
                while (true) {
                    val value2 = value.value as VideoCompressorUiState
                    val removeAudio = !value2.removeAudio
                    var uiState2 = value2.copy(
                        removeAudio = removeAudio,
                        preset = VideoCompressionPreset.CUSTOM
                    )
                    // Settings are derived again from the current target size only when audio is
                    // kept; turning removeAudio on leaves the other fields as copied.
                    if (!uiState2.removeAudio) {
                        uiState2 = uiState2.autoAdjust(uiState2.targetSizeMb)
                    }
                    // If another writer won the race, the whole copy, including the
                    // auto-adjustment, is rebuilt from the fresh state.
                    if (value.compareAndSet(value2, uiState2)) break
                }
                Unit
            }
            19 -> {
                val videoCompressorViewModel = receiver as VideoCompressorViewModel
                val uiStateFlow = videoCompressorViewModel._uiState
                // Same loop, stored under the show_storage_saved key.
                while (true) {
                    val state = uiStateFlow.value
                    val showStorageSaved = !state.showStorageSaved
                    videoCompressorViewModel.prefs.edit().putBoolean("show_storage_saved", showStorageSaved).apply()
                    if (uiStateFlow.compareAndSet(state, state.copy(showStorageSaved = showStorageSaved))) break
                }
                Unit
            }
            20 -> {
                (receiver as SeerrViewModel).closeConnectionDialog()
                Unit
            }
            21 -> {
                (receiver as SeerrViewModel).disconnect()
                Unit
            }
            22 -> {
                (receiver as SeerrViewModel).closeDetail()
                Unit
            }
            23 -> {
                val torrentSelectionViewModel = receiver as TorrentSelectionViewModel
                val selectionInput = torrentSelectionViewModel.input
                // Reloads only when an earlier input is held; with a null input nothing happens.
                if (selectionInput != null) {
                    torrentSelectionViewModel.load(selectionInput)
                }
                Unit
            }
            24 -> {
                (receiver as QuickDownloadActivity).finish()
                Unit
            }
            // Branches 25 to 27 return the result of the MPVView call.
            25 -> (receiver as MPVView).initOptions()
            26 -> (receiver as MPVView).postInitOptions()
            27 -> (receiver as MPVView).observeProperties()
            // Any classId not listed above, including negative values and values above 28, lands
            // in the else branch and needs a PlayerViewModel receiver.
            28 -> (receiver as PlayerActivity).castMediaSnapshot()
            else -> (receiver as PlayerViewModel).pause()
        }
    }

    /**
     * Sends one state to every node still in the set without removing any of them; the caller
     * clears the set once the flush is done.
     */
    private fun notifyFocusEventNodes(
        focusEventNodes: MutableScatterSet<FocusEventModifierNode>,
        focusState: FocusStateImpl
    ) {
        focusEventNodes.forEach { it.onFocusEvent(focusState) }
    }
}
