/*
 * Maps the user's palette choice to a Material ColorScheme. Dynamic uses the wallpaper colours on
 * API 31 and later and falls back to the app's own light or dark scheme below that, exactly like
 * Default. AMOLED mode swaps the surface colours for pure black, but only over a dark scheme. The
 * companion's accessors read whatever scheme the enclosing MaterialTheme currently provides.
 */
package com.torrivex.app.ui.theme

import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import com.torrivex.app.R

/** The colour palette the user picks; stored in AppearancePreferences.appTheme. */
enum class AppTheme(@StringRes val titleRes: Int) {
    /** The app's own palette (ColorKt). */
    Default(R.string.theme_app_default),

    /** Colours taken from the wallpaper (Android 12 and later); the app palette before that. */
    Dynamic(R.string.theme_app_dynamic);

    /**
     * Example: Dynamic on API 30 with darkTheme and amoled both true yields DarkAppColorScheme
     * with pure-black surfaces; Default in light mode with amoled true yields LightAppColorScheme
     * unchanged.
     */
    fun colorScheme(context: Context, darkTheme: Boolean, amoled: Boolean): ColorScheme {
        // VERSION_CODES.S is API 31, the first level where the dynamic colour functions are
        // available.
        val scheme = if (this == Dynamic && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        } else {
            if (darkTheme) DarkAppColorScheme else LightAppColorScheme
        }
        // amoled has no effect unless darkTheme is also true.
        return if (darkTheme && amoled) scheme.pureBlack() else scheme
    }

    /**
     * These getters read MaterialTheme.colorScheme at each call, so they follow the scheme
     * MpvrxTheme provides. They are read-only composables because they only read a composition
     * local.
     */
    companion object {
        val cardBackground: Color
            @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.surfaceContainerHigh
        val textPrimary: Color
            @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.onSurface
        val divider: Color
            @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.outlineVariant
        val accent: Color
            @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.primary
    }
}

/** AMOLED mode: the pure-black surfaces of ColorKt over a dark scheme. */
private fun ColorScheme.pureBlack() = copy(
    background = Color(ColorKt.backgroundPureBlack),
    surface = Color(ColorKt.surfacePureBlack),
    surfaceDim = Color(ColorKt.surfaceDimPureBlack),
    surfaceBright = Color(ColorKt.surfaceBrightPureBlack),
    surfaceContainerLowest = Color(ColorKt.surfaceContainerLowestPureBlack),
    surfaceContainerLow = Color(ColorKt.surfaceContainerLowPureBlack),
    surfaceContainer = Color(ColorKt.surfaceContainerPureBlack),
    surfaceContainerHigh = Color(ColorKt.surfaceContainerHighPureBlack),
    surfaceContainerHighest = Color(ColorKt.surfaceContainerHighestPureBlack),
)
