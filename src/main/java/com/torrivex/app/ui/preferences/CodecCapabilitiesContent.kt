/*
 * Renders the short hardware or software label shown inside a codec badge, choosing both the
 * string resource and the text color from info.isHardware.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.torrivex.app.R

/** Short hardware/software label shown inside the codec's badge surface. */
@Composable
fun CodecCapabilitiesContent(info: CodecCapabilitiesInfo) {
  val text = if (info.isHardware) {
    stringResource(R.string.pref_codecs_badge_hw_short)
  } else {
    stringResource(R.string.pref_codecs_badge_sw_short)
  }
  // The onPrimaryContainer and onTertiaryContainer colors match the primaryContainer and
  // tertiaryContainer Surface that CodecCapabilitiesHeaderContent wraps around this text, so
  // changing one side without the other breaks the pairing.
  Text(
    text = text,
    modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
    color = if (info.isHardware) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onTertiaryContainer,
    fontWeight = FontWeight.Bold,
    style = MaterialTheme.typography.labelSmall
  )
}
