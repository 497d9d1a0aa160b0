/*
 * Builds a codec card's content from one CodecCapabilitiesInfo as two composables: the header
 * items and an expandable details column. The header function emits its three elements without a
 * layout container of its own, so the caller's Row or Column decides how they are placed. The
 * details column draws a divider, then single text lines that appear only when their value is
 * present and meaningful. After those come up to four chip sections, each skipped when its list is
 * empty. No state is kept; everything is read from info during composition.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.ExperimentalLayoutApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torrivex.app.R

/** Header items of a codec card: name, media type tag and hardware/software badge. */
@Composable
fun CodecCapabilitiesHeaderContent(info: CodecCapabilitiesInfo) {
  val mediaType = info.mediaType
  Text(text = info.formatName, color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
  // VIDEO gets the primary color and every other media type gets secondary. The tag uses that
  // color at 15% alpha as its background and at full strength for its text.
  val tagBackground = if (mediaType == CodecMediaType.VIDEO) {
    MaterialTheme.colorScheme.primary.copy(alpha = 0.15f)
  } else {
    MaterialTheme.colorScheme.secondary.copy(alpha = 0.15f)
  }
  // Clip comes before background so the tint is drawn as a pill. Padding comes after it, so the
  // padding sits inside the colored area.
  Box(modifier = Modifier.clip(CircleShape).background(tagBackground).padding(horizontal = 7.dp, vertical = 2.dp)) {
    Text(
      text = mediaType.name,
      color = if (mediaType == CodecMediaType.VIDEO) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondary,
      fontSize = 10.sp,
      fontWeight = FontWeight.Black,
      style = MaterialTheme.typography.labelSmall
    )
  }
  // The container color follows the same isHardware choice that CodecCapabilitiesContent uses for
  // its text color, so the badge background and label stay paired.
  Surface(
    shape = RoundedCornerShape(12.dp),
    color = if (info.isHardware) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.tertiaryContainer
  ) {
    CodecCapabilitiesContent(info)
  }
}

/**
 * The opt-in is required because FlowRow, used for the chip sections below, is under
 * ExperimentalLayoutApi.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CodecCapabilitiesDetailsContent(info: CodecCapabilitiesInfo) {
  Column(modifier = Modifier.padding(top = 12.dp)) {
    // Draws a 1dp full-width rule at half-alpha outlineVariant to separate the details from the
    // header.
    Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)))
    Spacer(modifier = Modifier.height(10.dp))
    val alignment = info.alignment
    val maxChannels = info.maxChannels
    val maxInstances = info.maxInstances
    val minResolution = info.minResolution
    val canonicalName = info.canonicalName
    val fontFamily = FontFamily.Monospace
    Text(
      text = stringResource(R.string.pref_codecs_mime_type, info.mimeType),
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      fontFamily = fontFamily,
      style = MaterialTheme.typography.labelMedium
    )
    // The canonical name line appears only when it differs from info.name; when the two are equal
    // it would repeat the name.
    if (canonicalName != info.name) {
      Text(
        text = stringResource(R.string.pref_codecs_canonical_name, canonicalName),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontFamily = fontFamily,
        style = MaterialTheme.typography.labelMedium
      )
    }
    if (minResolution != null) {
      Text(
        text = stringResource(R.string.pref_codecs_min_resolution, minResolution),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelMedium
      )
    }
    if (alignment != null) {
      // Alignment is given as "WxH"; a missing or non-numeric part counts as 1.
      val splitParts = alignment.split("x")
      // Worked cases: "16x8" splits to ["16","8"] and gives 16 by 8. "16" has one part, so first
      // and last are both "16" and it gives 16 by 16. "2x" gives ["2",""] and so 2 by 1. "1x2x3"
      // takes the first and last parts and gives 1 by 3.
      val width = splitParts.firstOrNull()?.toIntOrNull() ?: 1
      val height = splitParts.lastOrNull()?.toIntOrNull() ?: 1
      Text(
        text = stringResource(R.string.pref_codecs_alignment, width, height),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelMedium
      )
    }
    // Zero and negative counts are treated like null and hide the line, so a 0 is never shown as a
    // limit.
    if (maxInstances != null && maxInstances > 0) {
      Text(
        text = stringResource(R.string.pref_codecs_max_instances, maxInstances),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelMedium
      )
    }
    // Same rule as instances: only a positive channel count is shown.
    if (maxChannels != null && maxChannels > 0) {
      Text(
        text = stringResource(R.string.pref_codecs_max_channels, maxChannels),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelMedium
      )
    }
    // Each of the four chip sections below follows one pattern: a 10dp gap, a bold heading, a 4dp
    // gap, then a FlowRow that wraps one chip per string. The whole section is omitted when its
    // list is empty.
    if (!info.features.isEmpty()) {
      Spacer(modifier = Modifier.height(10.dp))
      Text(
        text = stringResource(R.string.pref_codecs_hardware_features),
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.labelMedium
      )
      Spacer(modifier = Modifier.height(4.dp))
      // Feature chips differ from the other sections. They use 6dp vertical spacing instead of 4dp
      // and a tinted primaryContainer fill, and their text may wrap to three lines.
      FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        for (feature in info.features) {
          Surface(shape = RoundedCornerShape(8.dp), color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.6f)) {
            Text(
              text = feature,
              modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
              color = MaterialTheme.colorScheme.onPrimaryContainer,
              fontSize = 10.sp,
              fontWeight = FontWeight.Bold,
              maxLines = 3
            )
          }
        }
      }
    }
    if (!info.colorFormats.isEmpty()) {
      Spacer(modifier = Modifier.height(10.dp))
      Text(
        text = stringResource(R.string.pref_codecs_color_formats),
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.labelMedium
      )
      Spacer(modifier = Modifier.height(4.dp))
      FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Color formats are shown exactly as the strings in info, so any formatting or naming must
        // already be applied before this point.
        for (colorFormat in info.colorFormats) {
          Surface(shape = RoundedCornerShape(8.dp), color = MaterialTheme.colorScheme.surfaceContainerHigh) {
            Text(
              text = colorFormat,
              modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
              color = MaterialTheme.colorScheme.onSurfaceVariant,
              fontSize = 10.sp,
              fontWeight = FontWeight.Medium
            )
          }
        }
      }
    }
    if (!info.sampleRates.isEmpty()) {
      Spacer(modifier = Modifier.height(10.dp))
      Text(
        text = stringResource(R.string.pref_codecs_sample_rates),
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.labelMedium
      )
      Spacer(modifier = Modifier.height(4.dp))
      FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Sample rates arrive as ready-made strings; no number formatting or unit is added here.
        for (sampleRate in info.sampleRates) {
          Surface(shape = RoundedCornerShape(8.dp), color = MaterialTheme.colorScheme.surfaceContainerHigh) {
            Text(
              text = sampleRate,
              modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
              color = MaterialTheme.colorScheme.onSurfaceVariant,
              fontSize = 10.sp,
              fontWeight = FontWeight.Medium
            )
          }
        }
      }
    }
    if (!info.profilesAndLevels.isEmpty()) {
      Spacer(modifier = Modifier.height(10.dp))
      Text(
        text = stringResource(R.string.pref_codecs_supported_profiles),
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.labelMedium
      )
      Spacer(modifier = Modifier.height(4.dp))
      FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Profile and level entries are rendered verbatim, one chip each, in list order.
        for (profileAndLevel in info.profilesAndLevels) {
          Surface(shape = RoundedCornerShape(8.dp), color = MaterialTheme.colorScheme.surfaceContainerHigh) {
            Text(
              text = profileAndLevel,
              modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
              color = MaterialTheme.colorScheme.onSurfaceVariant,
              fontSize = 10.sp,
              fontWeight = FontWeight.Medium
            )
          }
        }
      }
    }
  }
}
