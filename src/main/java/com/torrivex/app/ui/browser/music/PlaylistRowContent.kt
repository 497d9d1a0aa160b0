/*
 * Chooses what a playlist row area shows by kind: 0 and 1 open two different create-playlist
 * dialogs, and any other value draws a header with a back button, a centered now-playing label and
 * a trailing action button. Both callbacks go to the dialogs unchanged.
 */
package com.torrivex.app.ui.browser.music

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.torrivex.app.R
import com.torrivex.app.ui.player.controls.ReactiveIconButton
import com.torrivex.app.ui.player.controls.leadingIconContent
import com.torrivex.app.ui.player.controls.trailingIconContent

@Composable
internal fun PlaylistRowContent(onBack: () -> Unit, onAction: (Any?) -> Unit, kind: Int) {
    when (kind) {
        // The unqualified name resolves to the dialog in this package; kind 1 names the
        // dialogs-package version in full to reach the other one.
        0 -> CreatePlaylistDialog(onBack, onAction)
        1 -> com.torrivex.app.ui.browser.dialogs.CreatePlaylistDialog(onBack, onAction)
        else -> {
            // A full-width Box lets each child align on its own, so the label stays centered
            // whatever the button widths.
            Box(modifier = Modifier.fillMaxWidth()) {
                ReactiveIconButton(
                    onClick = onBack,
                    modifier = Modifier.align(Alignment.CenterStart),
                    content = leadingIconContent
                )
                Text(
                    text = stringResource(R.string.ui_now_playing),
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    letterSpacing = 2.sp,
                    style = MaterialTheme.typography.labelSmall,
                )
                // The trailing button calls onAction with null, so it carries no value.
                Row(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        ReactiveIconButton(
                            onClick = { onAction(null) },
                            content = trailingIconContent,
                        )
                    },
                )
            }
        }
    }
}
