package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R

/** The label of the filled confirm button of a name dialog (a new playlist's name). */
val nameConfirmButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ui_create)) }
