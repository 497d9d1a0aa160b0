package com.torrivex.app.ui.browser.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.ui.theme.DarkMode
import com.torrivex.app.ui.theme.ThemeTransitionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A tap on the top bar's title switches between the dark and light theme, revealed from the tapped
 * point ([offset] is relative to the title, whose bounds in the root [titleBounds] holds once laid out).
 */
@Suppress("UNUSED_PARAMETER")
fun handleTitleTap(
    offset: Offset,
    themeTransition: ThemeTransitionState,
    titleBounds: MutableState<Any?>,
    coroutineScope: CoroutineScope,
    darkTheme: Boolean,
    preferences: AppearancePreferences,
    darkMode: State<Any?>,
) {
    val position = (titleBounds.value as? Rect)?.topLeft?.plus(offset) ?: offset
    val next = if (darkTheme) DarkMode.Light else DarkMode.Dark
    coroutineScope.launch { themeTransition.animate(position) { preferences.darkMode.set(next) } }
}
