package com.torrivex.app.ui.browser.medialibrary

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R

/** The media library's play button tooltip: what the button plays. */
val mediaLibraryTooltipContent: @Composable () -> Unit = { Text(stringResource(R.string.ui_play_recently_played_or_first_video)) }
