/*
 * Lays out a floating media scopes panel inside a BoxWithConstraints and keeps its geometry in
 * shared float states: size in dp and top-left offset in px. Saved values fall back to defaults
 * when unset and are clamped on every composition so the panel stays inside an 8 dp margin. While
 * collapsed, the title row moves the panel and a bottom-right handle resizes it; both gestures
 * write back into the same states, and the resulting recomposition re-derives the layout. While
 * expanded, the panel fills the parent, gestures are removed, and the saved geometry is left
 * untouched. A header shows the tab title plus expand and close buttons wired to the view model,
 * and the body switches between audio waveform and video scope content.
 */
package com.torrivex.app.ui.player.controls.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import com.torrivex.app.R
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.TrackNode
import com.torrivex.app.ui.player.scopes.MediaScopeTab
import com.torrivex.app.ui.player.scopes.MediaScopesUiState
import kotlinx.collections.immutable.ImmutableList
import kotlin.math.roundToInt

/**
 * A requested width or height of zero or less means no saved size, and a negative saved offset
 * means no saved position; in both cases the defaults below apply.
 */
internal class MediaScopesOverlayBoxContent(
    private val fillsParent: Boolean, private val savedOffsetX: MutableFloatState,
    private val savedOffsetY: MutableFloatState, private val requestedWidthDp: MutableFloatState,
    private val requestedHeightDp: MutableFloatState, private val uiState: MutableState<MediaScopesUiState>,
    private val contentDescription: String, private val model: PlayerViewModel,
    private val audioTracks: ImmutableList<TrackNode>, private val durationSeconds: Float
) {
    @Composable
    fun BoxWithConstraintsScope.Content() {
        val density = LocalDensity.current
        // The usable area leaves an 8 dp margin on each side and is kept at least 1 dp. Because
        // each minimum is capped by it, every coerceIn range below stays valid; for example, a 200
        // dp wide parent gives 184 dp available, and the width is forced to 184 dp.
        val availableWidth = (maxWidth - 16.dp).coerceAtLeast(1.dp)
        val availableHeight = (maxHeight - 16.dp).coerceAtLeast(1.dp)
        val minWidth = min(240.dp, availableWidth)
        val minHeight = min(180.dp, availableHeight)
        // The default width is a share of the parent: 92% when filling it, 44% otherwise. For
        // example, an 800 dp parent that is not filled gives 352 dp, which lies inside the range
        // of 240 to 784 dp.
        val defaultWidth = if (fillsParent) {
            (maxWidth * 0.92f).coerceIn(minWidth, availableWidth)
        } else {
            (maxWidth * 0.44f).coerceIn(minWidth, availableWidth)
        }
        val defaultHeight = if (fillsParent) {
            (maxHeight * 0.42f).coerceIn(minHeight, availableHeight)
        } else {
            (maxHeight * 0.74f).coerceIn(minHeight, availableHeight)
        }
        // Saved sizes are clamped again on each pass, so a parent that has shrunk since the resize
        // still keeps the panel inside the margins.
        val width = (requestedWidthDp.floatValue.takeIf { it > 0f }?.dp ?: defaultWidth)
            .coerceIn(minWidth, availableWidth)
        val height = (requestedHeightDp.floatValue.takeIf { it > 0f }?.dp ?: defaultHeight)
            .coerceIn(minHeight, availableHeight)

        // Position math runs in pixels from the raw constraints, while sizing above runs in dp;
        // every value below is converted through the same density.
        val maxWidthPx = constraints.maxWidth.toFloat()
        val maxHeightPx = constraints.maxHeight.toFloat()
        val marginPx = with(density) { 8.dp.toPx() }
        val widthPx = with(density) { width.toPx() }
        val heightPx = with(density) { height.toPx() }
        val minWidthPx = with(density) { minWidth.toPx() }
        val minHeightPx = with(density) { minHeight.toPx() }
        // The resize gesture's pointerInput keys leave out the panel size, so a resize does not
        // restart and cancel its own drag; these wrappers let that gesture read the latest size at
        // each drag start.
        val currentWidthPx by rememberUpdatedState(widthPx)
        val currentHeightPx by rememberUpdatedState(heightPx)
        val minX = marginPx
        // When filling the parent the panel is centred horizontally; otherwise it is right-aligned
        // against the margin. For example, with a 1000 px parent, a 400 px panel and a 20 px
        // margin, the results are 300 and 580. The upper bound is floored at minX so a panel wider
        // than the space still yields a valid range.
        val defaultX = if (fillsParent) {
            ((maxWidthPx - widthPx) / 2f).coerceIn(minX, (maxWidthPx - widthPx - marginPx).coerceAtLeast(minX))
        } else {
            (maxWidthPx - widthPx - marginPx).coerceAtLeast(minX)
        }
        val minY = marginPx
        // When filling the parent the panel's bottom sits 88 dp above the parent's bottom;
        // otherwise the panel is centred vertically. Both are clamped into the margins.
        val defaultY = if (fillsParent) {
            (maxHeightPx - heightPx - with(density) { 88.dp.toPx() }).coerceIn(minY, (maxHeightPx - heightPx - marginPx).coerceAtLeast(minY))
        } else {
            ((maxHeightPx - heightPx) / 2f).coerceIn(minY, (maxHeightPx - heightPx - marginPx).coerceAtLeast(minY))
        }
        // The saved offset is used only when it is zero or more, and it is clamped to the current
        // bounds so a resized parent cannot leave the panel off-screen.
        val offsetX = (savedOffsetX.floatValue.takeIf { it >= 0f } ?: defaultX)
            .coerceIn(minX, (maxWidthPx - widthPx - marginPx).coerceAtLeast(minX))
        val offsetY = (savedOffsetY.floatValue.takeIf { it >= 0f } ?: defaultY)
            .coerceIn(minY, (maxHeightPx - heightPx - marginPx).coerceAtLeast(minY))

        val expanded = uiState.value.expanded
        // The drag modifier is added only when collapsed. Its keys restart the gesture when the
        // bounds or the panel size change, so the lambda holds fresh limits.
        val dragModifier = if (expanded) Modifier else Modifier.pointerInput(maxWidthPx, maxHeightPx, widthPx, heightPx) {
            // These starting values are replaced in onDragStart, which re-reads the saved state,
            // because the offset captured when the gesture was installed may be stale.
            var startX = offsetX
            var startY = offsetY
            // Each drag delta is added to the running position, clamped into the margins, and
            // written straight to the saved offsets. The change is consumed so no other handler
            // also receives it.
            detectDragGestures(
                onDragStart = {
                    startX = savedOffsetX.floatValue.takeIf { it >= 0f } ?: defaultX
                    startY = savedOffsetY.floatValue.takeIf { it >= 0f } ?: defaultY
                    startX = startX.coerceIn(minX, (maxWidthPx - widthPx - marginPx).coerceAtLeast(minX))
                    startY = startY.coerceIn(minY, (maxHeightPx - heightPx - marginPx).coerceAtLeast(minY))
                },
                onDrag = { change, drag ->
                    change.consume()
                    startX = (startX + drag.x).coerceIn(minX, (maxWidthPx - widthPx - marginPx).coerceAtLeast(minX))
                    startY = (startY + drag.y).coerceIn(minY, (maxHeightPx - heightPx - marginPx).coerceAtLeast(minY))
                    savedOffsetX.floatValue = startX
                    savedOffsetY.floatValue = startY
                }
            )
        }
        // The expanded layout ignores the saved size and offset without clearing them, so
        // collapsing returns the panel to where it was.
        val overlayModifier = if (expanded) {
            Modifier
                .fillMaxSize()
                .padding(12.dp)
        } else {
            Modifier
                .offset { IntOffset(offsetX.roundToInt(), offsetY.roundToInt()) }
                .size(width = width, height = height)
        }
        // The background is more opaque when expanded, because the panel then covers the whole
        // parent.
        Surface(
            modifier = overlayModifier,
            color = Color.Black.copy(alpha = if (expanded) 0.92f else 0.76f),
            contentColor = Color.White,
            shape = RoundedCornerShape(8.dp),
            tonalElevation = 0.dp,
            shadowElevation = 8.dp
        ) {
            // The description is copied to a local because, inside the semantics block, the name
            // contentDescription refers to the semantics property being set.
            val accessibilityLabel = contentDescription
            Box(modifier = Modifier.fillMaxSize()) {
                Column(modifier = Modifier.fillMaxSize()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 6.dp, top = 4.dp, end = 4.dp, bottom = 0.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Only this weighted title area carries the drag modifier, so the buttons
                        // to its right stay clickable and do not start a move.
                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .then(dragModifier)
                                .padding(start = 4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The drag handle icon is shown only while collapsed, matching when
                            // dragging is enabled.
                            if (!uiState.value.expanded) {
                                Icon(
                                    Icons.Shared.DragHandle,
                                    contentDescription = null,
                                    modifier = Modifier.size(20.dp),
                                    tint = Color.White.copy(alpha = 0.68f)
                                )
                                Spacer(Modifier.width(6.dp))
                            }
                            Text(
                                text = stringResource(
                                    if (uiState.value.tab == MediaScopeTab.Audio) R.string.scopes_audio_waveform else R.string.scopes_video
                                ),
                                modifier = Modifier.weight(1f),
                                style = MaterialTheme.typography.labelLarge,
                                fontWeight = FontWeight.Bold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                        IconButton(onClick = { model.toggleMediaScopesExpanded() }) {
                            Icon(
                                Icons.Shared.ExpandPanel,
                                contentDescription = stringResource(R.string.player_controls_panel_expand),
                                tint = Color.White
                            )
                        }
                        IconButton(onClick = { model.closeMediaScopes() }) {
                            PlayerColoredIcon(Icons.Shared.Close, stringResource(R.string.player_controls_panel_close))
                        }
                    }
                    // The Audio tab shows the waveform for the given tracks; any other tab shows
                    // the video scope with the mode, analysis resolution and frame-rate limit from
                    // the UI state.
                    when (uiState.value.tab) {
                        MediaScopeTab.Audio -> AudioWaveformScope(
                            model,
                            audioTracks,
                            durationSeconds,
                            Modifier.fillMaxSize()
                        )
                        else -> VideoScope(
                            uiState.value.mode,
                            uiState.value.analysisResolution,
                            uiState.value.frameRateLimit,
                            Modifier.fillMaxSize()
                        )
                    }
                }
                // The resize handle exists only while collapsed. It is a 48 dp touch target
                // anchored at the panel's bottom-right corner, and it carries the accessibility
                // label.
                if (!uiState.value.expanded) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .size(48.dp)
                            .semantics(mergeDescendants = false) {
                                contentDescription = accessibilityLabel
                            }
                            .pointerInput(maxWidthPx, maxHeightPx, minWidthPx, minHeightPx) {
                                // These starting values are replaced in onDragStart; the size is
                                // read through the updated-state wrappers so it is current.
                                var resizeWidth = currentWidthPx
                                var resizeHeight = currentHeightPx
                                var panelX = offsetX
                                var panelY = offsetY
                                // At drag start the clamped position is written back to the saved
                                // offsets. This turns a default position into a saved one and pins
                                // the top-left corner; otherwise a right-aligned default, which
                                // depends on the width, would shift as the panel grows. During the
                                // drag, the largest size is the space from the panel's left or top
                                // edge to the far margin, but never below the minimum. For
                                // example, with a 1000 px parent, the panel at x 600 and a 20 px
                                // margin, the width is capped at 380 px. The result is stored in
                                // dp.
                                detectDragGestures(
                                    onDragStart = {
                                        panelX = (savedOffsetX.floatValue.takeIf { it >= 0f } ?: defaultX)
                                            .coerceIn(minX, (maxWidthPx - currentWidthPx - marginPx).coerceAtLeast(minX))
                                        panelY = (savedOffsetY.floatValue.takeIf { it >= 0f } ?: defaultY)
                                            .coerceIn(minY, (maxHeightPx - currentHeightPx - marginPx).coerceAtLeast(minY))
                                        resizeWidth = currentWidthPx
                                        resizeHeight = currentHeightPx
                                        savedOffsetX.floatValue = panelX
                                        savedOffsetY.floatValue = panelY
                                    },
                                    onDrag = { change, drag ->
                                        change.consume()
                                        val maxWidthForPosition = (maxWidthPx - panelX - marginPx).coerceAtLeast(minWidthPx)
                                        val maxHeightForPosition = (maxHeightPx - panelY - marginPx).coerceAtLeast(minHeightPx)
                                        resizeWidth = (resizeWidth + drag.x).coerceIn(minWidthPx, maxWidthForPosition)
                                        resizeHeight = (resizeHeight + drag.y).coerceIn(minHeightPx, maxHeightForPosition)
                                        requestedWidthDp.floatValue = with(density) { resizeWidth.toDp().value }
                                        requestedHeightDp.floatValue = with(density) { resizeHeight.toDp().value }
                                    }
                                )
                            },
                        contentAlignment = Alignment.BottomEnd
                    ) {
                        // Draws three parallel diagonal grip lines. Each line is inset by the
                        // stroke width plus 3.4 dp per index from the corner, and runs from 2 dp
                        // above the bottom edge to 2 dp inside the right edge.
                        Canvas(modifier = Modifier.padding(end = 7.dp, bottom = 7.dp).size(18.dp)) {
                            val stroke = 1.6.dp.toPx()
                            val handleSize = Size(size.minDimension, size.minDimension)
                            repeat(3) { index ->
                                val inset = stroke + index * 3.4.dp.toPx()
                                drawLine(
                                    color = Color.White.copy(alpha = 0.68f),
                                    start = Offset(handleSize.width - inset, handleSize.height - 2.dp.toPx()),
                                    end = Offset(handleSize.width - 2.dp.toPx(), handleSize.height - inset),
                                    strokeWidth = stroke,
                                    cap = StrokeCap.Round
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
