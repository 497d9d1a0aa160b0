package com.torrivex.app.ui.preferences

import android.media.MediaCodecInfo
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaCodecList
import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.utils.LocalBackStack
import kotlinx.serialization.Serializable

/** The decoders of this device: key formats first, then every decoder, filtered and searchable. */
@Serializable
object CodecCapabilitiesScreen : Screen {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val backStack = LocalBackStack.current
        val codecs = remember { loadDecoderCapabilities() }
        val keyStatus = remember(codecs) { keyCodecStatus(codecs) }
        var filter by rememberSaveable { mutableStateOf(CodecFilter.ALL) }
        var query by rememberSaveable { mutableStateOf("") }
        var expanded by remember { mutableStateOf<String?>(null) }
        val shown = remember(codecs, filter, query) { filterCodecs(codecs, filter, query) }
        Scaffold(topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.pref_codecs_title)) },
                navigationIcon = {
                    IconButton(onClick = { backStack.removeLastOrNull() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                    }
                },
            )
        }) { padding ->
            LazyColumn(contentPadding = padding, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(keyStatus, key = { "key:" + it.mimeType }) { status ->
                    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                        val scheme = MaterialTheme.colorScheme
                        CodecCapabilitiesRowContent(
                            status, "-",
                            if (status.hasHardware) scheme.primaryContainer else scheme.tertiaryContainer,
                            status.hasHardware, status.hasSoftware,
                            if (status.hasHardware) scheme.onPrimaryContainer else scheme.onTertiaryContainer,
                        )
                    }
                }
                item {
                    OutlinedTextField(
                        value = query, onValueChange = { query = it }, singleLine = true,
                        placeholder = { Text(stringResource(R.string.pref_codecs_search_placeholder)) },
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    )
                }
                item {
                    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(CodecFilter.entries) { f ->
                            val count = filterCodecs(codecs, f, "").size
                            val label = when (f) {
                                CodecFilter.ALL -> "${stringResource(R.string.pref_codecs_title)} ($count)"
                                CodecFilter.HARDWARE -> stringResource(R.string.pref_codecs_filter_hardware, count)
                                CodecFilter.SOFTWARE -> stringResource(R.string.pref_codecs_filter_software, count)
                                CodecFilter.VIDEO -> stringResource(R.string.pref_codecs_filter_video, count)
                                CodecFilter.AUDIO -> stringResource(R.string.pref_codecs_filter_audio, count)
                            }
                            FilterChip(selected = filter == f, onClick = { filter = f }, label = { Text(label) })
                        }
                    }
                }
                if (shown.isEmpty()) item { Text(stringResource(R.string.pref_codecs_empty), Modifier.padding(16.dp)) }
                items(shown, key = { it.name + "/" + it.mimeType }) { info ->
                    val id = info.name + "/" + info.mimeType
                    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp).clickable { expanded = if (expanded == id) null else id }) {
                        Column(Modifier.padding(12.dp)) {
                            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                                Column(Modifier.weight(1f)) {
                                    Text(info.formatName, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
                                    Text(info.name, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                                }
                                Surface(
                                    shape = RoundedCornerShape(8.dp),
                                    color = if (info.isHardware) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.tertiaryContainer,
                                ) { CodecCapabilitiesContent(info) }
                            }
                            if (expanded == id) {
                                Text(stringResource(R.string.pref_codecs_mime_type, info.mimeType), style = MaterialTheme.typography.bodySmall)
                                info.maxResolution?.let { Text(stringResource(R.string.pref_codecs_max_limit, it), style = MaterialTheme.typography.bodySmall) }
                                if (info.profilesAndLevels.isNotEmpty()) Text(info.profilesAndLevels.joinToString(", "), style = MaterialTheme.typography.bodySmall)
                            }
                        }
                    }
                }
            }
        }
    }
}

private val formatNames = mapOf(
    "video/avc" to "H.264 / AVC", "video/hevc" to "H.265 / HEVC", "video/x-vnd.on2.vp8" to "VP8",
    "video/x-vnd.on2.vp9" to "VP9", "video/av01" to "AV1", "video/mp4v-es" to "MPEG-4", "video/mpeg2" to "MPEG-2",
    "video/3gpp" to "H.263", "video/dolby-vision" to "Dolby Vision", "audio/mp4a-latm" to "AAC", "audio/mpeg" to "MP3",
    "audio/opus" to "Opus", "audio/vorbis" to "Vorbis", "audio/flac" to "FLAC", "audio/ac3" to "AC-3", "audio/eac3" to "E-AC-3",
    "audio/raw" to "PCM",
)

/** The formats shown as key rows, in this order. */
val keyCodecMimeTypes = listOf("video/avc", "video/hevc", "video/x-vnd.on2.vp9", "video/av01", "audio/mp4a-latm", "audio/opus", "audio/eac3")

fun codecFormatName(mime: String): String = formatNames[mime] ?: mime.substringAfter('/').uppercase()

/** Every decoder of the device, one entry per decoder and MIME type. */
fun loadDecoderCapabilities(): List<CodecCapabilitiesInfo> =
    MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos.filter { !it.isEncoder }.flatMap { codec ->
        codec.supportedTypes.mapNotNull { mime -> runCatching { codecInfo(codec, mime) }.getOrNull() }
    }

private fun codecInfo(codec: MediaCodecInfo, mime: String): CodecCapabilitiesInfo {
    val caps = codec.getCapabilitiesForType(mime)
    val video = caps.videoCapabilities
    val audio = caps.audioCapabilities
    val hardware = if (Build.VERSION.SDK_INT >= 29) codec.isHardwareAccelerated
    else !codec.name.startsWith("OMX.google.") && !codec.name.startsWith("c2.android.")
    val profiles = caps.profileLevels.map { "${it.profile}/${it.level}" }
    val hdrProfiles = setOf(
        CodecProfileLevel.HEVCProfileMain10HDR10, CodecProfileLevel.HEVCProfileMain10HDR10Plus,
        CodecProfileLevel.VP9Profile2HDR, CodecProfileLevel.VP9Profile3HDR, CodecProfileLevel.AV1ProfileMain10HDR10,
    )
    return CodecCapabilitiesInfo(
        name = codec.name,
        canonicalName = if (Build.VERSION.SDK_INT >= 29) codec.canonicalName else codec.name,
        isHardware = hardware,
        mediaType = if (mime.startsWith("audio/")) CodecMediaType.AUDIO else CodecMediaType.VIDEO,
        mimeType = mime,
        formatName = codecFormatName(mime),
        maxResolution = video?.let { "${it.supportedWidths.upper}x${it.supportedHeights.upper}" },
        minResolution = video?.let { "${it.supportedWidths.lower}x${it.supportedHeights.lower}" },
        maxFrameRate = video?.supportedFrameRates?.upper,
        bitrateRange = (video?.bitrateRange ?: audio?.bitrateRange)?.let { "${it.lower}-${it.upper}" },
        profilesAndLevels = ArrayList(profiles),
        colorFormats = ArrayList(caps.colorFormats.map { it.toString() }),
        features = ArrayList(listOf(
            MediaCodecInfo.CodecCapabilities.FEATURE_AdaptivePlayback, MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback,
            MediaCodecInfo.CodecCapabilities.FEATURE_TunneledPlayback,
        ).filter { caps.isFeatureSupported(it) }),
        sampleRates = ArrayList(audio?.supportedSampleRates?.map { it.toString() } ?: emptyList()),
        maxChannels = audio?.maxInputChannelCount,
        isVendor = if (Build.VERSION.SDK_INT >= 29) codec.isVendor else hardware,
        isAlias = if (Build.VERSION.SDK_INT >= 29) codec.isAlias else false,
        maxInstances = caps.maxSupportedInstances,
        isHdrSupported = caps.profileLevels.any { it.profile in hdrProfiles },
        alignment = video?.let { "${it.widthAlignment}x${it.heightAlignment}" },
    )
}

/** The decoders [filter] keeps whose name, format or MIME type holds [query] (any case). */
fun filterCodecs(codecs: List<CodecCapabilitiesInfo>, filter: CodecFilter, query: String): List<CodecCapabilitiesInfo> =
    codecs.filter { info ->
        when (filter) {
            CodecFilter.ALL -> true
            CodecFilter.HARDWARE -> info.isHardware
            CodecFilter.SOFTWARE -> !info.isHardware
            CodecFilter.VIDEO -> info.mediaType == CodecMediaType.VIDEO
            CodecFilter.AUDIO -> info.mediaType == CodecMediaType.AUDIO
        } && (query.isBlank() || listOf(info.name, info.formatName, info.mimeType).any { it.contains(query.trim(), ignoreCase = true) })
    }

/** For each key format: whether hardware and software decoders exist, the preferred one and its limits. */
fun keyCodecStatus(codecs: List<CodecCapabilitiesInfo>): List<KeyCodecStatus> = keyCodecMimeTypes.map { mime ->
    val decoders = codecs.filter { it.mimeType == mime && !it.isAlias }
    val preferred = decoders.firstOrNull { it.isHardware } ?: decoders.firstOrNull()
    KeyCodecStatus(
        codecFormatName(mime), mime, decoders.any { it.isHardware }, decoders.any { !it.isHardware },
        preferred?.name, decoders.firstOrNull()?.name, preferred?.maxResolution, decoders.any { it.isHdrSupported },
    )
}
