/*
 * Builds the appearance settings screen. It injects the preference stores and the thumbnail
 * repository through Koin, collects their values as Compose state, and lays them out in a Scaffold
 * whose lazy column alternates section headers and cards. The effective dark mode is derived from
 * the stored setting and the system setting and handed to the theme card. The thumbnails card and
 * the confirm dialog share one pending-mode state: when the card sets a mode there, the dialog
 * appears, and confirming it stores the mode, clears the thumbnail cache, shows a toast and
 * finally clears the pending mode.
 */
package com.torrivex.app.ui.preferences

import android.widget.Toast
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.torrivex.app.preferences.preference.collectAsState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.GesturePreferences
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.ThumbnailMode
import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.presentation.Screen
import com.torrivex.app.presentation.components.ConfirmDialog
import com.torrivex.app.ui.theme.DarkMode
import com.torrivex.app.ui.theme.LocalThemeTransitionState
import com.torrivex.app.ui.theme.ThemeTransitionState
import com.torrivex.app.ui.utils.LocalBackStack
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

@Serializable
object AppearancePreferencesScreen : Screen {
    @Composable
    override fun Content() {
        // Captured by the confirm callback below, which needs a context to show its toast.
        val context = LocalContext.current
        val appearancePrefs = koinInject<AppearancePreferences>()
        val browserPrefs = koinInject<BrowserPreferences>()
        val gesturePrefs = koinInject<GesturePreferences>()
        val playerPrefs = koinInject<PlayerPreferences>()
        val thumbnailRepository = koinInject<ThumbnailRepository>()
        val backstack = LocalBackStack.current
        // Jobs launched from this scope are cancelled when Content leaves composition, so a cache
        // clear still running then is cancelled too.
        val coroutineScope = rememberCoroutineScope()
        // Read during composition, so a change of the system theme recomposes the screen and
        // updates displayDarkMode.
        val isSystemInDarkTheme = isSystemInDarkTheme()

        val themeTransitionState = LocalThemeTransitionState.current
        // The theme card's callbacks take a transition state; without one it captures nothing and only stores.
        val fallbackTransitionState = remember { ThemeTransitionState() }

        // The State object is kept as well as its delegated value because the theme card receives
        // the state itself, not just the current mode.
        val darkModeState = appearancePrefs.darkMode.collectAsState()
        val darkMode by darkModeState
        val appThemeState = appearancePrefs.appTheme.collectAsState()
        // The theme card's options are shown while this is set (saved across recreation).
        val themeExpandedState = rememberSaveable { mutableStateOf(false) }
        // Null means no dialog. A non-null value is the thumbnail mode waiting for the user to
        // confirm it.
        val thumbnailGenerationConfirmState = remember { mutableStateOf<ThumbnailMode?>(null) }
        var showThumbnailGenerationConfirm by thumbnailGenerationConfirmState
        // Saveable, so the drawer group keeps its expanded or collapsed state across configuration
        // changes.
        var isDrawerGroupExpanded by rememberSaveable { mutableStateOf(false) }
        val thumbnailMode by browserPrefs.thumbnailMode.collectAsState()
        val thumbnailQualityState = browserPrefs.thumbnailQuality.collectAsState()
        val thumbnailFramePositionState = browserPrefs.thumbnailFramePosition.collectAsState()
        val dualPaneForTabletState = browserPrefs.dualPaneForTablet.collectAsState()
        val treeFlattenDepthState = browserPrefs.treeFlattenDepth.collectAsState()
        // Resolved here because stringResource is composable and cannot be called inside the
        // coroutine that shows the toast.
        val thumbnailCacheClearedMessage = stringResource(R.string.pref_thumbnail_cache_cleared)
        // A plain snapshot of the mode for this composition, passed to the thumbnails card as a
        // value.
        val currentThumbnailMode = thumbnailMode

        // Effective dark mode: the preference wins unless it follows the system
        val displayDarkMode =
            when (darkMode) {
                // For example, a device in dark mode with the setting on System gives true.
                DarkMode.System -> isSystemInDarkTheme
                DarkMode.Light -> false
                DarkMode.Dark -> true
            }

        // The dialog stays composed as long as a pending mode exists, including while the confirm
        // coroutine runs.
        if (showThumbnailGenerationConfirm != null) {
            // Both callbacks are remembered so their identity stays the same across
            // recompositions. The confirm callback is rebuilt only when one of its listed keys
            // changes.
            ConfirmDialog(
                title =
                    stringResource(
                        R.string.pref_appearance_thumbnail_generation_change_title,
                    ),
                summary =
                    stringResource(
                        R.string.pref_appearance_thumbnail_generation_change_summary,
                    ),
                onConfirm =
                    remember(
                        browserPrefs,
                        coroutineScope,
                        thumbnailRepository,
                        context,
                        thumbnailCacheClearedMessage,
                    ) {
                        {
                            // Read through the delegate when the user clicks, so it sees the mode
                            // pending at that moment, not the one present when the lambda was
                            // remembered.
                            val selectedMode = showThumbnailGenerationConfirm
                            if (selectedMode != null) {
                                // The new mode is stored before the coroutine starts, so it stays
                                // applied even if the cache clear is later cancelled.
                                browserPrefs.thumbnailMode.set(selectedMode)
                                coroutineScope.launch {
                                    // Runs first in the coroutine, so the toast only appears after
                                    // the cache clear returns.
                                    thumbnailRepository.deleteAllCache()
                                    Toast
                                        .makeText(
                                            context,
                                            thumbnailCacheClearedMessage,
                                            Toast.LENGTH_SHORT,
                                        ).show()
                                    // Cleared last, so the dialog only closes once cleanup and the
                                    // toast are done.
                                    showThumbnailGenerationConfirm = null
                                }
                            }
                        }
                    },
                onDismiss =
                    remember {
                        { showThumbnailGenerationConfirm = null }
                    },
            )
        }

        // The Scaffold's padding is applied to the list's content so the first items are not
        // hidden under the top bar.
        Scaffold(
            topBar = {
                TopAppBarForScreen(
                    title =
                        stringResource(
                            R.string.pref_appearance_title,
                        ),
                    backStack = backstack,
                )
            },
            content = { padding ->
                LazyColumn(contentPadding = padding) {
                    // Each header is its own lazy item, separate from the card below it.
                    item {
                        SectionHeader(title = stringResource(R.string.pref_category_interface))
                    }

                    // The theme card: a header showing dark mode and palette that expands to the dark mode
                    // buttons, the theme picker (previews in the shown mode), AMOLED black and system font.
                    item {
                        // The cast passes the collected dark-mode state as a MutableState, and the
                        // annotation silences the unchecked-cast warning. The fallback transition
                        // state is used when the composition local provides none.
                        @Suppress("UNCHECKED_CAST")
                        AppearanceThemeSectionContent(
                            themeExpandedState, darkModeState as MutableState<DarkMode>, appThemeState, appearancePrefs,
                            displayDarkMode, themeTransitionState ?: fallbackTransitionState, coroutineScope, 0,
                        )(this, androidx.compose.runtime.currentComposer, 0)
                    }

                    item {
                        // The drawer group's expanded flag is held by this screen and updated
                        // through the callback, which keeps it saveable.
                        InterfacePreferences(
                            isDrawerGroupExpanded = isDrawerGroupExpanded,
                            onDrawerGroupExpandedChange = { isDrawerGroupExpanded = it },
                            appearancePrefs = appearancePrefs,
                        )
                    }

                    item {
                        SectionHeader(title = stringResource(R.string.pref_browser_layout_category))
                    }

                    // The file browser card: name lines, the old unplayed label, scrolling, folder tree
                    // depth, dual pane, watched threshold, folder deletion.
                    item {
                        // ProvidePreferenceLocals supplies the composition locals that the
                        // preference library's widgets read.
                        me.zhanghai.compose.preference.ProvidePreferenceLocals {
                            AppearancePreferencesScreenLambda12(
                                appearancePrefs, browserPrefs, treeFlattenDepthState, dualPaneForTabletState, 0,
                            )(this@item, androidx.compose.runtime.currentComposer, 0)
                        }
                    }

                    item {
                        SectionHeader(title = stringResource(R.string.pref_category_thumbnails))
                    }

                    // The thumbnails card. A mode change is not applied there; it is put in the
                    // pending state and takes effect only after the dialog confirms it.
                    item {
                        me.zhanghai.compose.preference.ProvidePreferenceLocals {
                            // Receives the shared pending-mode state so it can open the confirm
                            // dialog. It also gets the repository and scope for its own thumbnail
                            // actions.
                            AppearancePreferencesScreenLambda13(
                                browserPrefs, currentThumbnailMode, thumbnailQualityState, coroutineScope, thumbnailRepository,
                                gesturePrefs, appearancePrefs, thumbnailGenerationConfirmState, thumbnailFramePositionState, 0,
                            )(null, androidx.compose.runtime.currentComposer, 0)
                        }
                    }

                    item {
                        SectionHeader(title = stringResource(R.string.pref_category_media_info))
                    }

                    item {
                        // Reads and writes only the appearance preferences.
                        MediaInfoPreferences(
                            appearancePrefs = appearancePrefs,
                        )
                    }

                    item {
                        SectionHeader(title = stringResource(R.string.pref_category_library_cards))
                    }

                    item {
                        // The library card options are stored in the player preferences, not in
                        // the appearance preferences.
                        LibraryCardPreferencesGroup(
                            playerPrefs = playerPrefs,
                        )
                    }
                }
            },
        )
    }
}
