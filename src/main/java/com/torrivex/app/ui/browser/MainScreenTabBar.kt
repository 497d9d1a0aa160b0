/*
 * Holds the main screen's tab machinery: the composition locals that pass the bar height and the
 * tab bar down to tab content, the coroutine that keeps the saved tab and the pager in step, and
 * the pill-shaped bar. MainScreenEffect reads and writes two MutableStates shared with its caller.
 * A tab click sets pendingPagerTab, and the effect copies it into saveableSelectedTab until the
 * pager settles on that page. The bar maps each MainTab to an icon and a string resource through
 * two exhaustive when expressions, so a new tab needs a branch in both. MainScreenKt re-exposes
 * the two locals through static getters.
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
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.NavigationAnimStyle

/** The element type of the back stack the main tabs hand to their screens. */
typealias Screens = NavKey

/** Height of the bottom area (navigation bar plus mini player) that tab content keeps clear. */
val LocalNavigationBarHeight: ProvidableCompositionLocal<Dp> = compositionLocalOf { 0.dp }

/** The main screen's tab bar, for screens that draw it themselves (null outside the main screen). */
val LocalMainNavigationBar: ProvidableCompositionLocal<(@Composable () -> Unit)?> = staticCompositionLocalOf { null }

/**
 * Keeps the saved tab and the pager in step: scrolls to the saved tab when the tab set changes,
 * then records the tab the pager settles on. While a tab click animates the pager, the clicked
 * tab (pendingPagerTab) is recorded instead, and cleared once the pager settles on it.
 */
suspend fun MainScreenEffect(
    visibleTabs: List<MainTab>,
    pagerState: PagerState,
    pendingPagerTab: MutableState<MainTab?>,
    saveableSelectedTab: MutableState<MainTab?>,
) {
    // With no visible tabs, the saved tab falls back to HOME and the function returns without
    // collecting, so the pager isn't tracked.
    if (visibleTabs.isEmpty()) {
        saveableSelectedTab.value = MainTab.HOME
        return
    }
    // A saved tab that is null or missing from the list gives indexOf -1, which is clamped to page
    // 0. For example, a saved MUSIC with tabs [HOME, RECENTS] scrolls to HOME's page.
    val targetIndex = visibleTabs.indexOf(saveableSelectedTab.value).coerceAtLeast(0)
    // The jump is made without animation, and only when no scroll is running, so a drag or an
    // animated scroll in progress isn't cut short.
    if (pagerState.currentPage != targetIndex && !pagerState.isScrollInProgress) {
        pagerState.scrollToPage(targetIndex)
    }
    // collect suspends for as long as the calling coroutine lives. snapshotFlow emits again only
    // when the page and scrolling flag it reads change.
    snapshotFlow { pagerState.settledPageAndScrolling() }.collect { (page, scrolling) ->
        val pending = pendingPagerTab.value
        // A pending click wins while its tab is still visible. It is saved at once, even
        // mid-scroll, so clicking page 3 from page 0 records tab 3 while the pager passes pages 1
        // and 2.
        if (pending != null && pending in visibleTabs) {
            saveableSelectedTab.value = pending
            // The pending tab is cleared only once the pager has stopped on that tab's page.
            if (!scrolling && visibleTabs.getOrNull(page) == pending) pendingPagerTab.value = null
        } else {
            // A pending tab that is no longer visible is dropped. With no pending click, the
            // settled page is saved only once scrolling stops, and an index past the list saves
            // HOME.
            pendingPagerTab.value = null
            if (!scrolling) saveableSelectedTab.value = visibleTabs.getOrNull(page) ?: MainTab.HOME
        }
    }
}

/**
 * Used as an expression, this when must cover every MainTab, so a new tab fails to compile until
 * it has an icon.
 */
private fun MainTab.icon(): AppIcon = when (this) {
    MainTab.HOME -> Icons.Shared.Home
    MainTab.MUSIC -> Icons.Shared.Headset
    MainTab.RECENTS -> Icons.Shared.History
    MainTab.PLAYLISTS -> Icons.Shared.QueueMusic
    MainTab.NETWORK -> Icons.Shared.Language
    MainTab.JELLYFIN -> Icons.Shared.Tv
}

/**
 * The label is shown as text only for the selected tab, but it also serves as the content
 * description of the others.
 */
private fun MainTab.labelRes(): Int = when (this) {
    MainTab.HOME -> R.string.main_tab_home
    MainTab.MUSIC -> R.string.main_tab_music
    MainTab.RECENTS -> R.string.main_tab_recents
    MainTab.PLAYLISTS -> R.string.main_tab_playlists
    MainTab.NETWORK -> R.string.main_tab_network
    MainTab.JELLYFIN -> R.string.main_tab_jellyfin
}

/** Floating pill with one item per tab; the selected tab shows its label on a tinted capsule. */
@Composable
fun ExpressivePillNavigationBar(
    tabs: List<MainTab>,
    selectedTab: MainTab,
    onTabClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    pagerState: PagerState? = null,
) {
    // While the pager is dragged the capsule follows the page it is heading to.
    val highlighted = pagerState?.let { tabs.getOrNull(it.targetPage) } ?: selectedTab
    // CircleShape gives the surface fully rounded ends at any width.
    Surface(
        modifier = modifier,
        shape = CircleShape,
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        tonalElevation = 3.dp,
        shadowElevation = 6.dp,
    ) {
        Row(
            modifier = Modifier.padding(6.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each item passes its index in tabs to onTabClick, so callers map it back to a tab
            // through the same list.
            tabs.forEachIndexed { index, tab ->
                val selected = tab == highlighted
                val label = stringResource(tab.labelRes())
                // Modifier order matters here. Clipping before background and clickable gives both
                // the tint and the ripple the capsule shape, and padding after clickable makes the
                // whole capsule tappable.
                Row(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(if (selected) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surfaceContainerHigh)
                        .clickable(role = Role.Tab) { onTabClick(index) }
                        .padding(horizontal = 14.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // The selected icon needs no description because the Text beside it carries
                    // the label. Unselected items show only the icon, so the icon takes the label.
                    Icon(
                        tab.icon(),
                        contentDescription = if (selected) null else label,
                        modifier = Modifier.size(22.dp),
                        tint = if (selected) MaterialTheme.colorScheme.onSecondaryContainer else MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    // Only the selected item adds its label, so the pill's width changes as the
                    // selection moves.
                    if (selected) {
                        Text(label, style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.onSecondaryContainer)
                    }
                }
            }
        }
    }
}

/** Java/compiled-form host of the main screen's composition locals. */
object MainScreenKt {
    @JvmStatic
    val LocalNavigationBarHeight: ProvidableCompositionLocal<Dp>
        get() = com.torrivex.app.ui.browser.LocalNavigationBarHeight

    /**
     * Like the one above, this returns the top-level local itself, so Java code and Kotlin code
     * provide and read one shared local.
     */
    @JvmStatic
    val LocalMainNavigationBar: ProvidableCompositionLocal<(@Composable () -> Unit)?>
        get() = com.torrivex.app.ui.browser.LocalMainNavigationBar
}
