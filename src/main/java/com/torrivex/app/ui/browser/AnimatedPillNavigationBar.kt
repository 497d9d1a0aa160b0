/*
 * Slides the pill navigation bar sideways within the full width as screen state changes. A target
 * bias is chosen from the flags and then animated, or snapped for the None style. A custom layout
 * places the pill at that fraction of the leftover width, and each placement also reports the same
 * offset in dp to NavigationBarState.
 */
package com.torrivex.app.ui.browser

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import com.torrivex.app.ui.browser.MainScreen.MainTab
import com.torrivex.app.ui.player.NavigationAnimStyle
import kotlin.math.roundToInt

@Composable
internal fun AnimatedVisibilityScope.AnimatedPillNavigationBar(
    selectedTab: Boolean,
    currentVisibleTab: MainTab,
    isPermissionDenied: Boolean,
    isSelectionModeActive: Boolean,
    isMiniPlayerVisible: Boolean,
    navAnimDuration: Int,
    tabs: List<MainTab>,
    onTabClick: (Int) -> Unit,
    pagerState: PagerState,
    appNavStyle: State<NavigationAnimStyle>,
) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        val availableWidth = maxWidth
        val density = LocalDensity.current
        // Horizontal position of the pill as a fraction of the free width (0.5 = centered).
        val pillBias =
            if (selectedTab && currentVisibleTab == MainTab.HOME) {
                // When selectedTab is true on the Home tab, the pill sits a fifth of the way
                // across the free width.
                0.2f
            } else if (isPermissionDenied && (isSelectionModeActive || isMiniPlayerVisible)) {
                // When permission is denied and a folder selection or the mini player is showing,
                // the pill sits flush against the left edge.
                0f
            } else {
                0.5f
            }
        val animSpec: AnimationSpec<Float> =
            if (appNavStyle.value == NavigationAnimStyle.None) snap() else tween(navAnimDuration, easing = FastOutSlowInEasing)
        val animatedBias = animateFloatAsState(pillBias, animSpec, label = "pill_alignment")
        val alignedModifier =
            Modifier.layout { measurable, constraints ->
                val placeable = measurable.measure(constraints.copy(minWidth = 0))
                layout(constraints.maxWidth, placeable.height) {
                    // The bias is read only at placement, so each animation frame re-places the
                    // pill. For example, maxWidth 1000px, a 600px pill and bias 0.2 give x = 80.
                    placeable.place(((constraints.maxWidth - placeable.width) * animatedBias.value).roundToInt(), 0)
                }
            }
        val positionedModifier =
            alignedModifier.onGloballyPositioned { coordinates ->
                val pillWidth = with(density) { coordinates.size.width.toDp() }
                // This uses the same formula in dp, based on the BoxWithConstraints width, so the
                // reported offset follows the animated position.
                NavigationBarState.updatePillOffset((availableWidth - pillWidth) * animatedBias.value)
            }
        ExpressivePillNavigationBar(tabs, currentVisibleTab, onTabClick, positionedModifier, pagerState)
    }
}
