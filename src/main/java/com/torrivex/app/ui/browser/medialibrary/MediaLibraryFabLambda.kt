/*
 * Draws the media library's floating action button in one of two modes, chosen by `kind`. Kind 0
 * wraps the button in a tooltip and then builds this class again with kind 1 to draw the button
 * inside it. Any other kind draws a toggle FAB that animates in and out according to `expanded`.
 * Both modes read the same show and hide states, so the tooltip placement and the button's checked
 * state follow one condition: show is true and hide is false.
 */
package com.torrivex.app.ui.browser.medialibrary

import android.content.Context
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.ToggleFloatingActionButton
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.animateFloatingActionButton
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.`Recomposer$runRecomposeAndApplyChanges$2$$ExternalSyntheticLambda0`
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.torrivex.app.preferences.MediaLibraryType
import com.torrivex.app.ui.browser.MainScreenLambda3
import kotlinx.coroutines.CoroutineScope

/**
 * The tooltip branch passes every field unchanged into a second instance. A new field therefore
 * has to be added to that inner construction as well, or it will fall back to its default. The
 * default for `expanded` is false, which keeps the button hidden.
 */
internal class MediaLibraryFabLambda(
    private val kind: Int,
    private val showState: MutableState<Boolean>,
    private val hideState: State<Boolean>,
    private val scope: CoroutineScope,
    private val list: List<*>,
    private val state2: State<Boolean>,
    private val list1: List<*>,
    private val context: Context,
    private val type: MediaLibraryType,
    private val counter: MutableIntState,
    private val expanded: Boolean = false,
) {

    @Composable
    operator fun invoke() {
        // Only 0 selects the tooltip wrapper, and every other value draws the bare button.
        when (kind) {
            0 -> {
                val labelContent = showState
                val size = hideState
                // Tooltip goes beside the button while the menu is open, above it otherwise
                val isVideo2 = TooltipDefaults.rememberTooltipPositionProvider(
                    if (labelContent.value && !size.value) TooltipAnchorPosition.Start else TooltipAnchorPosition.Above
                )
                // The tooltip state is remembered so that a tooltip that is showing survives
                // recomposition.
                val onClick2 = rememberTooltipState()
                TooltipBox(
                    positionProvider = isVideo2,
                    tooltip = { PlainTooltip(content = mediaLibraryTooltipContent) },
                    state = onClick2,
                ) {
                    // The inner instance is given kind 1, so it takes the button branch. Passing 0
                    // here would nest the tooltip inside itself with no end.
                    MediaLibraryFabLambda(1, labelContent, size, scope, list, state2, list1, context, type, counter, expanded)()
                }
            }
            else -> {
                val it2 = expanded
                val labelContent2 = showState
                val size2 = hideState
                val onClick3 = scope
                val scroller2 = list
                val onBulkDelete2 = state2
                val mediaList2 = list1
                val context3 = context
                val mediaLibraryType2 = type
                val totalItems2 = counter
                // The button animates in or out at the bottom-end corner according to `expanded`.
                val modifier = Modifier.animateFloatingActionButton(
                    visible = it2,
                    alignment = Alignment.BottomEnd
                )
                // The button is checked only when the show state is true and the hide state is
                // false. For example, show true with hide true gives false.
                val checked = !(!labelContent2.value || size2.value)
                @Suppress("UNCHECKED_CAST")
                val onCheckedChange = remember(size2, onClick3, scroller2, onBulkDelete2, mediaList2, context3, mediaLibraryType2) {
                    `Recomposer$runRecomposeAndApplyChanges$2$$ExternalSyntheticLambda0`(
                        onClick3,
                        labelContent2,
                        size2,
                        scroller2,
                        mediaList2,
                        context3,
                        totalItems2,
                        onBulkDelete2,
                        mediaLibraryType2
                    ) as (Boolean) -> Unit
                }
                // The button's icon comes from a composable built from the hide state, drawn
                // inside the button's own scope.
                ToggleFloatingActionButton(
                    checked = checked,
                    onCheckedChange = onCheckedChange,
                    modifier = modifier,
                    content = { MainScreenLambda3(size2, 4)(this, currentComposer, 0) },
                )
            }
        }
    }
}
