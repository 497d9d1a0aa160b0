@file:JvmName("SpacingLocal")

package com.torrivex.app.ui.theme

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** [SpacingKt.LocalSpacing] under its element type, for Kotlin callers reading `LocalSpacing.current`. */
@Suppress("UNCHECKED_CAST")
val LocalSpacing: CompositionLocal<Spacing> get() = SpacingKt.LocalSpacing as CompositionLocal<Spacing>

/** The 16 dp step of the spacing scale. */
val Spacing.medium: Dp get() = 16.dp
