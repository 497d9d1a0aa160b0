/*
 * Fills a lazy list with one entry per element of the list held in state, and hands the drawing of
 * each entry to PlaylistSheetLambda29. Every constructor value, including time kept as longValue,
 * goes unchanged to that item lambda. The item lambda reads the same state again by position, so
 * the entry count and the entry contents both come from one source.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.ui.preferences.CustomButtonScreenLambda5
import kotlinx.collections.immutable.ImmutableList
import sh.calvin.reorderable.ReorderableLazyListState

class PlaylistSheetLambda26(
    time: Long,
    private val state: MutableState<*>,
    private val state1: MutableIntState,
    private val state2: MutableIntState,
    private val repository: ThumbnailRepository?,
    private val function: (PlaylistItem) -> Unit,
    private val function1: (Int, Int) -> Unit,
    private val listState: ReorderableLazyListState,
    private val flag: Boolean,
    private val flag1: Boolean
) : Function1<LazyListIntervalContent, Unit> {

    private val longValue = time

    override fun invoke(lazyListIntervalContent: LazyListIntervalContent): Unit {
        // Size is read from state when the builder runs, so the entry count follows whatever list
        // state holds at that moment; an empty list yields zero entries.
        val size = (state.value as ImmutableList<*>).size
        val key = CustomButtonScreenLambda5(state, 14)
        val lambda = PlaylistSheetLambda29(
            longValue, state, state1, state2, repository, function, function1, listState, flag, flag1
        )
        lazyListIntervalContent.items(size, key, itemContent = ComposableLambdaImpl(146585426, true, lambda))
        return Unit
    }
}
