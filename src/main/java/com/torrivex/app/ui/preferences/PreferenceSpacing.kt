package com.torrivex.app.ui.preferences

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.unit.dp

/** The spacing steps of the settings screens' dialogs. */
object PreferenceSpacing {
    val extraSmall = 4.dp
    val medium = 16.dp
}

val MaterialTheme.spacing: PreferenceSpacing get() = PreferenceSpacing
