/*
 * Holds the app's fixed light and dark colour schemes and MpvrxTheme, which applies them.
 * MpvrxTheme reads three appearance preferences and settles light or dark from them. It builds the
 * current scheme plus an always-dark scheme, provides both with the transition state, and stacks
 * ThemeTransitionOverlay above the content. A ThemeTransitionState is shared between the two. The
 * theme registers its view so a screenshot can be taken from it, and restarts an effect whenever
 * isAnimating flips. The overlay then draws the screenshot outside a circle whose radius follows
 * animationProgress.
 */
@file:JvmName("ThemeKt")

package com.torrivex.app.ui.theme

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.preference.collectAsState
import kotlin.math.hypot
import org.koin.compose.koinInject

/**
 * The fixed light palette, used by Default and by Dynamic below API 31 in light mode.
 */
val LightAppColorScheme = lightColorScheme(
    primary = Color(0xFF794F81), onPrimary = Color(0xFFFFFFFF), primaryContainer = Color(0xFFFCD6FF), onPrimaryContainer = Color(0xFF5F3768),
    secondary = Color(0xFF6A596C), onSecondary = Color(0xFFFFFFFF), secondaryContainer = Color(0xFFF3DBF2), onSecondaryContainer = Color(0xFF524153),
    tertiary = Color(0xFF82524D), onTertiary = Color(0xFFFFFFFF), tertiaryContainer = Color(0xFFFFDAD6), onTertiaryContainer = Color(0xFF673B36),
    error = Color(0xFFBA1A1A), onError = Color(0xFFFFFFFF), errorContainer = Color(0xFFFFDAD6), onErrorContainer = Color(0xFF93000A),
    background = Color(0xFFFFF7FB), onBackground = Color(0xFF1F1A1F), surface = Color(0xFFFFF7FB), onSurface = Color(0xFF1F1A1F),
    surfaceVariant = Color(0xFFECDFE9), onSurfaceVariant = Color(0xFF4C444C), outline = Color(0xFF7E747D), outlineVariant = Color(0xFFCFC3CD),
    scrim = Color(0xFF000000), inverseSurface = Color(0xFF342F34), inverseOnSurface = Color(0xFFF9EEF5), inversePrimary = Color(0xFFE8B5EF),
    surfaceDim = Color(0xFFE1D7DE), surfaceBright = Color(0xFFFFF7FB), surfaceContainerLowest = Color(0xFFFFFFFF), surfaceContainerLow = Color(0xFFFBF1F8),
    surfaceContainer = Color(0xFFF6EBF2), surfaceContainerHigh = Color(0xFFF0E5EC), surfaceContainerHighest = Color(0xFFEAE0E7),
)

/**
 * The fixed dark palette. It is also the base for AMOLED mode below API 31 and the default value
 * of LocalDarkAppColorScheme.
 */
val DarkAppColorScheme = darkColorScheme(
    primary = Color(0xFFE8B5EF), onPrimary = Color(0xFF472150), primaryContainer = Color(0xFF5F3768), onPrimaryContainer = Color(0xFFFCD6FF),
    secondary = Color(0xFFD6C0D6), onSecondary = Color(0xFF3A2B3C), secondaryContainer = Color(0xFF524153), onSecondaryContainer = Color(0xFFF3DBF2),
    tertiary = Color(0xFFF5B7B0), onTertiary = Color(0xFF4C2521), tertiaryContainer = Color(0xFF673B36), onTertiaryContainer = Color(0xFFFFDAD6),
    error = Color(0xFFFFB4AB), onError = Color(0xFF690005), errorContainer = Color(0xFF93000A), onErrorContainer = Color(0xFFFFDAD6),
    background = Color(0xFF161217), onBackground = Color(0xFFEAE0E7), surface = Color(0xFF161217), onSurface = Color(0xFFEAE0E7),
    surfaceVariant = Color(0xFF4C444C), onSurfaceVariant = Color(0xFFCFC3CD), outline = Color(0xFF988E97), outlineVariant = Color(0xFF4C444C),
    scrim = Color(0xFF000000), inverseSurface = Color(0xFFEAE0E7), inverseOnSurface = Color(0xFF342F34), inversePrimary = Color(0xFF794F81),
    surfaceDim = Color(0xFF161217), surfaceBright = Color(0xFF3D373D), surfaceContainerLowest = Color(0xFF110D11), surfaceContainerLow = Color(0xFF1F1A1F),
    surfaceContainer = Color(0xFF231E23), surfaceContainerHigh = Color(0xFF2E282E), surfaceContainerHighest = Color(0xFF393338),
)

/** The transition of the enclosing MpvrxTheme; null outside one. */
@JvmField
val LocalThemeTransitionState: ProvidableCompositionLocal<ThemeTransitionState?> = staticCompositionLocalOf { null }

/** The dark scheme of the current palette, for surfaces that stay dark in either mode. */
@JvmField
val LocalDarkAppColorScheme: ProvidableCompositionLocal<ColorScheme> = staticCompositionLocalOf { DarkAppColorScheme }

/**
 * The app theme: colours from AppearancePreferences (dark mode, palette, AMOLED), typography
 * and the circular reveal that [transitionState] drives on a theme switch.
 */
@Composable
fun MpvrxTheme(transitionState: ThemeTransitionState? = null, content: @Composable () -> Unit) {
    val preferences = koinInject<AppearancePreferences>()
    // Each preference is collected as state, so a change in the settings recomposes the theme.
    val darkMode by preferences.darkMode.collectAsState()
    val appTheme by preferences.appTheme.collectAsState()
    val amoled by preferences.amoledMode.collectAsState()
    val darkTheme = when (darkMode) {
        DarkMode.Dark -> true
        DarkMode.Light -> false
        // System reads the configuration's night mode, so the theme follows the device setting
        // when it changes.
        DarkMode.System -> isSystemInDarkTheme()
    }
    val context = LocalContext.current
    // Keyed on the three inputs only, so the scheme is rebuilt when one of them changes and reused
    // otherwise.
    val colorScheme = remember(appTheme, darkTheme, amoled) { appTheme.colorScheme(context, darkTheme, amoled) }
    // Always built dark and keyed without darkTheme. In Light mode with Default and amoled,
    // colorScheme is the light palette while darkScheme is the dark palette with pure-black
    // surfaces.
    val darkScheme = remember(appTheme, amoled) { appTheme.colorScheme(context, true, amoled) }
    // A state passed in by the caller is used as it is; otherwise one is remembered for this
    // composition.
    val state = transitionState ?: remember { ThemeTransitionState() }
    val view = LocalView.current
    // onDispose clears captureView only if it still holds this view, so a view registered later by
    // another theme is not erased. While captureView is null, startTransition returns at once.
    DisposableEffect(state, view) {
        state.captureView = view
        onDispose { if (state.captureView === view) state.captureView = null }
    }
    // A started switch plays the reveal (the first commit's MainActivityCoroutine body past id 7), which ends it.
    LaunchedEffect(state, state.isAnimating) { com.torrivex.app.MainActivityCoroutine(8, state, state.screenshotBitmap, false)(this) }
    CompositionLocalProvider(
        LocalThemeTransitionState provides state,
        LocalDarkAppColorScheme provides darkScheme,
        LocalEmphasizedTypography provides EmphasizedAppTypography,
    ) {
        MaterialTheme(colorScheme = colorScheme, typography = AppTypography) {
            // The Box draws the overlay after the content, so the old screenshot lies on top of
            // the new theme.
            Box(Modifier.fillMaxSize()) {
                content()
                ThemeTransitionOverlay(state)
            }
        }
    }
}

/** Draws the old theme's screenshot outside the growing reveal circle while a switch runs. */
@Composable
private fun ThemeTransitionOverlay(state: ThemeTransitionState) {
    val bitmap = state.screenshotBitmap
    // The overlay draws only while a switch runs and an unrecycled screenshot exists; otherwise
    // the content stays uncovered.
    if (!state.isAnimating || bitmap == null || bitmap.isRecycled) return
    // Keyed on the bitmap, so each screenshot is wrapped only once.
    val image = remember(bitmap) { bitmap.asImageBitmap() }
    Image(
        bitmap = image,
        contentDescription = null,
        contentScale = ContentScale.FillBounds,
        modifier = Modifier.fillMaxSize().drawWithContent {
            val center = state.clickPosition
            // The radius is the distance to the farthest corner, so the circle covers the whole
            // box at progress 1. For a 1000 × 2000 box tapped at (100, 200), the corner distances
            // are about 224, 922, 1803 and 2012, giving 2012.
            val maxRadius = maxOf(
                hypot(center.x, center.y),
                hypot(size.width - center.x, center.y),
                hypot(center.x, size.height - center.y),
                hypot(size.width - center.x, size.height - center.y),
            )
            // A Rect built from a centre and a radius is a square, so addOval gives a circle of
            // the current radius.
            val hole = Path().apply {
                addOval(androidx.compose.ui.geometry.Rect(center, maxRadius * state.animationProgress.value))
            }
            // Difference keeps the screenshot only outside the circle: at progress 0 it covers
            // everything, and at 1 none of it is left.
            clipPath(hole, ClipOp.Difference) { this@drawWithContent.drawContent() }
        },
    )
}
