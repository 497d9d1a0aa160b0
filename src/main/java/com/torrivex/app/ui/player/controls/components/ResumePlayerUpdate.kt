/*
 * Builds the two resume prompts from one shared pill: a 70% opaque black capsule holding a message
 * and a text button. Each prompt turns the saved position in seconds into text with
 * Utils.prettyTime and puts it into a string resource for the message. A second string labels the
 * button, whose click runs the caller's callback to resume at that position or to start over.
 */
package com.torrivex.app.ui.player.controls.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import `is`.xyz.mpv.Utils

/** The prompt for a file with a saved [position] (seconds): its action resumes there. */
@Composable
fun ResumeAvailablePlayerUpdate(position: Int, onResume: () -> Unit, modifier: Modifier = Modifier) =
    PlayerUpdatePill(stringResource(R.string.player_resume_available, Utils.prettyTime(position)), stringResource(R.string.player_resume), onResume, modifier)

/** Playback went on from [position] (seconds); its action starts the file over. */
@Composable
fun ResumedFromPlayerUpdate(position: Int, onStartOver: () -> Unit, modifier: Modifier = Modifier) =
    PlayerUpdatePill(stringResource(R.string.player_resumed_from, Utils.prettyTime(position)), stringResource(R.string.player_start_over), onStartOver, modifier)

/**
 * Both prompts pass strings that are already resolved, so the pill keeps no state of its own. The
 * modifier goes to the Surface and so sizes the whole capsule.
 */
@Composable
private fun PlayerUpdatePill(text: String, action: String, onAction: () -> Unit, modifier: Modifier) {
    Surface(modifier, shape = CircleShape, color = Color.Black.copy(alpha = 0.7f), contentColor = Color.White) {
        // Only the start side gets padding, because the text button's own content padding spaces
        // the end.
        Row(Modifier.padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text)
            TextButton(onClick = onAction) { Text(action) }
        }
    }
}
