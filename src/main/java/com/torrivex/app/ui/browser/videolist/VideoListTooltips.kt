package com.torrivex.app.ui.browser.videolist

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R

/** The video list's quick-play button tooltip ([com.torrivex.app.ui.player.controls.components.TvFocusLambda] 4): what the button plays. */
val videoListTooltipContent: @Composable () -> Unit = { Text(stringResource(R.string.ui_play_recent_or_first_video)) }
