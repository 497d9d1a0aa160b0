/*
 * Material top app bar whose navigation slot holds a single back button; the title slot is filled
 * by the caller.
 */
package com.torrivex.app.presentation.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R

/** A screen's top bar: [title] with a back arrow that runs [navigateUp]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBar(title: @Composable () -> Unit, navigateUp: () -> Unit) {
    TopAppBar(
        title = title,
        navigationIcon = {
            IconButton(onClick = navigateUp) {
                // The auto-mirrored arrow flips in right-to-left layouts, and the string resource
                // is its spoken description.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back))
            }
        },
    )
}
