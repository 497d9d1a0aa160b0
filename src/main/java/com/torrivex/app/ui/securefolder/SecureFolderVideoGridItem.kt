/*
 * Renders one cell of the secure folder's lazy video grid. invoke looks up the (SecureMediaEntity,
 * Video) pair at the index and draws a VideoCard with its selection state, the negated dragging
 * flag and three remembered callbacks. It uses the same changed-bit and remember steps as the list
 * row's video path. It differs in the group key, the click-class variant numbers (whose branches
 * behave alike) and the grid layout values.
 */
package com.torrivex.app.ui.securefolder

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.torrivex.app.database.entities.SecureMediaEntity
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.ui.browser.cards.VideoCard
import com.torrivex.app.ui.browser.cards.VideoCardUiConfig

public class SecureFolderVideoGridItem(
    val items: List<*>,
    val isInSelectionMode: State<Boolean>,
    val viewModel: SecureFolderViewModel,
    val context: Context,
    val videoGridColumns: Int,
    val thumbWidthPx: Int,
    val thumbHeightPx: Int,
    val videoCardUiConfig: VideoCardUiConfig,
    val selectedIds: State<Set<Any?>>,
    val isScrollbarDragging: MutableState<Boolean>,
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        lazyGridItemScope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var flags = changed

        if (changed and 0b0110 == 0) {
            flags = changed or if (composer.changed(lazyGridItemScope)) 0b0100 else 0b0010
        }
        if (changed and 0b00110000 == 0) {
            flags = flags or if (composer.changed(index)) 0b00100000 else 0b00010000
        }
        // Example: the caller passes changed = 0 and the composer reports the scope changed but
        // the index unchanged, giving flags 0b00010100; masked, that is 0b00010000, not
        // 0b10010010, so the cell is built.
        if (composer.shouldExecute(flags and 0b10010011 != 0b10010010, flags and 0b0001)) {
            // items is read by position, so index must be in range and each element must be a Pair
            // of entity and video.
            val pair = items[index] as Pair<*, *>
            composer.startReplaceGroup(-1928774499)
            val secureMedia = pair.first as SecureMediaEntity
            val video = pair.second as Video
            // These State values are read during composition, so a change to the selected ids or
            // the dragging flag recomposes the cell.
            val isSelected = selectedIds.value.contains(secureMedia.id)
            val isNotDragging = !isScrollbarDragging.value
            val changedState = composer.changed(isInSelectionMode) or
                composer.changedInstance(viewModel) or
                composer.changedInstance(secureMedia) or
                composer.changedInstance(context)
            // The three remember blocks take slots in call order, so they must run in the same
            // order on every pass.
            var it = composer.rememberedValue()
            if (changedState || it == Composer.Empty) {
                it = SecureFolderItemClick(viewModel, secureMedia, context, isInSelectionMode, 0)
                composer.updateRememberedValue(it)
            }
            val onClick = it as Function0<Unit>

            val changedState2 = composer.changedInstance(viewModel) or
                composer.changedInstance(secureMedia)
            var it2 = composer.rememberedValue()
            if (changedState2 || it2 == Composer.Empty) {
                // Rebuilt only when the view model or entity instance changes, since the toggle
                // uses nothing else.
                it2 = SecureFolderItemToggle(viewModel, secureMedia, 0)
                composer.updateRememberedValue(it2)
            }
            val onToggleSelection = it2 as Function0<Unit>

            val changedState3 = composer.changed(isInSelectionMode) or
                composer.changedInstance(viewModel) or
                composer.changedInstance(secureMedia) or
                composer.changedInstance(context)
            var it3 = composer.rememberedValue()
            if (changedState3 || it3 == Composer.Empty) {
                // Long press gets its own SecureFolderItemClick instance, with the same
                // toggle-or-play behaviour as a tap.
                it3 = SecureFolderItemClick(viewModel, secureMedia, context, isInSelectionMode, 1)
                composer.updateRememberedValue(it3)
            }

            val onLongClick = it3 as Function0<Unit>

            // Unlike the list row, this passes true, the column count and both thumbnail pixel
            // sizes in the slots where the list row passes false, 0 and two nulls.
            VideoCard(
                video,
                onClick,
                null,
                false,
                onToggleSelection,
                isSelected,
                null,
                false,
                false,
                onLongClick,
                true,
                videoGridColumns,
                thumbWidthPx,
                thumbHeightPx,
                false,
                true,
                isNotDragging,
                videoCardUiConfig,
                composer,
                0,
                100663302,
                246220,
            )
            composer.endReplaceGroup()
        } else {
            // When skipping, the composer keeps the cell as it was last composed.
            composer.skipToGroupEnd()
        }
    }
}
