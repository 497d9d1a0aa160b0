package com.torrivex.app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.unit.dp

/** The padding steps screens lay their content out with (the dp steps [Spacing] lists). */
object Padding {
    val small = 12.dp
    val medium = 16.dp
}

val MaterialTheme.padding: Padding get() = Padding
