/*
 * Builds a pointer input handler for the top bar title that maps tap gestures to callbacks. A
 * single tap goes to handleTitleTap with its offset plus the theme transition state, title bounds,
 * coroutine scope, dark-theme flag, preferences and dark mode state, while double tap and long
 * press drop the offset and call their optional callbacks.
 */
package com.torrivex.app.ui.browser.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler

import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.ui.theme.ThemeTransitionState

import kotlinx.coroutines.CoroutineScope

fun BrowserTopBarTitleGestures(
    onTitleDoubleTap: (() -> Unit)?,
    onTitleLongPress: (() -> Unit)?,
    themeTransition: ThemeTransitionState,
    titleBounds: MutableState<Any?>,
    coroutineScope: CoroutineScope,
    darkTheme: Boolean,
    preferences: AppearancePreferences,
    darkMode: State<Any?>
): PointerInputEventHandler = PointerInputEventHandler {
    // Double tap and long press are only handled when a callback is given; the press handler keeps its default.
    detectTapGestures(
        onDoubleTap = onTitleDoubleTap?.let { action -> { _: Offset -> action() } },
        onLongPress = onTitleLongPress?.let { action -> { _: Offset -> action() } },
        onTap = { offset ->
            handleTitleTap(offset, themeTransition, titleBounds, coroutineScope, darkTheme, preferences, darkMode)
        }
    )
}
