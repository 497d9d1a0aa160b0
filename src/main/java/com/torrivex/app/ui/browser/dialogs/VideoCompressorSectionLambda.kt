/*
 * Renders the sections of the video compressor card as one object that can be passed wherever a
 * column-scoped composable lambda is expected. The constructor fixes which section to draw through
 * classId and supplies the VideoCompressorUiState to read. invoke switches on classId and builds
 * one of six layouts: the default audio summary, live progress, the saved destination, the
 * warnings list, the original-versus-estimate comparison, or the default video summary. Every
 * value is read from state during composition, so the output follows whichever state object the
 * caller passes in.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons
import java.util.Locale

/** Card contents of the video compressor overlay, selected by [classId]. */
private class VideoCompressorSectionLambda(
    private val classId: Int,
    private val state: VideoCompressorUiState,
) : @Composable (ColumnScope) -> Unit {

    /**
     * Because the class implements the composable function type (ColumnScope) -> Unit, Compose
     * calls this with the enclosing column's scope as the argument. Each branch then emits its own
     * Row or Column inside that column.
     */
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Codes 0 to 4 select specific sections. Any other value, including negatives, falls
        // through to the default video summary in the else branch.
        when (classId) {
            0 -> {
                // The default audio configuration is read once here, and both branches of the
                // summary text below use it.
                val config = state.defaultAudioConfig
                Row(
                modifier = androidx.compose.ui.Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) lets the text column take all the width the edit icon leaves over, so
                // the icon stays pinned to the right edge.
                Column(
                    modifier = androidx.compose.ui.Modifier.weight(1f),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(R.string.compressor_default_audio),
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Medium,
                    )
                    Text(
                        text = buildString {
                            // When audio removal is on, bitrate and volume are hidden because they
                            // would not apply. Otherwise the bitrate is shown divided by 1000 with
                            // a "k" suffix, and the volume factor is scaled to a percent, so 0.8
                            // reads as 80% and the fraction is cut off by toInt.
                            if (config.defaultRemoveAudio) {
                                append("Remove audio")
                            } else {
                                append("${config.defaultAudioBitrate / 1000}k • ${(config.defaultAudioVolume * 100).toInt()}% volume")
                            }
                        },
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                // The icon has a null contentDescription, so accessibility services skip it and
                // read only the title and summary next to it.
                Icon(Icons.Shared.Edit, contentDescription = null)
            }
            }
            1 -> {
                Column(
                modifier = androidx.compose.ui.Modifier.padding(20.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                Text(
                    text = stringResource(R.string.ui_compressing_video),
                    style = MaterialTheme.typography.labelLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // These reads are taken once per composition, so the label, the bar and the
                // percent line below all agree on batch mode and on whether progress is known.
                val batch = state.isBatch
                val knownProgress = state.progressAvailable
                val sourceVideo = state.sourceVideo
                val sourceLabel = buildString {
                    if (batch) {
                        // currentQueueIndex is zero-based, hence the + 1. With index 1 and
                        // queueSize 5, the prefix reads "File 2 of 5 - ".
                        append("File ${state.currentQueueIndex + 1} of ${state.queueSize} - ")
                    }
                    // The name falls back from originalName to the source video's display name. If
                    // both are null, nothing is appended, so in batch mode the label ends just
                    // after the dash.
                    append(state.originalName ?: sourceVideo?.displayName ?: "")
                }
                Text(
                    text = sourceLabel,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // Shows the size of the output written so far, formatted by
                // formatCompressionFileSize, as the headline of the progress card.
                Text(
                    text = formatCompressionFileSize(state.currentOutputSize),
                    style = MaterialTheme.typography.headlineMedium,
                    fontWeight = FontWeight.Bold,
                )
                // Without a known progress value the bar is indeterminate and animates on its own.
                // With one, it is determinate and reads state.progress through a lambda when
                // drawn.
                if (!knownProgress) {
                    LinearProgressIndicator(
                        modifier = androidx.compose.ui.Modifier.fillMaxWidth().height(4.dp),
                    )
                } else {
                    LinearProgressIndicator(
                        progress = { state.progress },
                        modifier = androidx.compose.ui.Modifier.fillMaxWidth().height(4.dp),
                    )
                }
                // The percent line appears only with a known fraction. Both values are truncated
                // by toInt, so 0.999 shows as 99%.
                if (knownProgress) {
                    Text(
                        text = "Overall ${ (state.progress * 100).toInt() }% - Current ${ (state.currentItemProgress * 100).toInt() }%",
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = androidx.compose.ui.Modifier.fillMaxWidth().padding(top = 2.dp),
                    )
                }
            }
            }
            2 -> {
                Column(
                modifier = androidx.compose.ui.Modifier.padding(16.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = stringResource(R.string.ui_saved_to),
                    fontWeight = FontWeight.SemiBold,
                )
                // orEmpty turns null into an empty string, and ifBlank then replaces an empty or
                // whitespace-only path with the fallback text. A path of "   " therefore reads
                // "Unknown destination".
                Text(
                    text = state.destinationDisplayPath.orEmpty().ifBlank { "Unknown destination" },
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            }
            3 -> {
                Column(
                modifier = androidx.compose.ui.Modifier
                    .padding(16.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = stringResource(R.string.ui_warnings),
                    fontWeight = FontWeight.SemiBold,
                    color = MaterialTheme.colorScheme.onErrorContainer,
                )
                // Each warning gets its own Text in list order. With an empty list only the
                // heading is drawn.
                state.warnings.forEach { warning ->
                    Text(
                        text = warning,
                        color = MaterialTheme.colorScheme.onErrorContainer,
                    )
                }
            }
            }
            4 -> {
                // In batch mode the left header reads "Source preview" instead of "Original",
                // since the other fields describe a single source video.
                val batch = state.isBatch
                Row(
                modifier = androidx.compose.ui.Modifier
                    .padding(20.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = androidx.compose.ui.Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = if (batch) "Source preview" else "Original",
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    // The name line is left out entirely when originalName is null or blank, so
                    // the column height shrinks rather than showing an empty row.
                    if (!state.originalName.isNullOrBlank()) {
                        Text(
                            text = state.originalName,
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                    Text(
                        text = formatCompressionFileSize(state.originalSize),
                        style = MaterialTheme.typography.headlineSmall,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // originalFps is truncated by toInt, so 29.97 shows as 29fps.
                    Text(
                        text = "${state.originalWidth}x${state.originalHeight} - ${state.originalFps.toInt()}fps",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    // The bitrate line appears only when showBitrate is set and the formatter
                    // returns non-blank text. getFormattedOriginalBitrate is called twice, once
                    // for the check and once for the text.
                    if (state.showBitrate && state.getFormattedOriginalBitrate().isNotBlank()) {
                        Text(
                            text = state.getFormattedOriginalBitrate(),
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }

                // The divider is fixed at 56dp high and separates the original column from the
                // estimated one.
                VerticalDivider(modifier = androidx.compose.ui.Modifier.height(56.dp))

                // The estimate shown is never below getMinimumSizeMb(). With a target of 2 MB and
                // a minimum of 5 MB, the card shows 5.0 MB, and the reduction below is computed
                // from 5.
                val safeTargetSize = state.targetSizeMb.coerceAtLeast(state.getMinimumSizeMb())
                // Converts bytes to mebibytes by dividing by 1,048,576, so 104,857,600 bytes gives
                // 100.0. The result stays a Float so the ratio below keeps its fraction.
                val originalSizeMb = state.originalSize / 1_048_576f
                Column(
                    modifier = androidx.compose.ui.Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End,
                ) {
                    Text(
                        text = stringResource(R.string.ui_estimated),
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.primary,
                    )
                    // Locale.US forces a dot as the decimal separator whatever the device locale
                    // is, so 12.345 always renders as "12.3 MB".
                    Text(
                        text = String.format(Locale.US, "%.1f MB", safeTargetSize),
                        style = MaterialTheme.typography.headlineSmall,
                        fontWeight = FontWeight.SemiBold,
                        color = MaterialTheme.colorScheme.primary,
                    )
                    // A target height of zero or less means the original height is kept.
                    val targetHeightForPreview = if (state.targetResolutionHeight > 0) {
                        state.targetResolutionHeight
                    } else {
                        state.originalHeight
                    }
                    // The width is scaled to keep the original aspect ratio. For example,
                    // 1920x1080 at a 720 target gives 1920 / 1080 * 720 = 1280. The height check
                    // keeps the division off a zero denominator, and the width shows 0 when the
                    // original height is unknown.
                    val targetWidthForPreview = if (state.originalHeight > 0) {
                        (state.originalWidth.toFloat() / state.originalHeight * targetHeightForPreview).toInt()
                    } else {
                        0
                    }
                    // The fps works like the height: a positive targetFps is shown as is, and
                    // otherwise the original rate is shown truncated.
                    Text(
                        text = "${targetWidthForPreview}x${targetHeightForPreview} - " +
                            "${if (state.targetFps > 0) state.targetFps else state.originalFps.toInt()}fps",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.primary,
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The formatted target bitrate follows the same rule as the original one:
                        // it shows only when showBitrate is set and the text is non-blank.
                        if (state.showBitrate && state.getFormattedBitrate().isNotBlank()) {
                            Text(
                                text = state.getFormattedBitrate(),
                                style = MaterialTheme.typography.labelSmall,
                                color = MaterialTheme.colorScheme.primary,
                            )
                        }
                        // The badge is skipped when the original size is zero, which avoids
                        // dividing by zero.
                        if (originalSizeMb > 0f) {
                            // Negative reduction means the estimate is larger than the original.
                            val reduction = ((1f - safeTargetSize / originalSizeMb) * 100f).toInt()
                            // With a 100 MB original and a 25 MB estimate, the reduction is 75 and
                            // the badge reads "-75%" in the primary color. A 120 MB estimate gives
                            // -20, shown as "+20%" in the error color. Truncation toward zero
                            // means an estimate under 1% larger still reads "-0%".
                            Text(
                                text = if (reduction >= 0) "-$reduction%" else "+${-reduction}%",
                                style = MaterialTheme.typography.labelSmall,
                                fontWeight = FontWeight.Bold,
                                color = if (reduction >= 0) {
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    MaterialTheme.colorScheme.error
                                },
                            )
                        }
                    }
                }
            }
            }
            else -> {
                // The else branch summarizes the default video configuration with the same row,
                // title and edit-icon layout as the audio branch.
                val config = state.defaultVideoConfig
                Row(
            modifier = androidx.compose.ui.Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = androidx.compose.ui.Modifier.weight(1f),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.compressor_default_video),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Medium,
                )
                Text(
                    text = buildString {
                        // The codec is shown as the part after the first "/" in upper case, so
                        // "video/avc" becomes "AVC". A codec string with no "/" is shown whole.
                        append(config.defaultVideoCodec.substringAfter("/").uppercase(Locale.US))
                        // Each optional part is added only when positive, so a zero resolution,
                        // fps or size ratio means that setting is left out of the summary.
                        if (config.defaultTargetResolutionHeight > 0) {
                            append(" • ${config.defaultTargetResolutionHeight}p")
                        }
                        if (config.defaultTargetFps > 0) {
                            append(" • ${config.defaultTargetFps}fps")
                        }
                        if (config.defaultSizeRatio > 0f) {
                            // The size ratio is a fraction shown as a truncated percent, so 0.555
                            // reads "55% size".
                            append(" • ${(config.defaultSizeRatio * 100).toInt()}% size")
                        }
                    },
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            Icon(Icons.Shared.Edit, contentDescription = null)
        }
            }
        }
    }
}
