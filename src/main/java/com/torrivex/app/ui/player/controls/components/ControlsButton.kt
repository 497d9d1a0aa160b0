@file:JvmName("ControlsButtonComposables")

package com.torrivex.app.ui.player.controls.components

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.getColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/** The player buttons' composables and colours in the compiled form their callers use. */
object ControlsButtonKt {
    /** [playerButtonColorScheme] read in the caller's [composer]. */
    @JvmStatic
    fun playerButtonColorScheme(composer: Composer): ColorScheme = MaterialTheme.getColorScheme(composer)
}

/** The colours player buttons draw with: the theme's colour scheme. */
@Composable
fun playerButtonColorScheme(): ColorScheme = MaterialTheme.colorScheme

/** The fill of a player button's round background. */
@Composable
fun playerButtonContainerColor(): Color = playerButtonColorScheme().surfaceContainer

/** The outline of a player button's round background. */
@Composable
fun playerButtonBorderColor(): Color = playerButtonColorScheme().outlineVariant
