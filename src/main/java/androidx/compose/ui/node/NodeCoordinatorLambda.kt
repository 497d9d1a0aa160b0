/*
 * Packs thirty small no-argument callbacks into one function object. Each instance holds up to
 * three captured values and an integer tag. invoke() casts the captured values to the types the
 * tagged branch expects, then runs that branch. The lower tags handle layout and runtime work:
 * they recompute a graphics layer's shape, clip and outline, settle bring-into-view requests,
 * build lazy list and pager content, and assemble a composition stack trace. The higher tags drive
 * app screens, sheets and dialogs. Branches share no state, and any tag outside 0 to 28 runs the
 * final branch, so each tag must be paired with captured values of the matching types.
 */
package androidx.compose.ui.node

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.collection.MutableScatterMap
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.internal.throwIllegalStateException
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerLayoutIntervalContent
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.material3.`BottomSheetKt$BottomSheetImpl$6$1$1$1$1`
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.TooltipStateImpl
import androidx.compose.material3.ripple.`RippleNode$onAttach$1`
import androidx.compose.runtime.DerivedSnapshotState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.composer.gapbuffer.GapAnchor
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext
import androidx.compose.runtime.internal.AtomicInt
import androidx.compose.runtime.internal.AwaiterQueue
import androidx.compose.runtime.tooling.ComposeStackTrace
import androidx.compose.runtime.tooling.ComposeStackTraceFrame
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Ruler
import androidx.compose.ui.layout.RulerScope
import androidx.compose.ui.layout.VerticalRuler
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.`ViewCompositionStrategy$DisposeOnDetachedFromWindow$installFor$listener$1`
import androidx.compose.ui.platform.`ViewCompositionStrategy$DisposeOnDetachedFromWindowOrReleasedFromPool$$ExternalSyntheticLambda0`
import androidx.compose.ui.unit.IntSize
import androidx.core.view.buildTrace
import androidx.navigation3.scene.Scene
import androidx.room.getPoolingContainerListenerHolder
import com.torrivex.app.AppOnCreateCoroutine
import com.torrivex.app.MainActivityLambda9
import com.torrivex.app.MainActivityOnCreateCoroutine
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.seerr.JellyseerrRequest
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.preferences.MediaLibraryType
import com.torrivex.app.presentation.crash.CrashActivity
import com.torrivex.app.ui.browser.dialogs.VideoCompressorViewModel
import com.torrivex.app.ui.browser.filesystem.FileSystemBrowserViewModel
import com.torrivex.app.ui.browser.jellyfin.JellyfinUiState
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.jellyfin.seerr.ResolutionOption
import com.torrivex.app.ui.browser.medialibrary.MediaLibraryViewModel
import com.torrivex.app.ui.browser.music.MusicAlbum
import com.torrivex.app.ui.browser.music.MusicLibraryViewModel
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.browser.videolist.VideoListScreenContentCoroutine
import com.torrivex.app.ui.mediainfo.MediaInfoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Ref
import org.fenrorio.ApplyCaseFoldArg
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap as UnsetAddrList
import org.jsoup.helper.Validate

// Several merged lambdas; classId selects which body runs.
class `NodeCoordinator$$ExternalSyntheticLambda5`(
    val field1: Any?,
    val field2: Any?,
    val field3: Any?,
    val classId: Int
) : () -> Any? {

    /**
     * Builds an instance tagged 6, so invoke() assigns state as the sheet's show spec and
     * hideState as its hide spec.
     */
    constructor(sheetState: SheetState, state: FiniteAnimationSpec<Float>, settleState: FiniteAnimationSpec<Float>, hideState: FiniteAnimationSpec<Float>) : this(
        field1 = sheetState,
        field2 = state,
        field3 = hideState,
        classId = 6
    )

    /**
     * Returns Unit from branches that only act. Branches that compute something return it: an item
     * provider, pager content, a rectangle or null, true, a stack trace, or a triple.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                // field1 is the layer block, field2 the coordinator that caches the last results,
                // and field3 receives whether the outline bounds changed.
                val state = field1 as Function1<GraphicsLayerScope, Unit>
                val coordinator = field2 as NodeCoordinator
                val booleanRef = field3 as Ref.BooleanRef
                
                // The block fills a single static scope, so the shape, clip and size are read only
                // after the block has run.
                val layerScope = NodeCoordinator.graphicsLayerScope
                state.invoke(layerScope)
                // These compare against the shape and clip stored by the previous run of this
                // branch, which are updated only when something changed.
                val shapeChanged = coordinator.lastShape != layerScope.shape
                val clipChanged = coordinator.lastClip != layerScope.clip
                
                // The outline is rebuilt on every run, even when the shape is unchanged, so a new
                // size, layout direction or density still shows up as a bounds change.
                val outline = layerScope.shape.createOutline(
                    layerScope.size,
                    layerScope.layoutDirection,
                    layerScope.graphicsDensity
                )
                layerScope.outline = outline
                
                // The flag is written on every run, whether or not the shape or clip checks below
                // fire.
                val boundsChanged = coordinator.graphicsOutlineBoundsCache != outline?.bounds
                booleanRef.element = boundsChanged
                
                // When none of the three checks changed, the cached shape, clip and bounds are
                // left untouched.
                if (shapeChanged || clipChanged || boundsChanged) {
                    coordinator.lastShape = layerScope.shape
                    coordinator.lastClip = layerScope.clip
                    
                    // A missing outline is cached as Rect.Zero, not as null.
                    val bounds = layerScope.outline?.bounds ?: Rect.Zero
                    coordinator.graphicsOutlineBoundsCache = bounds
                    
                    val outlineBounds = layerScope.outline?.bounds
                    val roundedRect = if (outlineBounds != null) {
                        // The outline bounds are snapped to an integer rectangle and converted
                        // back to floats, so lastOutlineBounds only ever holds whole-number edges.
                        val intRect = Validate.roundToIntRect(outlineBounds)
                        Rect(
                            intRect.left.toFloat(),
                            intRect.top.toFloat(),
                            intRect.right.toFloat(),
                            intRect.bottom.toFloat()
                        )
                    } else {
                        Rect.Zero
                    }
                    coordinator.lastOutlineBounds = roundedRect
                    
                    // Semantics are invalidated only after the block has run once before, so the
                    // very first run never invalidates. After that, a clip toggle always
                    // invalidates, but a shape change does so only while clipping is on.
                    if (coordinator.wasLayerBlockInvoked && (clipChanged || (coordinator.lastClip && shapeChanged))) {
                        coordinator.layoutNode.invalidateSemantics()
                    }
                }
                
                // Set after the checks above, so the first run sees false and skips semantics
                // invalidation.
                coordinator.wasLayerBlockInvoked = true
                return Unit
            }
            1 -> {
                val requester = field1 as ContentInViewNode
                val prevScrollDelta = field2 as UpdatableAnimationState
                val spec = field3 as BringIntoViewSpec
                
                // Works from the end of beyondBoundsItems backwards. Each request whose bounds
                // pass isMaxVisible, or whose bounds are null, is resumed; the loop stops at the
                // first request that fails.
                while (true) {
                    val bringIntoViewRequests = requester.bringIntoViewRequests.beyondBoundsItems
                    if (bringIntoViewRequests.isEmpty()) {
                        break
                    }
                    // Reads the last entry without removing it, because a request that fails the
                    // visibility check must stay queued.
                    val topRequest = bringIntoViewRequests.last()
                    val bounds = topRequest.currentBounds.invoke()
                    if (bounds != null) {
                        val maxBound = requester.isMaxVisible(bounds)
                        if (!maxBound) {
                            break
                        }
                    }
                    // Re-reads the list and removes the same last entry examined above, then
                    // resumes its continuation with success.
                    val requests = requester.bringIntoViewRequests.beyondBoundsItems
                    requests.removeAt(requests.size - 1).continuation.resumeWith(Result.success(Unit))
                }
                
                // Focus tracking ends as soon as the focused rectangle passes the same visibility
                // check; a null rectangle keeps tracking on.
                if (requester.trackingFocusedChild) {
                    val bounds = requester.getFocusedRect.invoke()
                    if (bounds != null && requester.isMaxVisible(bounds)) {
                        requester.trackingFocusedChild = false
                    }
                }
                
                // The scroll delta is recomputed after the queue has been trimmed, with 0L as the
                // second argument, and stored into the animation state.
                prevScrollDelta.value = requester.calculateScrollDelta(spec, 0L)
                return Unit
            }
            2 -> {
                val nonScrollableStateState = field1 as DerivedSnapshotState<Any?>
                val lazyListState = field2 as LazyListState
                val itemScopeImpl = field3 as LazyItemScopeImpl
                
                // Branch 2 reads the current interval content and nearest range at invoke time and
                // returns a fresh provider on every call, without caching it.
                val nonScrollableState = nonScrollableStateState.value as LazyListIntervalContent
                val intRangeState = lazyListState.scrollPosition.nearestRangeState
                val intRange = intRangeState.value
                // The key-index map is built from the current range together with the same content
                // that is passed to the provider.
                val nearestRange = UnsetAddrList(intRange, nonScrollableState)
                
                return LazyListItemProviderImpl(
                    lazyListState,
                    nonScrollableState,
                    itemScopeImpl,
                    nearestRange
                )
            }
            3 -> {
                val rv = field1 as MutableState<Any?>
                val layout = field2 as MutableState<Any?>
                val itemCount = field3 as Function0<Int>
                
                // Branch 3 reads the content and layout lambdas from their states and calls the
                // count supplier at invoke time, so the pager content reflects the latest values.
                val rvVal = rv.value as Function4<androidx.compose.foundation.pager.PagerScope, Int, androidx.compose.runtime.Composer?, Int, Unit>
                val layoutVal = layout.value as Function1<androidx.compose.foundation.pager.PagerScope, Unit>
                val count = itemCount.invoke()
                return PagerLayoutIntervalContent(rvVal, layoutVal, count)
            }
            4 -> {
                val requester = field1 as BringIntoViewResponderNode
                val layoutCoordinates = field2 as NodeCoordinator
                val dstRect = field3 as MainActivityLambda9

                // Returns null when the local rectangle cannot be computed; in that case the
                // responder is not consulted.
                val termSizeRect = BringIntoViewResponderNode.`bringIntoView$localRect`(requester, layoutCoordinates, dstRect)
                if (termSizeRect != null) {
                    val responder = requester.responder
                    val incomingRect = termSizeRect
                    // A viewport size of (-1, -1) is treated as not yet placed and raises the
                    // error below instead of producing a rectangle.
                    if (responder.viewportSize == IntSize(-1, -1)) {
                        throwIllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // The offset is computed against viewport origin 0L, using the viewport size
                    // or zero.
                    val viewportSize = responder.viewportSizeOrZero
                    val viewportOrigin = 0L
                    val relocationOffset = responder.relocationOffset(incomingRect, viewportSize, viewportOrigin)
                    // The rectangle moves opposite to the offset. For example, a rectangle with
                    // top 100 and an offset with y 30 ends with top 70.
                    return incomingRect.translate(-relocationOffset)
                }
                return null
            }
            5 -> {
                val sheetState = field1 as SheetState
                val scope = field2 as CoroutineScope
                val targetSheetState = field3 as SheetState
                // Branch 5 launches the expand coroutine only when the sheet's confirmValueChange
                // accepts Expanded, and it returns true either way.
                if (sheetState.confirmValueChange.invoke(SheetValue.Expanded)) {
                    scope.launch(block = `BottomSheetKt$BottomSheetImpl$6$1$1$1$1`(targetSheetState, null, 4))
                }
                return true
            }
            6 -> {
                val state = field1 as SheetState
                val motionSpec = field2 as FiniteAnimationSpec<Float>
                val float = field3 as FiniteAnimationSpec<Float>
                // Branch 6 only assigns the two specs and runs no animation.
                state.showMotionSpec = motionSpec
                state.hideMotionSpec = float
                return Unit
            }
            7 -> {
                val tip = field1 as TooltipStateImpl
                val coroutineScope = field2 as CoroutineScope
                val state = field3 as MutableState<Boolean>
                // Branch 7 acts only while the tooltip is visible: it launches the coroutine and
                // clears the flag. When the tooltip is hidden, both are skipped.
                if (tip.isVisible) {
                    coroutineScope.launch(block = MainActivityOnCreateCoroutine(tip, null, 2))
                    state.value = false
                }
                return Unit
            }
            8 -> {
                val anchor = field1 as GapAnchor?
                val slotTable = field2 as SlotWriter
                val state = field3 as OperationErrorContext
                if (anchor != null) {
                    // When an anchor is given, the writer advances by the gap between the anchor's
                    // index and its current group, so the trace below starts from the anchor's
                    // group. A null anchor leaves the writer where it stands.
                    slotTable.advanceBy(slotTable.anchorIndex(anchor) - slotTable.currentGroup)
                }
                // The composition frames are collected from whatever group the writer is now on.
                val composeFrames = buildTrace(slotTable, null, slotTable.currentGroup, null)
                
                // Null when no composition frames were produced; the operation frames are then
                // used unchanged.
                val groupOffset = composeFrames.lastOrNull()?.groupOffset
                
                val opFrames = state.buildStackTrace(groupOffset)
                // The first operation frame is replaced by a frame that keeps its groupKey but
                // takes the last composition frame's offset. For example, with that offset at 5
                // and operation frames [A, B], the result is [A with offset 5, B].
                val finalOpFrames = if (groupOffset != null && opFrames.isNotEmpty()) {
                    val firstFrame = opFrames.first()
                    val restFrames = opFrames.drop(1)
                    listOf(ComposeStackTraceFrame(firstFrame.groupKey, null, groupOffset)) + restFrames
                } else {
                    opFrames
                }
                // Composition frames come first and operation frames follow, and the
                // source-information setting is taken from the error context.
                return ComposeStackTrace(composeFrames + finalOpFrames, state.sourceInformationEnabled)
            }
            9 -> {
                val awaiter = field1 as AwaiterQueue.Awaiter
                val state = field2 as ApplyCaseFoldArg
                val generationRef = field3 as Ref.IntRef
                // Branch 9 cancels the awaiter before updating the counter, so the counter changes
                // only after the cancel call has returned.
                awaiter.cancel()
                val ascCc = state.ascCc as AtomicInt
                val offset = generationRef.element
                // Decrement only while the generation bits still match.
                while (true) {
                    val expect = ascCc.get()
                    // When the bits shifted down by 27 and masked with 0xF differ from the
                    // captured value, the same value is written back, so the compare-and-set still
                    // succeeds and the branch returns without changing anything.
                    val updated = if ((expect ushr 27 and 0xF) == offset) expect - 1 else expect
                    // A false result means another thread changed the counter after the read, so
                    // the loop reads it again and retries.
                    val memoryValidate = ascCc.compareAndSet(expect, updated)
                    if (memoryValidate) {
                        return Unit
                    }
                }
            }
            10 -> {
                val state = field1 as Function2<RulerScope, VerticalRuler, Unit>
                val raw = field2 as Ref.ObjectRef<Placeable?>
                val state1 = field3 as VerticalRuler
                // The reference must hold a LookaheadCapablePlaceable when the branch runs; it is
                // read at invoke time, not at capture time.
                val placeable = raw.element as LookaheadCapablePlaceable
                val rulerScopes = placeable._rulerScopes
                // The ruler-scope map is created on first use and stored on the placeable, so
                // later calls reuse it.
                val finalRulerScopes = rulerScopes ?: run {
                    val createMap = MutableScatterMap<Ruler, LookaheadCapablePlaceable.ResettableRulerScope>()
                    placeable._rulerScopes = createMap
                    createMap
                }
                // One scope is kept per ruler and reused across calls, and it is created only for
                // a ruler not yet in the map.
                var rulerScope = finalRulerScopes[state1]
                if (rulerScope == null) {
                    rulerScope = LookaheadCapablePlaceable.ResettableRulerScope(placeable)
                    finalRulerScopes[state1] = rulerScope
                }
                
                // The flag is reset before the block runs, so afterwards it reflects only accesses
                // made during this call.
                rulerScope.coordinatesAccessed = false
                state.invoke(rulerScope, state1)
                return Unit
            }
            11 -> {
                val view = field1 as AbstractComposeView
                val listener = field2 as `ViewCompositionStrategy$DisposeOnDetachedFromWindow$installFor$listener$1`
                val lambda = field3 as `ViewCompositionStrategy$DisposeOnDetachedFromWindowOrReleasedFromPool$$ExternalSyntheticLambda0`
                
                // Branch 11 removes both the attach-state listener and the pooling-container
                // listener, so neither one fires again for this view.
                view.removeOnAttachStateChangeListener(listener)
                getPoolingContainerListenerHolder(view).listeners.remove(lambda)
                return Unit
            }
            12 -> {
                val list = field1 as List<Any?>
                val scene = field2 as Scene<Nothing>
                val state = field3 as Function0<Unit>
                val size = list.size
                val removedSize = scene.previousEntries.size
                // Calls the callback once for each entry beyond previousEntries. For example, 5
                // entries against 3 previous ones gives 2 calls, and a list no longer than
                // previousEntries gives none.
                for (i in 0 until size - removedSize) {
                    state.invoke()
                }
                return Unit
            }
            13 -> {
                val state = field1 as Function1<String, Unit>
                val subtitle = field2 as String
                val state1 = field3 as MutableState<Boolean>
                // Branch 13 closes the dialog flag before handing the subtitle to the callback.
                state1.value = false
                state.invoke(subtitle)
                return Unit
            }
            14 -> {
                val draggableState = field1 as AnchoredDraggableState<SheetValue>
                val state = field2 as MutableState<Boolean>
                val state1 = field3 as MutableState<Float>
                val anchorsList = draggableState.anchors
                // Branch 14 returns a triple of the flag, the float and the anchor count, all read
                // at invoke time.
                return Triple(state.value, state1.value, anchorsList.size)
            }
            15 -> {
                val scope = field1 as CoroutineScope
                val activity = field2 as CrashActivity
                val state = field3 as MutableState<Boolean>
                // Branch 15 launches on the IO dispatcher with the activity and the flag, using
                // variant 27.
                scope.launch(Dispatchers.IO, block = `RippleNode$onAttach$1`(
                    activity,
                    state,
                    null,
                    27
                ))
                return Unit
            }
            16 -> {
                val scope = field1 as CoroutineScope
                val state = field2 as String
                val text = field3 as CrashActivity
                // Branch 16 also launches on the IO dispatcher, this time with the string and the
                // activity, using variant 28.
                scope.launch(Dispatchers.IO, block = `RippleNode$onAttach$1`(
                    state,
                    text,
                    null,
                    28
                ))
                return Unit
            }
            17 -> {
                val state = field1 as Function1<Any?, Unit>
                val param = field2
                val callback = field3 as Function0<Unit>
                // The first callback receives the value before the second callback runs.
                state.invoke(param)
                callback.invoke()
                return Unit
            }
            18 -> {
                val state = field1 as VideoCompressorViewModel
                val context = field2 as Context
                val list = field3 as List<Any>
                // The session is reset before the new videos are loaded, so loading starts from a
                // cleared session.
                state.resetSession()
                state.loadVideos(context, list)
                return Unit
            }
            19 -> {
                val state = field1 as MutableState<Boolean>
                val manager = field2 as SelectionManager
                val browserViewModel = field3 as FileSystemBrowserViewModel
                // Branch 19 hides the flag, clears the selection, and then refreshes the browser.
                state.value = false
                manager.clear()
                browserViewModel.refresh()
                return Unit
            }
            20 -> {
                val videoList = field1 as List<Video?>
                val context2 = field2 as Context
                val selectionManager = field3 as SelectionManager
                // Only the first video is used. When the list is empty or its first entry is null,
                // nothing happens and the selection is kept.
                val video = videoList.firstOrNull()
                if (video != null) {
                    val intent = Intent(context2, MediaInfoActivity::class.java)
                    intent.setAction(Intent.ACTION_VIEW)
                    intent.setData(video.uri)
                    context2.startActivity(intent)
                    // The selection is cleared only after the media info screen has been started.
                    selectionManager.clear()
                }
                return Unit
            }
            21 -> {
                val state = field1 as CoroutineScope
                val manager = field2 as SelectionManager
                val fsBrowserPreferences = field3 as FoldersPreferences
                // Branch 21 launches variant 26 with the selection manager and the folder
                // preferences.
                state.launch(block = AppOnCreateCoroutine(manager, fsBrowserPreferences, null, 26))
                return Unit
            }
            22 -> {
                val state = field1 as JellyfinViewModel
                val context = field2 as Context
                val selectionManager = field3 as SelectionManager
                // The selected items are read when the branch runs, not when it was created.
                state.playSelected(context, selectionManager.getSelectedItems())
                return Unit
            }
            23 -> {
                val state = field1 as JellyfinViewModel
                val mediaLibraryState = field2 as MutableState<JellyfinUiState>
                val fsBrowserPreferences = field3 as MutableState<Boolean>
                // A non-empty query is cleared and the data refreshed while the flag is left
                // alone; only an empty query clears the flag. For example, with query "abc" this
                // call clears the search and keeps the flag true.
                if (mediaLibraryState.value.searchQuery.length > 0) {
                    state.onSearchQueryChanged("")
                    state.refresh()
                } else {
                    fsBrowserPreferences.value = false
                }
                return Unit
            }
            24 -> {
                val state = field1 as Function1<Any?, Unit>
                val request = field2 as JellyseerrRequest
                val fsBrowserPreferences = field3 as MutableState<Boolean>
                // Branch 24 closes the flag first and then passes the request's id to the
                // callback.
                fsBrowserPreferences.value = false
                state.invoke(request.id)
                return Unit
            }
            25 -> {
                val state = field1 as Function1<ResolutionOption, Unit>
                val state2 = field2 as ResolutionOption
                val state1 = field3 as MutableState<Boolean>
                // Branch 25 runs in the opposite order from branch 24: it passes the chosen option
                // first and closes the flag afterwards.
                state.invoke(state2)
                state1.value = false
                return Unit
            }
            26 -> {
                val state = field1 as MutableState<Boolean>
                val manager = field2 as SelectionManager
                val mlViewModel = field3 as MediaLibraryViewModel
                // Branch 26 hides the flag, clears the selection, and then reloads the library
                // data.
                state.value = false
                manager.clear()
                mlViewModel.loadData()
                return Unit
            }
            27 -> {
                val state = field1 as MutableState<Boolean>
                val launcher = field2 as ManagedActivityResultLauncher<Array<String?>, *>
                val type = field3 as MediaLibraryType
                state.value = false
                launcher.launch(arrayOf(if (type == MediaLibraryType.Audio) "audio/*" else "video/*"))
                return Unit
            }
            28 -> {
                val state = field1 as MusicAlbum
                val viewModel = field2 as MusicLibraryViewModel
                val state2 = field3 as MutableState<MusicAlbum?>
                // The local album state is cleared before the album is stored as the selected
                // album.
                state2.value = null
                viewModel._selectedAlbum.value = state
                return Unit
            }
            else -> {
                // Branch for every tag not matched above; it launches variant 2 with the selection
                // manager and the flag.
                val coroutineScope = field1 as CoroutineScope
                val videoListViewModel = field2 as SelectionManager
                val activity = field3 as MutableState<Boolean>
                coroutineScope.launch(block = VideoListScreenContentCoroutine(
                    videoListViewModel,
                    activity,
                    null,
                    2
                ))
                return Unit
            }
        }
    }
}
