package com.torrivex.app.ui.downloads

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.ui.theme.AppTheme
import com.torrivex.app.ui.theme.ThemeTransitionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The theme picker's callback (theme, shown dark mode), picked by [classId]: 29 stores a theme other
 * than the current one, starting the reveal transition when one is set and not already running.
 */
class DownloadsScreenLambda2(
    private val transition: ThemeTransitionState?,
    private val scope: CoroutineScope,
    private val themeState: State<*>,
    private val preferences: AppearancePreferences,
    private val classId: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(theme: Any?, darkShown: Any?) {
        if (classId != 29) throw IllegalArgumentException("no lambda $classId")
        if (theme == themeState.value || transition?.isAnimating == true) return
        transition?.startTransition(Offset.Zero)
        scope.launch { preferences.appTheme.set(theme as AppTheme) }
    }
}
