/*
 * Lays out the main screen. A horizontal pager of the visible tabs fills the screen, and the mini
 * player and the floating pill bar are stacked at its bottom edge. Tab pages read the bar height
 * and the tab bar itself through composition locals provided around the pager. The pill bar shows
 * only when hiding isn't requested, at least one tab is visible and permission isn't denied. Its
 * slide and fade follow the app's navigation animation style and duration. The three prompts at
 * the end each wrap the shared empty-source content in a Column for one EmptySourceKind.
 */
package com.torrivex.app.ui.browser

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.R
import com.torrivex.app.preferences.MediaServerPreferences
import com.torrivex.app.preferences.MusicSourceProvider
import com.torrivex.app.ui.browser.components.MiniPlayer
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.NavigationAnimStyle

/** Body of the main screen: the tab pager, with the pill bar sliding in at the bottom. */
@Composable
fun MainScreenContent(
    visibleTabs: List<MainTab>,
    bottomBarHeight: Dp,
    tabBar: @Composable () -> Unit,
    shouldHide: Boolean,
    isPermissionDenied: Boolean,
    navAnimDuration: Int,
    pagerState: PagerState,
    jellyfinViewModel: JellyfinViewModel,
    navidromeViewModel: NavidromeViewModel,
    musicSource: Any?,
    backStack: NavBackStack<NavKey>,
    mediaServerPreferences: MediaServerPreferences,
    appNavStyle: NavigationAnimStyle,
    isSelectionModeActive: Boolean,
    currentVisibleTab: MainTab,
    isMiniPlayerVisible: Boolean,
    isLandscape: Boolean,
    isTablet: Boolean,
    onTabClick: (Int) -> Unit,
) {
    // rememberUpdatedState keeps one State object whose value is refreshed on each recomposition,
    // so pages read the latest source without the pager being rebuilt. A null value, or anything
    // that isn't a MusicSourceProvider, falls back to LOCAL.
    val musicSourceState = rememberUpdatedState(musicSource as? MusicSourceProvider ?: MusicSourceProvider.LOCAL)
    // The style is held the same way for the pill bar, which reads it through the State.
    val appNavStyleState = rememberUpdatedState(appNavStyle)
    // Leaving the main screen hides its bar, so other screens see no main navigation bar or mini player above it.
    @Suppress("UNCHECKED_CAST")
    DisposableEffect(Unit, MainScreenExternalSyntheticLambda17(0) as DisposableEffectScope.() -> DisposableEffectResult)
    // The Box's children draw in order, so the mini player and the pill bar sit above the pager.
    Box(modifier = Modifier.fillMaxSize()) {
        // These locals reach only the pager's pages. The mini player and the pill bar below are
        // outside this provider.
        CompositionLocalProvider(
            LocalNavigationBarHeight provides bottomBarHeight,
            LocalMainNavigationBar provides tabBar,
        ) {
            // With no visible tabs the pager isn't composed at all. Pages are keyed by their tab,
            // so a page keeps its state when the tab list shifts, and one page on each side stays
            // composed beyond the viewport.
            if (visibleTabs.isNotEmpty()) {
                // Swiping is off while the permission prompt is shown.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize().clipToBounds(),
                    beyondViewportPageCount = 1,
                    userScrollEnabled = !isPermissionDenied,
                    key = { page -> visibleTabs.getOrNull(page) ?: page },
                ) { page ->
                    MainTabContent(
                        page, visibleTabs, jellyfinViewModel, navidromeViewModel, musicSourceState, backStack,
                        mediaServerPreferences,
                    )
                }
            }
        }
        // The mini player takes the 96 dp MainScreen reserves above the bar's 88 dp.
        MiniPlayer(Modifier.align(Alignment.BottomStart).navigationBarsPadding().padding(bottom = 88.dp))
        // NavigationAnimStyle.None switches both transitions to their None forms, so the bar
        // appears and vanishes at once.
        val animated = appNavStyle != NavigationAnimStyle.None
        // These are the same conditions NavigationBarState.update uses for isNavBarVisible, except
        // for its check that the current screen is the main screen.
        AnimatedVisibility(
            visible = !shouldHide && visibleTabs.isNotEmpty() && !isPermissionDenied,
            modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth().navigationBarsPadding().padding(bottom = 12.dp),
            enter = if (animated) {
                // The offset lambda returns the bar's full height, so the bar rises from just
                // below its resting place while it fades in over the same duration.
                slideInVertically(tween(navAnimDuration, easing = FastOutSlowInEasing)) { it } +
                    fadeIn(tween(navAnimDuration))
            } else {
                EnterTransition.None
            },
            exit = if (animated) {
                // This mirrors the enter transition: the bar drops by its full height while it
                // fades out.
                slideOutVertically(tween(navAnimDuration, easing = FastOutSlowInEasing)) { it } +
                    fadeOut(tween(navAnimDuration))
            } else {
                ExitTransition.None
            },
        ) {
            // The bar gets appNavStyleState, not the raw style, so it reads the current value
            // through the State created above.
            AnimatedPillNavigationBar(
                isSelectionModeActive, currentVisibleTab, isMiniPlayerVisible, isLandscape, isTablet, navAnimDuration,
                visibleTabs, onTabClick, pagerState, appNavStyleState,
            )
        }
    }
}

@Composable
internal fun JellyfinConnectPrompt(stack: NavBackStack<NavKey>, preferences: MediaServerPreferences) {
    // The shared empty-source content, shown for a Jellyfin source with no server set up.
    Column { MainScreenEmptySourceContent(stack, preferences, EmptySourceKind.JELLYFIN_NO_SERVER) }
}

/**
 * Takes preferences before stack, the reverse of the other two prompts.
 */
@Composable
internal fun JellyfinMusicLibraryPrompt(preferences: MediaServerPreferences, stack: NavBackStack<NavKey>) {
    // The shared empty-source content, shown for a Jellyfin server that has no music library.
    Column { MainScreenEmptySourceContent(stack, preferences, EmptySourceKind.JELLYFIN_NO_MUSIC_LIBRARY) }
}

@Composable
internal fun NavidromeConnectPrompt(stack: NavBackStack<NavKey>, preferences: MediaServerPreferences) {
    // The shared empty-source content, shown for a Navidrome source with no server set up.
    Column { MainScreenEmptySourceContent(stack, preferences, EmptySourceKind.NAVIDROME_NO_SERVER) }
}
