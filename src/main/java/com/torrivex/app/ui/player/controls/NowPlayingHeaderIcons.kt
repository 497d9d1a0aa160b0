package com.torrivex.app.ui.player.controls

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R

/** The icons of the "Now playing" header row (`ui.browser.music.PlaylistRowContent`): close on the left, more on the right. */
val leadingIconContent: @Composable () -> Unit = { Icon(Icons.Default.KeyboardArrowDown, stringResource(R.string.back)) }

val trailingIconContent: @Composable () -> Unit = { Icon(Icons.Default.MoreVert, null) }
