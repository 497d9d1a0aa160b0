/*
 * Draws a small icon-and-text badge label for a codec's support level. Hardware takes priority
 * over software, and when neither flag is set it shows a blocked icon with the text "Unsupported".
 * The single color argument tints both the icon and the text, so the caller controls the badge's
 * contrast.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.torrivex.app.R
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

@Composable
fun CodecCapabilitiesIconLabel(
  isHardware: Boolean,
  isSoftware: Boolean,
  color: Color
) {
  Row(
    modifier = Modifier.padding(horizontal = 9.dp, vertical = 5.dp),
    horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // If isHardware and isSoftware are both true, the hardware icon and text win; the two branches
    // use the same order so the icon and text always agree.
    val icon = if (isHardware) Icons.Shared.DeveloperBoard else if (isSoftware) Icons.Shared.Code else Icons.Shared.Block
    // The content description is null, so the text beside the icon is what conveys the state.
    Icon(icon, null, Modifier.size(14.dp), color)
    // The third case uses a literal string rather than a string resource like the first two.
    val text = if (isHardware) stringResource(R.string.pref_codecs_badge_hardware) else if (isSoftware) stringResource(R.string.pref_codecs_badge_software) else "Unsupported"
    Text(text = text, color = color, fontWeight = FontWeight.Black, style = MaterialTheme.typography.labelMedium)
  }
}
