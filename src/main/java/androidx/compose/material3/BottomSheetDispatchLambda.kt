/*
 * Fills one of three Compose receivers from a six-slot argument bundle, choosing the branch by
 * classId each time it is invoked. Case 0 adds Dismiss, Expand or Collapse accessibility actions
 * for a bottom sheet. Case 1 adds one or two item sections to a lazy list, plus one fallback item
 * when they are empty, and other values add one grid section. The slots are stored untyped and
 * each branch casts them back, so callers must put the matching types in arg1 to arg6 or invoke
 * throws ClassCastException.
 */
package androidx.compose.material3

import android.content.Context

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import com.torrivex.app.presentation.crash.DebugLogsItems
import com.torrivex.app.ui.browser.MainScreenLambda
import com.torrivex.app.ui.browser.dialogs.SortDialogKt
import com.torrivex.app.ui.browser.jellyfin.JellyfinLambda
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrSliderItems3
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrSliderItems4
import com.torrivex.app.ui.browser.music.MusicArtistsItems
import com.torrivex.app.ui.browser.networkstreaming.NetworkLocalItems
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.preferences.LuaScriptItems
import com.torrivex.app.ui.securefolder.SecureFolderItems

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared lambda that dispatches on [classId]: 0 sets the bottom sheet's accessibility actions,
 * 1 fills a lazy list, any other value fills a lazy grid.
 */
class BottomSheetDispatchLambda(
    val flag: Boolean,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val arg5: Any?,
    val arg6: Any?,
    val classId: Int,
) : (Any?) -> Unit {
    /**
     * Grid-case constructor: it fixes classId at 2 and places the list in arg1, the two strings in
     * arg2 and arg3, the selection manager in arg4 and the callbacks in arg5 and arg6, the layout
     * the else branch reads back.
     */
    constructor(
        list: List<*>,
        selectionManager: SelectionManager,
        onItemSelected: Function1<*, *>?,
        onItemDeselected: Function1<*, *>?,
        flag: Boolean,
        callbackArg1: String,
        callbackArg2: String,
    ) : this(
        flag = flag,
        arg1 = list,
        arg2 = callbackArg1,
        arg3 = callbackArg2,
        arg4 = selectionManager,
        arg5 = onItemSelected,
        arg6 = onItemDeselected,
        classId = 2,
    )

    /**
     * argument is the receiver being filled: a SemanticsPropertyReceiver, LazyListIntervalContent
     * or LazyGridIntervalContent, matching classId.
     */
    override fun invoke(argument: Any?) {
        when (this.classId) {
            0 -> {
                val sheetState = arg1 as SheetState
                val label = arg2 as String
                val textExpand = arg3 as String
                val textCollapse = arg4 as String
                val content = arg5 as () -> Unit
                val scope = arg6 as CoroutineScope
                val receiver = argument as SemanticsPropertyReceiver
                // When flag is false no action is set, so the sheet exposes no dismiss, expand or
                // collapse action.
                if (flag) {
                    // The handler runs the callback held in arg5 and returns true to report the
                    // action as handled.
                    val action = AccessibilityAction(label) {
                        content()
                        true
                    }
                    receiver.set(SemanticsActions.Dismiss, action)

                    // At most one of Expand and Collapse is offered. A partially expanded sheet
                    // gets Expand. Any other state gets Collapse only when the anchors include a
                    // partially expanded position, so an expanded sheet with no partial anchor
                    // gets neither.
                    if (sheetState.currentValue == SheetValue.PartiallyExpanded) {
                        val expandAction = AccessibilityAction(textExpand) {
                            // The suspend call is launched in the given scope so the handler can
                            // return true without waiting for the animation.
                            scope.launch { sheetState.expand() }
                            true
                        }
                        receiver.set(SemanticsActions.Expand, expandAction)
                    } else if (sheetState.anchoredDraggableState.anchors.hasPositionFor(SheetValue.PartiallyExpanded)) {
                        val collapseAction = AccessibilityAction(textCollapse) {
                            scope.launch { sheetState.partialExpand() }
                            true
                        }
                        receiver.set(SemanticsActions.Collapse, collapseAction)
                    }
                }
                return Unit
            }
            1 -> {
                val list1 = arg1 as List<*>
                val list2 = arg2 as List<*>
                val list3 = arg3 as List<*>
                val context = arg4 as Context
                val refreshKey = arg5 as MutableState<*>
                val processorTypeOverride = arg6 as Function1<*, *>?
                val listScope = argument as LazyListIntervalContent
                // flag chooses between a single section from list1 and two sections, list2
                // followed by list3.
                if (flag) {
                    val keyBuilder = MainScreenLambda(27)
                    // Arguments follow items(count, key, contentType, itemContent), with each
                    // section sized from its own list.
                    listScope.items(
                        list1.size,
                        `Latch$await$2$2`(12, keyBuilder, list1),
                        SeerrSliderItems3(list1, 4),
                        ComposableLambdaImpl(802480018, true, DebugLogsItems(1, context, refreshKey, list1))
                    )
                    // The fallback item appears only when the single section is empty.
                    if (list1.isEmpty()) {
                        listScope.item(content = SortDialogKt.`lambda$1319713067`)
                    }
                } else {
                    val keyBuilder = MainScreenLambda(28)
                    listScope.items(
                        list2.size,
                        `Latch$await$2$2`(13, keyBuilder, list2),
                        SeerrSliderItems3(list2, 5),
                        ComposableLambdaImpl(802480018, true, SecureFolderItems(list2, refreshKey, 1))
                    )
                    val secondKeyBuilder = MainScreenLambda(29)
                    listScope.items(
                        list3.size,
                        `Latch$await$2$2`(11, secondKeyBuilder, list3),
                        SeerrSliderItems3(list3, 3),
                        ComposableLambdaImpl(802480018, true, SeerrSliderItems4(1, list3, processorTypeOverride))
                    )
                    // The fallback shows only when both sections are empty; list2 of size 0 with
                    // list3 of size 3 yields three items and no fallback.
                    if (list2.isEmpty() && list3.isEmpty()) {
                        listScope.item(content = SortDialogKt.`_lambda$_1733001804`)
                    }
                }
                return Unit
            }
            else -> {
                val list = arg1 as List<*>
                val selectionManager = arg4 as SelectionManager
                val onItemSelected = arg5 as Function1<*, *>?
                val onItemDeselected = arg6 as Function1<*, *>?
                val callbackArg1 = arg2 as String
                val callbackArg2 = arg3 as String
                val gridScope = argument as LazyGridIntervalContent
                val keyBuilder = JellyfinLambda(22)
                // Grid items take count, key, span, contentType and itemContent, and null supplies
                // no custom span. The item content receives the selection manager, both callbacks,
                // flag and both strings.
                gridScope.items(
                    list.size,
                    NetworkLocalItems(keyBuilder, list, 3),
                    null,
                    MusicArtistsItems(4, list, false),
                    ComposableLambdaImpl(
                        -1117249557,
                        true,
                        LuaScriptItems(list, selectionManager, onItemSelected, onItemDeselected, flag, callbackArg1, callbackArg2)
                    )
                )
                return Unit
            }
        }
    }
}
