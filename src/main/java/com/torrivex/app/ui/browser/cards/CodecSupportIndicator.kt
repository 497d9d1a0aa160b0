package com.torrivex.app.ui.browser.cards

import android.media.MediaCodecList
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.ui.theme.AppShapeScale
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** The date on a card's date badge, in the device's time zone. */
val CARD_DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.systemDefault())

/**
 * A badge with [video]'s codec, on the error colour when the device has no decoder for it.
 * [compact] is the compiled callers' third argument; they pass false, the only form drawn.
 */
@Composable
fun CodecSupportIndicator(video: Video, modifier: Modifier = Modifier, @Suppress("UNUSED_PARAMETER") compact: Boolean = false) {
    val supported = remember(video.videoCodec) { hasDecoder(video.videoCodec) }
    val colors = MaterialTheme.colorScheme
    Text(
        video.videoCodec.substringAfter('/').uppercase(),
        modifier.background(if (supported) colors.surfaceContainerHigh else colors.errorContainer, AppShapeScale.small).padding(8.dp, 4.dp),
        color = if (supported) colors.onSurface else colors.onErrorContainer,
        style = MaterialTheme.typography.labelSmall,
    )
}

/** The compiled form's call: (video, modifier or null, compact, composer, changed, defaults). */
@JvmName("CodecSupportIndicatorCompiled")
fun CodecSupportIndicator(video: Video, modifier: Modifier?, compact: Boolean, composer: Composer, changed: Int, default: Int) {
    val body: @Composable () -> Unit = { CodecSupportIndicator(video, modifier ?: Modifier, compact) }
    invokeComposable(composer, 1, body)
}

private fun hasDecoder(codec: String): Boolean = runCatching {
    val mime = if ('/' in codec) codec else "video/$codec"
    MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.any { info ->
        !info.isEncoder && info.supportedTypes.any { it.equals(mime, ignoreCase = true) }
    }
}.getOrDefault(false)
