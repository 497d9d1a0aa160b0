@file:JvmName("PlaySkipButtonShadow")

package com.torrivex.app.ui.player.controls

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** The shade painted behind the play and skip buttons when their background is hidden. */
val PlaySkipButtonShadowBrush: Brush = Brush.radialGradient(listOf(Color.Black.copy(alpha = 0.4f), Color.Transparent))
