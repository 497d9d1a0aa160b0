/*
 * Hosts the main browser screen, turning the tab switches in the preferences into an ordered tab
 * list with HOME always first and driving a pager across it. Each composition publishes the
 * back-stack top, tabs, hide flag and permission flag to NavigationBarState, and leaving the
 * screen clears the dual-pane folder flag there. Tab clicks, the back key and MainScreenEffect all
 * work through the shared pager state and the saveable selected tab. Bottom sizes and the two
 * server view models are computed here and handed, with the tab bar, to MainScreenContent inside a
 * Scaffold.
 */
package com.torrivex.app.ui.browser

import android.app.Application
import android.content.res.Configuration
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.MediaServerPreferences
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel
import com.torrivex.app.ui.player.NavigationAnimStyle
import com.torrivex.app.ui.utils.LocalBackStack
import com.torrivex.app.ui.utils.navigationDurationMillis
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

/**
 * A single serializable object is this screen's back-stack entry, so the back handler below can
 * compare the top entry with MainScreen by equality.
 */
@Serializable
object MainScreen : Screen {
    /** The tab enum (MainScreen.MainTab.kt) under the name most callers use. */
    typealias MainTab = com.torrivex.app.ui.browser.MainTab

    @Composable
    override fun Content() {
        val backStack = LocalBackStack.current
        val appearancePreferences: AppearancePreferences = koinInject()
        val playerPreferences: PlayerPreferences = koinInject()
        val appNavStyle by playerPreferences.appNavStyle.collectAsState()
        val animationSpeed by playerPreferences.animationSpeed.collectAsState()
        val speedPref = animationSpeed.toFloat()
        // The speed preference becomes one duration, which both the tab-click scroll and
        // MainScreenContent use.
        val navAnimDuration = navigationDurationMillis(speedPref)

        // This is saved across recreation and starts null. A null tab or a tab that is no longer
        // shown makes indexOf return -1, which maps to page 0.
        val saveableSelectedTab = rememberSaveable { mutableStateOf<MainTab?>(null) }

        val mediaServerPreferences: MediaServerPreferences = koinInject()
        val musicSource by mediaServerPreferences.musicSourceProvider.collectAsState()

        val showMusic by appearancePreferences.showMusicTab.collectAsState()
        val showRecents by appearancePreferences.showRecentsTab.collectAsState()
        val showPlaylists by appearancePreferences.showPlaylistsTab.collectAsState()
        val showNetwork by appearancePreferences.showNetworkTab.collectAsState()
        val showJellyfin by appearancePreferences.showJellyfinTab.collectAsState()

        val selectionOwner = NavigationBarState.selectionOwner
        val shouldHide = NavigationBarState.shouldHideNavigationBar
        val isPermissionDenied = NavigationBarState.isPermissionDenied
        val isSelectionModeActive = NavigationBarState.isDualPaneFolderSelected
        val isMiniPlayerVisible = NavigationBarState.isMiniPlayerVisible

        val visibleTabs =
            remember(showMusic, showRecents, showPlaylists, showNetwork, showJellyfin) {
                buildList {
                    add(MainTab.HOME)
                    if (showMusic) add(MainTab.MUSIC)
                    if (showRecents) add(MainTab.RECENTS)
                    if (showPlaylists) add(MainTab.PLAYLISTS)
                    if (showNetwork) add(MainTab.NETWORK)
                    if (showJellyfin) add(MainTab.JELLYFIN)
                }
            }

        // On dispose, the dual-pane folder flag is reset so it does not carry over after the
        // screen leaves composition.
        DisposableEffect(Unit) {
            onDispose {
                NavigationBarState.updateDualPaneFolderSelected(false)
            }
        }

        // Runs after every successful composition, so NavigationBarState gets the values from the
        // committed composition and not from a discarded one.
        SideEffect {
            NavigationBarState.update(
                currentScreen = backStack.lastOrNull(),
                shouldHide = shouldHide,
                tabs = visibleTabs,
                permissionDenied = isPermissionDenied,
            )
        }

        val scope = rememberCoroutineScope()
        // This is recomputed when the tab list changes, but rememberPagerState uses initialPage
        // only when its state is first created.
        val initialPage =
            remember(visibleTabs) {
                val savedTabIndex = visibleTabs.indexOf(saveableSelectedTab.value)
                if (savedTabIndex < 0) 0 else savedTabIndex
            }
        val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { visibleTabs.size })
        val pendingPagerTab = remember { mutableStateOf<MainTab?>(null) }

        // Restarts whenever the pager state or the tab list changes, and hands over the pending
        // and saveable tab holders.
        LaunchedEffect(pagerState, visibleTabs) {
            MainScreenEffect(visibleTabs, pagerState, pendingPagerTab, saveableSelectedTab)
        }
        // Uses targetPage so the highlight moves as soon as a scroll starts. The index is clamped,
        // so targetPage 5 with 3 tabs picks index 2.
        val currentVisibleTab =
            visibleTabs.getOrNull(pagerState.targetPage.coerceIn(0, (visibleTabs.size - 1).coerceAtLeast(0)))
                ?: visibleTabs.firstOrNull()
                ?: MainTab.HOME
        // targetIndex must be a valid index into visibleTabs, because the tab is looked up before
        // the coroutine starts.
        val onTabClick: (Int) -> Unit = { targetIndex ->
            val targetTab = visibleTabs[targetIndex]
            scope.launch {
                pendingPagerTab.value = targetTab

                // With the None navigation style, the pager jumps straight to the page instead of
                // animating.
                val animationSpec: AnimationSpec<Float> =
                    if (appNavStyle == NavigationAnimStyle.None) snap() else tween(durationMillis = navAnimDuration)
                pagerState.animateScrollToPage(page = targetIndex, animationSpec = animationSpec)
            }
        }

        // derivedStateOf makes readers recompose only when the page moves to or from page 0, not
        // on every page change.
        val isAwayFromFirstTab by remember(pagerState) { derivedStateOf { pagerState.currentPage != 0 } }

        // Back returns to the first tab only while this screen is on top and another tab is
        // showing. Otherwise the press goes to other handlers.
        androidx.activity.compose.BackHandler(
            enabled = backStack.lastOrNull() == MainScreen && isAwayFromFirstTab,
            onBack = { onTabClick(0) },
        )

        val tabBar: @Composable () -> Unit = {
            ExpressivePillNavigationBar(
                tabs = visibleTabs,
                selectedTab = currentVisibleTab,
                onTabClick = onTabClick,
                modifier = Modifier,
                pagerState = pagerState,
            )
        }

        val configuration = LocalConfiguration.current
        val isPortrait =
            configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        val isTablet = configuration.smallestScreenWidthDp >= 600
        val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        val isPhoneInPortrait = isPortrait && !isTablet
        // Space for the mini player is reserved only on phones in portrait. With both showing, the
        // bottom area is 96 + 88 = 184dp.
        val miniPlayerHeight = if (isMiniPlayerVisible && isPhoneInPortrait) 96.dp else 0.dp
        val navBarHeight = if (visibleTabs.isNotEmpty()) 88.dp else 0.dp
        val scaffoldBottomBarHeight = miniPlayerHeight + navBarHeight

        val context = LocalContext.current
        val app = context.applicationContext as Application
        // The initializer runs only when the current ViewModelStoreOwner has no instance yet, so
        // recompositions reuse the same view model.
        val jellyfinViewModel: JellyfinViewModel =
            androidx.lifecycle.viewmodel.compose.viewModel(
                initializer = {
                    JellyfinViewModel(app)
                },
            )

        val navViewModel: NavidromeViewModel =
            androidx.lifecycle.viewmodel.compose.viewModel(
                initializer = {
                    NavidromeViewModel(app)
                },
            )

        // No bottomBar is given to the Scaffold. The tab bar and the computed bottom height are
        // passed to MainScreenContent instead.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            content = {
                MainScreenContent(
                    visibleTabs,
                    scaffoldBottomBarHeight,
                    tabBar,
                    shouldHide,
                    isPermissionDenied,
                    navAnimDuration,
                    pagerState,
                    jellyfinViewModel,
                    navViewModel,
                    musicSource,
                    backStack,
                    mediaServerPreferences,
                    appNavStyle,
                    isSelectionModeActive,
                    currentVisibleTab,
                    isMiniPlayerVisible,
                    isLandscape,
                    isTablet,
                    onTabClick,
                )
            },
        )
    }
}
