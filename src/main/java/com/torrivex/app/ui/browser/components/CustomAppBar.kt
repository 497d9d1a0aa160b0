package com.torrivex.app.ui.browser.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The plain top bar of the browser screens: title, optional back/navigation icon and actions. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    TopAppBar(title = title, modifier = modifier, navigationIcon = navigationIcon, actions = actions)
}
