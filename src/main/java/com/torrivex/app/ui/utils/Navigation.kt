package com.torrivex.app.ui.utils

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.presentation.Screen

/** The back stack of the enclosing Navigator (CompositionLocalesKt.LocalBackStack). */
@Suppress("UNCHECKED_CAST")
val LocalBackStack: ProvidableCompositionLocal<NavBackStack<NavKey>>
    get() = CompositionLocalesKt.LocalBackStack as ProvidableCompositionLocal<NavBackStack<NavKey>>

/** Whether settings screens draw their back arrow (CompositionLocalesKt.LocalShowSettingsBackArrow). */
@Suppress("UNCHECKED_CAST")
val LocalShowSettingsBackArrow: ProvidableCompositionLocal<Boolean>
    get() = CompositionLocalesKt.LocalShowSettingsBackArrow as ProvidableCompositionLocal<Boolean>

fun navigateTo(stack: NavBackStack<NavKey>, screen: Screen) = ScreenNavigationKt.navigateTo(stack, screen)

@JvmName("navigateToOn")
fun NavBackStack<NavKey>.navigateTo(screen: Screen) = ScreenNavigationKt.navigateTo(this, screen)

fun popSafely(stack: NavBackStack<NavKey>): Boolean = ScreenNavigationKt.popSafely(stack)

@JvmName("popSafelyOn")
fun NavBackStack<NavKey>.popSafely(): Boolean = ScreenNavigationKt.popSafely(this)

fun NavBackStack<NavKey>.replaceTop(screen: Screen) = ScreenNavigationKt.replaceTop(this, screen)

/** Length of a screen change at the user's animation speed (0.25 to 2.5, 1 = normal). */
fun navigationDurationMillis(animationSpeed: Float): Int =
    (NAVIGATION_BASE_DURATION_MILLIS / animationSpeed.coerceAtLeast(0.1f)).toInt()

private const val NAVIGATION_BASE_DURATION_MILLIS = 350f

/**
 * Handles system back while enabled; screens use it to close search or selection first. Callers
 * name the switch either [enabled] or [isEnabled].
 */
@Composable
fun NavigationBackHandler(enabled: Boolean = true, isEnabled: Boolean = enabled, onBack: () -> Unit) =
    BackHandler(isEnabled, onBack)
