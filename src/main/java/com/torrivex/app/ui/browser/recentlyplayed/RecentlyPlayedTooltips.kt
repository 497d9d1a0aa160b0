package com.torrivex.app.ui.browser.recentlyplayed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R

/** The plain tooltip of the Recents quick-play button (PlayLinkSheetLambda3 id 19). */
val recentlyPlayedLambda: @Composable () -> Unit = { Text(stringResource(R.string.ui_play_recent_or_first_video)) }
