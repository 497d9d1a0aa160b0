/*
 * Composes one entry of the playlist lazy list. It first works out whether its inputs changed,
 * then looks up the item at the given position in the state's list. It shows that item either
 * inside a ReorderableItem driven by listState or as a plain PlaylistTrackListItem with a click
 * callback. Each branch opens its own replace group and closes it before returning, so the flag
 * can change between compositions without unbalancing groups.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.rememberComposableLambda
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import kotlinx.collections.immutable.ImmutableList
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState

class PlaylistSheetLambda29(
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
) : Function4<LazyItemScopeImpl, Int, GapComposer, Int, Unit> {

    private val longValue = time

    override fun invoke(lazyItemScopeImpl: LazyItemScopeImpl, intValue: Int, composer: GapComposer, intValue1: Int): Unit {
        var i: Int
        // This is the slot for the item scope: when the caller left both bits 2 and 4 clear, the
        // composer is asked, giving 4 for changed or 2 for same.
        if ((intValue1 and 6) == 0) {
            i = (if (composer.changed(lazyItemScopeImpl)) 4 else 2) or intValue1
        } else {
            i = intValue1
        }
        // This is the slot for the position: 32 if changed, 16 if same. Example: intValue1 = 0
        // with both inputs unchanged gives i = 18; 18 and 147 is 18, not 146, so the body still
        // runs. Skipping also needs the caller to set 128 and leave bit 1 clear.
        if ((intValue1 and 48) == 0) {
            i = i or (if (composer.changed(intValue)) 32 else 16)
        }
        if (composer.shouldExecute(i and 1, (i and 147) != 146)) {
            val playlistItem = (state.value as ImmutableList<PlaylistItem>).get(intValue)
            // The flag wraps the row in a reorderable item; otherwise a plain row is shown
            if (flag) {
                composer.startReplaceGroup(-1055185600)
                val index = playlistItem.index
                val composableLambda = rememberComposableLambda(
                    -351872301,
                    PlaylistSheetLambda0(
                        function1, playlistItem, repository, function, longValue, flag1, state1, state2
                    ),
                    composer
                )
                // The key passed to ReorderableItem is the item's own index field, not the lazy
                // position intValue; (i and 14) forwards the scope's changed bits.
                ReorderableItem(lazyItemScopeImpl, listState, index, null, false, null, composableLambda, composer, (i and 14) or 1572864)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1054046412)
                // The click lambda is rebuilt only when function or the item changes; otherwise
                // the remembered instance is reused across recompositions.
                val invalid = composer.changed(function) or composer.changedInstance(playlistItem)
                var rememberedValue = composer.rememberedValue()
                if (invalid || rememberedValue == Composer.Empty) {
                    rememberedValue = PlaylistSheetLambda1(function, playlistItem, 0)
                    composer.updateRememberedValue(rememberedValue)
                }
                val function0 = rememberedValue as () -> Unit
                PlaylistTrackListItem_NpZTi58(
                    playlistItem, repository, function0, longValue, flag1, null, null, composer, 3136, 192
                )
                composer.end(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
