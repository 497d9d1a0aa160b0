package com.torrivex.app.presentation

import androidx.compose.runtime.Composable
import androidx.navigation3.runtime.NavKey

/** A destination on the app's back stack; the Navigator shows the top one by calling [Content]. */
interface Screen : NavKey {
    @Composable
    fun Content()
}
