@file:JvmName("SpacingLocal")

package com.torrivex.app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** [SpacingKt.LocalSpacing] under its element type, for Kotlin callers reading `LocalSpacing.current`. */
@Suppress("UNCHECKED_CAST")
val LocalSpacing: CompositionLocal<Spacing> get() = SpacingKt.LocalSpacing as CompositionLocal<Spacing>

/** The 16 dp step of the spacing scale. */
val Spacing.medium: Dp get() = 16.dp

/** The theme's spacing scale, as callers name it bare (`spacing.spaceXsmall`). */
val spacing: Spacing
    @Composable @ReadOnlyComposable get() = LocalSpacing.current

/** The extra-small (4 dp) step of the spacing scale. */
val Spacing.spaceXsmall: Dp get() = 4.dp
