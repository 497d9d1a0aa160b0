package com.torrivex.app.ui.browser.folderlist

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R

/** Home's quick-play button tooltip: what the button plays. */
val folderListTooltipContent: @Composable () -> Unit = { Text(stringResource(R.string.ui_play_recent_or_first_video)) }
