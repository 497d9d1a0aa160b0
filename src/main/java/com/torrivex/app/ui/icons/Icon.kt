package com.torrivex.app.ui.icons

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Draws an app icon entry (see [Icons]) with the Material3 icon. */
@Composable
fun Icon(imageVector: AppIcon, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    androidx.compose.material3.Icon(imageVector.ltrImageVector, contentDescription, modifier, tint)
}
