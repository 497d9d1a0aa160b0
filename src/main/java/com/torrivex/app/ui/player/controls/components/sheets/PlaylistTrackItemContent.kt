/*
 * Draws one reorderable playlist row. It works out change flags for the row scope and the drag
 * flag. It keeps a remembered drag state and runs the SubtitleOpsAutoloadNetworkFileSubtitles2
 * block as an effect keyed on the drag flag. It then draws the track item with a remembered click
 * action. The remembered values are read in a fixed order (drag state, effect, click), so that
 * order of rememberedValue calls must stay the same on every recomposition.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.mutableStateOf
import com.torrivex.app.MainActivityLambda12
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.utils.media.SubtitleOpsAutoloadNetworkFileSubtitles2
import sh.calvin.reorderable.ReorderableCollectionItemScopeImpl

class PlaylistTrackItemContent(
    private val onSubtitle: Function2<*, *, *>,
    private val item: PlaylistItem,
    private val repository: ThumbnailRepository,
    private val onItemClick: Function1<PlaylistItem, *>,
    private val key: Long,
    private val isCurrent: Boolean,
    private val state: MutableIntState,
    private val state1: MutableIntState
) : Function4<ReorderableCollectionItemScopeImpl, Boolean, Composer, Int, Unit> {
    override fun invoke(scope: ReorderableCollectionItemScopeImpl, isDragging: Boolean, composer: Composer, changed: Int) {
        // Compose change flags: bits 1-3 for the scope, bits 4-6 for the dragging flag
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(isDragging)) 32 else 16)
        }
        // The second argument is true whenever dirty masked by 0x93 differs from 146. For example,
        // dirty 18 (scope and drag both unchanged) masks to 18, so it is true.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            // This first remembered slot is a Boolean state, created once as false and handed to
            // the effect block as wasDragging.
            var dragState = composer.rememberedValue()
            if (dragState == Composer.Empty) {
                dragState = mutableStateOf(false)
                composer.updateRememberedValue(dragState)
            }
            @Suppress("UNCHECKED_CAST")
            val wasDragging = dragState as MutableState<Boolean>
            // This is true only when the drag slot of dirty is exactly 32 (reported changed). A
            // value of 16 gives false.
            val draggingChanged = (dirty and 0x70) == 32
            val effectInvalid = composer.changed(onSubtitle) or draggingChanged
            var effect = composer.rememberedValue()
            // The block is rebuilt when onSubtitle or the drag flag changes, so it captures the
            // current isDragging. Otherwise the stored block is reused.
            if (effectInvalid || effect == Composer.Empty) {
                val block = SubtitleOpsAutoloadNetworkFileSubtitles2(
                    wasDragging,
                    isDragging,
                    onSubtitle,
                    state,
                    state1,
                    null,
                    3
                )
                composer.updateRememberedValue(block)
                effect = block
            }
            // The effect restarts whenever isDragging changes.
            Updater.LaunchedEffect(composer, isDragging, effect as Function2<*, *, *>)
            // The click action is recreated only when the callback or the item instance changes,
            // so the row keeps the same action between recompositions.
            val clickInvalid = composer.changed(onItemClick) or composer.changedInstance(item)
            var onClick = composer.rememberedValue()
            if (clickInvalid || onClick == Composer.Empty) {
                onClick = PlaylistItemClick(onItemClick, item)
                composer.updateRememberedValue(onClick)
            }
            val content = Expect_jvmKt.rememberComposableLambda(
                -683556389,
                MainActivityLambda12(scope, isDragging, 12),
                composer
            )
            LyricsSheetKt.PlaylistTrackListItem(
                item,
                repository,
                onClick as Function0<*>,
                key,
                isCurrent,
                null,
                content,
                composer,
                12586048,
                64
            )
        } else {
            // The remembered slots are left untouched and the row is not redrawn.
            composer.skipToGroupEnd()
        }
    }
}
