/*
 * Renders one summary card row for a KeyCodecStatus. A top row puts the format name, plus an HDR
 * tag when supported, at the start and a support badge at the end. Below it come the decoder name
 * and an optional maximum-resolution line. The badge's colors and its hardware and software flags
 * are passed in by the caller instead of being read from status, so the caller must keep them
 * consistent with the codec they describe.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.torrivex.app.R

@Composable
fun CodecCapabilitiesRowContent(
  status: KeyCodecStatus,
  fallbackDecoderName: String,
  badgeContainer: Color,
  isHardware: Boolean,
  isSoftware: Boolean,
  badgeContent: Color
) {
  val maxResolution = status.maxResolution
  Column(modifier = Modifier.padding(16.dp)) {
    // SpaceBetween pushes the name group to the start and the badge Surface to the end of the
    // full-width row.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
      Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text = status.formatName, color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.ExtraBold, style = MaterialTheme.typography.titleMedium)
        // The HDR tag and its 8dp leading spacer are added together, so no gap is left after the
        // name when HDR is unsupported.
        if (status.isHdrSupported) {
          Spacer(modifier = Modifier.width(8.dp))
          Box(modifier = Modifier.clip(RoundedCornerShape(6.dp)).background(MaterialTheme.colorScheme.secondaryContainer).padding(horizontal = 6.dp, vertical = 2.dp)) {
            Text(text = stringResource(R.string.pref_codecs_hdr_tag), color = MaterialTheme.colorScheme.onSecondaryContainer, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelSmall)
          }
        }
      }
      Surface(shape = RoundedCornerShape(20.dp), color = badgeContainer) {
        // isHardware and isSoftware go straight to CodecCapabilitiesIconLabel, which gives
        // hardware priority when both are true.
        CodecCapabilitiesIconLabel(isHardware = isHardware, isSoftware = isSoftware, color = badgeContent)
      }
    }
    Spacer(modifier = Modifier.height(6.dp))
    // When status.decoderName is null the caller's fallbackDecoderName is shown instead. The
    // monospace name is limited to one line with an ellipsis, so a long decoder name cannot push
    // the card taller.
    Text(text = status.decoderName ?: fallbackDecoderName, color = MaterialTheme.colorScheme.onSurfaceVariant, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Monospace, overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.bodySmall)
    // The limit line and its 4dp spacer appear only when status.maxResolution is non-null;
    // otherwise the card ends at the decoder name.
    if (maxResolution != null) {
      Spacer(modifier = Modifier.height(4.dp))
      Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
          text = stringResource(R.string.pref_codecs_max_limit, maxResolution),
          color = MaterialTheme.colorScheme.primary,
          fontWeight = FontWeight.Bold,
          style = MaterialTheme.typography.labelSmall
        )
      }
    }
  }
}
