/*
 * Shows appearance settings as a lazily composed, scrollable list. The class only carries what its
 * caller hands it: state holders, preference objects, a coroutine scope and the thumbnail
 * repository. Calling an instance during composition gets the list state from
 * rememberSettingsSearchList and sizes the list to fill the screen inside the given padding. It
 * then gives LazyColumn a remembered content builder from
 * rememberAppearancePreferencesListContent, which receives the shared states and preferences.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.torrivex.app.domain.thumbnail.ThumbnailRepository
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.BrowserPreferences
import com.torrivex.app.preferences.GesturePreferences
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.ThumbnailMode
import com.torrivex.app.ui.theme.ThemeTransitionState

import kotlinx.coroutines.CoroutineScope

/**
 * Every constructor value except paddingValues is passed on to the list content builder, several
 * under different parameter names, so the caller's MutableState objects are the ones that builder
 * gets.
 */
internal class AppearancePreferencesContent(
    private val paddingValues: PaddingValues,
    private val expandedState: MutableState<Boolean>,
    private val selectedState: MutableState<Boolean>,
    private val darkModeState: State<Boolean>,
    private val themeTransitionState: ThemeTransitionState,
    private val scope: CoroutineScope,
    private val appearancePreferences: AppearancePreferences,
    private val useDynamicColor: Boolean,
    private val browserPreferences: BrowserPreferences,
    private val thumbnailState: State<Boolean>,
    private val thumbnailLoadingState: State<Boolean>,
    private val thumbnailMode: ThumbnailMode,
    private val thumbnailErrorState: State<Boolean>,
    private val thumbnailCountState: State<Boolean>,
    private val thumbnailRepository: ThumbnailRepository,
    private val gesturePreferences: GesturePreferences,
    private val playerPreferences: PlayerPreferences,
    private val pendingState: MutableState<Boolean>
) {
    /**
     * The invoke operator lets a caller write content() like a composable function, and it must
     * run in composition because it uses remember and reads MaterialTheme.
     */
    @Composable
    operator fun invoke() {
        // Only the first component of the returned pair is used, as the LazyColumn state. The
        // primary color comes from the surrounding MaterialTheme.
        val listState = rememberSettingsSearchList(AppearancePreferencesScreen, MaterialTheme.colorScheme.primary).first
        // fillMaxSize comes before padding, so the list takes the whole area and its items are
        // inset by paddingValues. then(Modifier) adds nothing.
        val modifier = Modifier.fillMaxSize().padding(paddingValues = paddingValues).then(other = Modifier)
        // The list content is rebuilt only when one of its inputs changes; pendingState is captured but not a key.
        val content: LazyListScope.() -> Unit = remember(expandedState, selectedState, darkModeState, themeTransitionState, scope, appearancePreferences, useDynamicColor, browserPreferences, thumbnailState, thumbnailLoadingState, thumbnailMode, thumbnailErrorState, thumbnailCountState, thumbnailRepository, gesturePreferences, playerPreferences) { rememberAppearancePreferencesListContent(expanded = expandedState, thumbnailsEnabled = selectedState, darkModeState = darkModeState, appearancePreferences = appearancePreferences, useDynamicColor = useDynamicColor, themeTransitionState = themeTransitionState, scope = scope, browserPreferences = browserPreferences, homeThumbnailsEnabled = thumbnailState, thumbnailLoadingActive = thumbnailLoadingState, selectedMode = thumbnailMode, thumbnailCacheCount = thumbnailErrorState, thumbnailCountAnimated = thumbnailCountState, thumbnailRepository = thumbnailRepository, gesturePreferences = gesturePreferences, hideControlsSeconds = pendingState, playerPreferences = playerPreferences) }
        // The list keeps its scroll position in listState, while content is reused across
        // recompositions until a remember key changes.
        LazyColumn(modifier = modifier, state = listState, content = content)
    }
}
