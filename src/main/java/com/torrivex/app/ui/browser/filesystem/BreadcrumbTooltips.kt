package com.torrivex.app.ui.browser.filesystem

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R

/** The file browser's quick-play button tooltip: what the button plays. */
val breadcrumbTooltipContent: @Composable () -> Unit = { Text(stringResource(R.string.ui_play_recent_or_first_video)) }
