/*
 * Keeps eleven captured values in fields whose meaning depends on classId, and draws one page for
 * a given page index. One constructor takes a VideoCompressorUiState and ten functions and stores
 * whatever classId it is given. For classId 0 or 1, invoke maps the page to the presets, video or
 * audio tab and gives each tab the state and a subset of the functions. The other constructor
 * takes lists, scroll states and collaborators and always sets classId 2. With classId 2, invoke
 * picks the audio or video list through MediaLibraryType and shows either an empty-state box or
 * RecentItemsContent. In every mode p2 is the page, p3 the composer and p4 the change flags; p1 is
 * never read.
 */
package com.torrivex.app.ui.browser.dialogs

import android.content.Context
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.navigation3.runtime.NavBackStack
import com.jcraft.jsch.`ProxyHTTP$$ExternalSyntheticOutline0`
import com.torrivex.app.R
import com.torrivex.app.preferences.MediaLibraryType
import com.torrivex.app.ui.browser.recentlyplayed.RecentItemsContent
import com.torrivex.app.ui.browser.recentlyplayed.RecentlyPlayedViewModel
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.browser.states.EmptyStateKt.EmptyState
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.controls.PlayerControlsLambda4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InterruptibleBlock

/**
 * Pager page content. Class ids 0 and 1 show the compressor tabs (presets, video, audio);
 * class id 2 shows the recently played audio or video items.
 */
@Suppress("UNCHECKED_CAST")
class VideoCompressorOverlayLambda116 : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * classId selects the invoke branch. Any value other than 0 or 1 takes the recently played
     * branch, which casts the fields to lists and scroll states, so the function constructor must
     * be given 0 or 1.
     */
    val classId: Int
    /**
     * Each field holds one value from whichever constructor ran. The part of the name before "Or"
     * is its role for classId 0 and 1, and the part after it is its role for classId 2; invoke
     * casts it back to the type its branch expects.
     */
    val uiStateOrAudioItems: Any?
    val presetsActionOrVideoItems: Any?
    val sharedActionOrAudioListState: Any?
    val presetsExtraActionOrVideoListState: Any?
    val presetsLastActionOrAudioGridState: Any?
    val videoActionOrVideoGridState: Any?
    val videoExtraActionOrSelectionManager: Any?
    val videoLastActionOrScope: Any?
    val audioActionOrBackStack: Any?
    val audioExtraActionOrViewModel: Any?
    val audioLastActionOrContext: Any?

    constructor(
        audioItems: List<*>,
        videoItems: List<*>,
        audioListState: LazyListState,
        videoListState: LazyListState,
        audioGridState: LazyGridState,
        videoGridState: LazyGridState,
        selectionManager: SelectionManager,
        scope: CoroutineScope,
        viewModel: RecentlyPlayedViewModel,
        context: Context,
        backStack: NavBackStack<*>,
    ) {
        // This is fixed at 2, so values stored by this constructor are always read by the recently
        // played branch, whose casts match them.
        classId = 2
        uiStateOrAudioItems = audioItems
        presetsActionOrVideoItems = videoItems
        sharedActionOrAudioListState = audioListState
        presetsExtraActionOrVideoListState = videoListState
        presetsLastActionOrAudioGridState = audioGridState
        videoActionOrVideoGridState = videoGridState
        videoExtraActionOrSelectionManager = selectionManager
        videoLastActionOrScope = scope
        audioExtraActionOrViewModel = viewModel
        audioLastActionOrContext = context
        audioActionOrBackStack = backStack
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val unit = Unit
        when (classId) {
            0 -> {
                val state = uiStateOrAudioItems as VideoCompressorUiState
                val presetsAction = presetsActionOrVideoItems as Function1<Any?, Unit>
                val sharedAction = sharedActionOrAudioListState as Function1<Any?, Unit>
                val presetsExtraAction = presetsExtraActionOrVideoListState as Function1<Any?, Unit>
                val presetsLastAction = presetsLastActionOrAudioGridState as Function1<Any?, Unit>
                val videoAction = videoActionOrVideoGridState as Function1<Any?, Unit>
                val videoExtraAction = videoExtraActionOrSelectionManager as Function1<Any?, Unit>
                val videoLastAction = videoLastActionOrScope as Function1<Any?, Unit>
                val audioAction = audioActionOrBackStack as Function0<Unit>
                val audioExtraAction = audioExtraActionOrViewModel as Function1<Any?, Unit>
                val audioLastAction = audioLastActionOrContext as Function1<Any?, Unit>
                val page = p2 as Int
                val composer = p3 as GapComposer
                val changed = p4 as Int
                // If neither page bit (0x30) is set in changed, the page is compared here: 32 is
                // OR'd in when it differs from the last composition and 16 when it matches. If a
                // bit is already set, changed is kept as is. For example, changed 0 with an
                // unchanged page gives dirty 16.
                val dirty = if ((changed and 0x30) == 0) changed or (if (composer.changed(page)) 32 else 16) else changed
                // The second argument is false only when dirty and 0x91 equals 144, meaning bits
                // 128 and 16 are set and bit 1 is clear. In the example above, dirty 16 masks to
                // 16, so it is true.
                if (composer.shouldExecute(dirty and 1, (dirty and 0x91) != 144)) {
                    // Page 0 shows presets, page 1 shows video, and every other index, including
                    // negative ones, shows the audio tab. Each tab sits in its own replace group,
                    // so changing the page replaces the subtree instead of reusing the previous
                    // tab's slots.
                    if (page != 0) {
                        if (page != 1) {
                            composer.startReplaceGroup(-598002997)
                            // The audio tab is the only one given the zero-argument function,
                            // audioAction.
                            CompressorAudioTab(state, audioAction, audioExtraAction, audioLastAction, composer, 8)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-598006613)
                            // sharedAction goes to both the presets and the video tab, so both
                            // tabs call the same function.
                            CompressorVideoTab(state, sharedAction, videoAction, videoExtraAction, videoLastAction, composer, 8)
                            composer.end(false)
                        }
                    } else {
                        composer.startReplaceGroup(-598017077)
                        CompressorPresetsTab(state, presetsAction, sharedAction, presetsExtraAction, presetsLastAction, composer, 8)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // The page mapping and arguments are the same as for classId 0; only the replace-group
            // keys differ.
            1 -> {
                val state = uiStateOrAudioItems as VideoCompressorUiState
                val presetsAction = presetsActionOrVideoItems as Function1<Any?, Unit>
                val sharedAction = sharedActionOrAudioListState as Function1<Any?, Unit>
                val presetsExtraAction = presetsExtraActionOrVideoListState as Function1<Any?, Unit>
                val presetsLastAction = presetsLastActionOrAudioGridState as Function1<Any?, Unit>
                val videoAction = videoActionOrVideoGridState as Function1<Any?, Unit>
                val videoExtraAction = videoExtraActionOrSelectionManager as Function1<Any?, Unit>
                val videoLastAction = videoLastActionOrScope as Function1<Any?, Unit>
                val audioAction = audioActionOrBackStack as Function0<Unit>
                val audioExtraAction = audioExtraActionOrViewModel as Function1<Any?, Unit>
                val audioLastAction = audioLastActionOrContext as Function1<Any?, Unit>
                val page = p2 as Int
                val composer = p3 as GapComposer
                val changed = p4 as Int
                val dirty = if ((changed and 0x30) == 0) changed or (if (composer.changed(page)) 32 else 16) else changed
                if (composer.shouldExecute(dirty and 1, (dirty and 0x91) != 144)) {
                    if (page != 0) {
                        if (page != 1) {
                            composer.startReplaceGroup(-1596866256)
                            CompressorAudioTab(state, audioAction, audioExtraAction, audioLastAction, composer, 8)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-1596869808)
                            CompressorVideoTab(state, sharedAction, videoAction, videoExtraAction, videoLastAction, composer, 8)
                            composer.end(false)
                        }
                    } else {
                        composer.startReplaceGroup(-1596879836)
                        CompressorPresetsTab(state, presetsAction, sharedAction, presetsExtraAction, presetsLastAction, composer, 8)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // This is a var because it starts as the audio list and is replaced by the video
                // list below whenever the page is not Audio.
                var items = uiStateOrAudioItems as List<Any?>
                val videoItems = presetsActionOrVideoItems as List<Any?>
                val audioListState = sharedActionOrAudioListState as LazyListState
                val videoListState = presetsExtraActionOrVideoListState as LazyListState
                val audioGridState = presetsLastActionOrAudioGridState as LazyGridState
                val videoGridState = videoActionOrVideoGridState as LazyGridState
                val selectionManager = videoExtraActionOrSelectionManager as SelectionManager
                val scope = videoLastActionOrScope as CoroutineScope
                val viewModel = audioExtraActionOrViewModel as RecentlyPlayedViewModel
                val context = audioLastActionOrContext as Context
                val backStack = audioActionOrBackStack as NavBackStack<*>
                val page = p2 as Int
                val composer = p3 as GapComposer
                val changed = p4 as Int
                val dirty = if ((changed and 0x30) == 0) changed or (if (composer.changed(page)) 32 else 16) else changed
                if (composer.shouldExecute(dirty and 1, (dirty and 0x91) != 144)) {
                    // getOrNull returns null for a page outside the enum's range, and that null
                    // counts as Video. For example, an index equal to the number of entries shows
                    // video items. Only a page that maps exactly to Audio shows audio items.
                    val mediaType = MediaLibraryType.entries.getOrNull(page)
                    val isAudio = (mediaType ?: MediaLibraryType.Video) == MediaLibraryType.Audio
                    if (!isAudio) {
                        items = videoItems
                    }
                    // The list and grid states are chosen by the same flag, so audio and video
                    // each keep their own scroll position.
                    val activeListState = if (isAudio) audioListState else videoListState
                    val activeGridState = if (isAudio) audioGridState else videoGridState
                    // The empty check runs on the list already chosen for this page. An empty
                    // audio list therefore shows the empty state even when video items exist.
                    if (items.isEmpty()) {
                        composer.startReplaceGroup(-718243406)
                        // Centred box holding the empty-state message
                        val element = SizeKt.FillWholeMaxSize
                        val policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                        // The key hash, the current composition locals and the materialized
                        // modifier are all gathered before the node is opened, because they are
                        // written into it below.
                        val hashCode = composer.compositeKeyHashCode.hashCode()
                        val localMap = composer.currentCompositionLocalScope()
                        val modifier = ZIndexModifierKt.materializeModifier(composer, element)
                        // While the composer is inserting, on first composition of this group, a
                        // new LayoutNode is created. Otherwise the existing node is reused through
                        // useNode.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(LayoutNode.Constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
                        Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                        Updater.reconcile_impl(composer)
                        Updater.set_impl(composer, modifier, ComposeUiNode.SetModifier)
                        // The history icon is used for both media types; only the message changes.
                        val icon: AppIcon = Icons.Shared.History
                        val groupKey: Int
                        val messageRes: Int
                        // The branch picks both the message resource and the group key passed with
                        // it to the text lookup, so the audio and video messages sit in separate
                        // groups.
                        if (isAudio) {
                            groupKey = 1715759084
                            messageRes = R.string.ui_no_audio_found
                        } else {
                            groupKey = 1715852673
                            messageRes = R.string.ui_no_recently_played_videos
                        }
                        // The third argument is the same literal for audio and video; only the
                        // second depends on the media type.
                        EmptyState(
                            icon,
                            `ProxyHTTP$$ExternalSyntheticOutline0`.m(composer, groupKey, messageRes, composer, false),
                            "Items you play will appear here",
                            null,
                            composer,
                            384,
                            8,
                        )
                        // end(true) closes the node opened by startReusableNode, then end(false)
                        // closes this branch's replace group. The closes must come in the reverse
                        // order of the opens.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-717625142)
                        // On Booleans, or does not short-circuit, so all three changedInstance
                        // checks run every time. The play handler is rebuilt when scope, viewModel
                        // or context is a different instance, or on first composition.
                        val invalid = composer.changedInstance(scope) or composer.changedInstance(viewModel) or composer.changedInstance(context)
                        var playItem = composer.rememberedValue()
                        val empty = Composer.Empty
                        if (invalid || playItem === empty) {
                            playItem = PlayerControlsLambda4(scope, viewModel, context, 8)
                            composer.updateRememberedValue(playItem)
                        }
                        val onPlayItem = playItem as Function1<Any?, Unit>
                        // The two-argument callback is remembered on its own and rebuilt only when
                        // backStack is a different instance. A new scope, viewModel or context
                        // does not replace it.
                        val backStackChanged = composer.changedInstance(backStack)
                        var navigate = composer.rememberedValue()
                        if (backStackChanged || navigate === empty) {
                            navigate = InterruptibleBlock(backStack, null, 4)
                            composer.updateRememberedValue(navigate)
                        }
                        val onNavigate = navigate as Function2<Any?, Any?, Any?>
                        // Selection mode is read while composing and passed as a plain Boolean,
                        // alongside the manager itself.
                        val inSelectionMode = selectionManager.isInSelectionMode
                        RecentItemsContent(items, selectionManager, onPlayItem, onNavigate, Modifier, inSelectionMode, isAudio, activeListState, activeGridState, composer, 24576)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }

    constructor(
        state: VideoCompressorUiState,
        presetsAction: Function1<*, *>,
        sharedAction: Function1<*, *>,
        presetsExtraAction: Function1<*, *>,
        presetsLastAction: Function1<*, *>,
        videoAction: Function1<*, *>,
        videoExtraAction: Function1<*, *>,
        videoLastAction: Function1<*, *>,
        audioAction: Function0<*>,
        audioExtraAction: Function1<*, *>,
        audioLastAction: Function1<*, *>,
        classId: Int,
    ) {
        this.classId = classId
        uiStateOrAudioItems = state
        presetsActionOrVideoItems = presetsAction
        sharedActionOrAudioListState = sharedAction
        presetsExtraActionOrVideoListState = presetsExtraAction
        presetsLastActionOrAudioGridState = presetsLastAction
        videoActionOrVideoGridState = videoAction
        videoExtraActionOrSelectionManager = videoExtraAction
        videoLastActionOrScope = videoLastAction
        audioActionOrBackStack = audioAction
        audioExtraActionOrViewModel = audioExtraAction
        audioLastActionOrContext = audioLastAction
    }
}
