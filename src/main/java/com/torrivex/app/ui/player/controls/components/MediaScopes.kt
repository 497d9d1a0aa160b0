@file:JvmName("MediaScopes")

package com.torrivex.app.ui.player.controls.components

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color as AndroidColor
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.pointerInput
import com.torrivex.app.ui.editor.MpvHelpScreenLambda14
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.media3.common.C
import androidx.media3.common.DataReader
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.extractor.DefaultExtractorInput
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.PositionHolder
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import com.torrivex.app.R
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.TrackNode
import com.torrivex.app.ui.player.scopes.AudioWaveformData
import com.torrivex.app.ui.player.scopes.VideoScopeMode
import com.torrivex.app.ui.theme.controlColor
import java.io.EOFException
import java.io.File
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs
import kotlin.math.max
import kotlinx.collections.immutable.ImmutableList

/** Where the audio waveform of the scopes overlay is while it loads. */
sealed interface AudioWaveformLoadState {
    data object Loading : AudioWaveformLoadState
    data class Ready(val data: AudioWaveformData) : AudioWaveformLoadState
    data class Error(val message: String) : AudioWaveformLoadState
}

/** An icon in the player controls' colour. */
@Composable
fun PlayerColoredIcon(icon: AppIcon, contentDescription: String?, modifier: Modifier = Modifier) =
    Icon(icon, contentDescription, modifier, tint = controlColor)

/**
 * The media scopes panel over the player ([MediaScopesOverlayBoxContent]): the audio waveform of
 * the file's [audioTracks] or a scope of the video frame. In portrait it spans the width above the
 * controls, in landscape it floats at the right; it can be dragged, resized and expanded.
 */
@Composable
fun MediaScopesOverlay(model: PlayerViewModel, audioTracks: ImmutableList<*>, durationSeconds: Float, modifier: Modifier = Modifier) {
    val state by model._mediaScopesUiState.collectAsState()
    val uiState = remember { mutableStateOf(state) }.apply { value = state }
    val offsetX = rememberSaveable { mutableFloatStateOf(-1f) }
    val offsetY = rememberSaveable { mutableFloatStateOf(-1f) }
    val widthDp = rememberSaveable { mutableFloatStateOf(0f) }
    val heightDp = rememberSaveable { mutableFloatStateOf(0f) }
    val fillsParent = LocalConfiguration.current.orientation != Configuration.ORIENTATION_LANDSCAPE
    val resizeLabel = stringResource(R.string.scopes_resize)
    @Suppress("UNCHECKED_CAST")
    val content = MediaScopesOverlayBoxContent(
        fillsParent, offsetX, offsetY, widthDp, heightDp, uiState, resizeLabel, model, audioTracks as ImmutableList<TrackNode>, durationSeconds,
    )
    BoxWithConstraints(modifier.fillMaxSize()) { with(content) { Content() } }
}

/** The waveform of the selected audio track, with the playing position drawn over it. */
@Composable
fun AudioWaveformScope(model: PlayerViewModel, audioTracks: ImmutableList<TrackNode>, durationSeconds: Float, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val selected = audioTracks.firstOrNull { it.isSelected }
    val ordinal = audioTracks.indexOf(selected).coerceAtLeast(0)
    val source = remember(selected) { PlaybackSession.getPropertyString("path").orEmpty() }
    val noTrackMessage = stringResource(R.string.ui_no_audio_found)
    val unavailableMessage = stringResource(R.string.scopes_waveform_unavailable)
    val label = stringResource(R.string.scopes_audio_waveform)
    val loadState = remember { mutableStateOf<AudioWaveformLoadState>(AudioWaveformLoadState.Loading) }
    LaunchedEffect(source, selected?.id, durationSeconds) {
        AudioWaveformLoader(selected, noTrackMessage, unavailableMessage, loadState, context, source, ordinal, durationSeconds).load()
    }
    val position by model.precisePosition.collectAsState()
    Box(modifier.padding(8.dp)) {
        when (val state = loadState.value) {
            AudioWaveformLoadState.Loading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            is AudioWaveformLoadState.Error -> Text(state.message, Modifier.align(Alignment.Center))
            // A tap seeks to its share of the duration (MpvHelpScreenLambda14 23).
            is AudioWaveformLoadState.Ready -> Canvas(Modifier.fillMaxSize().semantics { contentDescription = label }.pointerInput(state.data) { detectTapGestures { MpvHelpScreenLambda14(23, this, state.data)(it) } }) {
                val peaks = state.data.peaks
                val step = size.width / peaks.size
                val middle = size.height / 2f
                peaks.forEachIndexed { index, peak ->
                    val x = index * step + step / 2f
                    val half = max(peak * middle, 0.5f)
                    drawLine(Color.White.copy(alpha = 0.8f), Offset(x, middle - half), Offset(x, middle + half), max(step * 0.7f, 1f))
                }
                if (state.data.durationSeconds > 0f) {
                    val x = (position / state.data.durationSeconds).coerceIn(0f, 1f) * size.width
                    drawLine(Color.Red, Offset(x, 0f), Offset(x, size.height), 2.dp.toPx())
                }
            }
        }
    }
}

/** A scope ([mode]) of the video frame, redrawn up to [frameRate] times a second while playing. */
@Composable
fun VideoScope(mode: VideoScopeMode, analysisResolution: Int, frameRate: Int, modifier: Modifier = Modifier) {
    val unavailableMessage = stringResource(R.string.scopes_frame_unavailable)
    val displayedFrame = remember { AtomicReference<Bitmap?>() }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val scopeBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val loading = remember { mutableStateOf(true) }
    val pause by PlaybackSession.propBoolean["pause"].collectAsState()
    val paused = remember { mutableStateOf<Boolean?>(null) }.apply { value = pause }
    LaunchedEffect(mode, analysisResolution, frameRate, pause) {
        VideoScopeLoop(frameRate, unavailableMessage, displayedFrame, analysisResolution, mode, errorMessage, scopeBitmap, loading, paused).run(this)
    }
    Box(modifier) {
        val bitmap = scopeBitmap.value
        SideEffect { displayedFrame.set(bitmap) }
        val error = errorMessage.value
        when {
            bitmap != null && !bitmap.isRecycled -> Image(bitmap.asImageBitmap(), mode.name, Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
            error != null -> Text(error, Modifier.align(Alignment.Center))
            loading.value -> CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }
}

private const val WAVEFORM_SLICES = 400

/**
 * The peaks of the [ordinal]th audio track of [source] (a path or a URI) over [durationSeconds]:
 * raw PCM is read as it is stored, other audio is decoded first.
 */
fun loadAudioWaveform(context: Context, source: String, track: TrackNode, ordinal: Int, durationSeconds: Float): AudioWaveformData {
    require(durationSeconds > 0f) { "unknown duration of track ${track.id}" }
    val uri = if (source.startsWith("/")) Uri.fromFile(File(source)) else Uri.parse(source)
    val peaks = pcmPeaks(context, uri, ordinal, durationSeconds) ?: decodedPeaks(context, uri, ordinal, durationSeconds)
    return AudioWaveformData(peaks, durationSeconds)
}

/** Keeps the loudness of the 16-bit sample [value], played at [seconds], in the slice of [peaks] it falls in. */
private fun recordPeak(peaks: FloatArray, seconds: Double, durationSeconds: Float, value: Short) {
    val slice = (seconds / durationSeconds * peaks.size).toInt().coerceIn(0, peaks.size - 1)
    peaks[slice] = max(peaks[slice], abs(value.toFloat()) / 32768f)
}

/** Reads 16-bit PCM with media3's extractors; null when the track holds other audio. */
private fun pcmPeaks(context: Context, uri: Uri, ordinal: Int, durationSeconds: Float): FloatArray? {
    val peaks = FloatArray(WAVEFORM_SLICES)
    var audioTracks = 0
    var isPcm: Boolean? = null
    val source = DefaultDataSource(context, true)
    fun open(position: Long): ExtractorInput {
        source.close()
        val length = source.open(DataSpec.Builder().setUri(uri).setPosition(position).build())
        return DefaultExtractorInput(source, position, if (length == C.LENGTH_UNSET.toLong()) length else position + length)
    }
    val output = object : ExtractorOutput {
        override fun track(id: Int, type: Int): TrackOutput {
            val chosen = type == C.TRACK_TYPE_AUDIO && audioTracks++ == ordinal
            return object : TrackOutput {
                private val scratch = ByteArray(4096)
                private var carry = -1
                private var samples = 0L
                private var samplesPerSecond = 0.0

                override fun format(format: Format) {
                    if (!chosen) return
                    isPcm = format.sampleMimeType == MimeTypes.AUDIO_RAW && format.pcmEncoding == C.ENCODING_PCM_16BIT
                    samplesPerSecond = format.sampleRate.toDouble() * format.channelCount
                }

                // The PCM is stored in playing order, so a sample plays at its count over the rate.
                private fun take(bytes: ByteArray, count: Int) {
                    if (!chosen || isPcm != true) return
                    for (i in 0 until count) {
                        val b = bytes[i].toInt() and 0xFF
                        if (carry < 0) carry = b else {
                            recordPeak(peaks, samples++ / samplesPerSecond, durationSeconds, ((b shl 8) or carry).toShort())
                            carry = -1
                        }
                    }
                }

                override fun sampleData(input: DataReader, length: Int, allowEndOfInput: Boolean, sampleDataPart: Int): Int {
                    val read = input.read(scratch, 0, minOf(length, scratch.size))
                    if (read == C.RESULT_END_OF_INPUT) {
                        if (allowEndOfInput) return C.RESULT_END_OF_INPUT
                        throw EOFException()
                    }
                    take(scratch, read)
                    return read
                }

                override fun sampleData(data: ParsableByteArray, length: Int, sampleDataPart: Int) {
                    val bytes = ByteArray(length)
                    data.readBytes(bytes, 0, length)
                    take(bytes, length)
                }

                override fun sampleMetadata(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: TrackOutput.CryptoData?) {}
            }
        }

        override fun endTracks() {}

        override fun seekMap(seekMap: SeekMap) {}
    }
    try {
        val extractor = DefaultExtractorsFactory().createExtractors(uri, emptyMap()).firstOrNull { candidate ->
            try {
                candidate.sniff(open(0))
            } catch (e: EOFException) {
                false
            }
        } ?: return null
        extractor.init(output)
        var input = open(0)
        val holder = PositionHolder()
        while (isPcm != false) {
            when (extractor.read(input, holder)) {
                Extractor.RESULT_END_OF_INPUT -> break
                Extractor.RESULT_SEEK -> input = open(holder.position)
            }
        }
        extractor.release()
    } finally {
        source.close()
    }
    return peaks.takeIf { isPcm == true }
}

/** Decodes the audio track with the platform's decoder and takes the peaks of its 16-bit output. */
private fun decodedPeaks(context: Context, uri: Uri, ordinal: Int, durationSeconds: Float): FloatArray {
    val extractor = MediaExtractor()
    try {
        extractor.setDataSource(context, uri, null)
        val index = (0 until extractor.trackCount)
            .filter { extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true }
            .getOrNull(ordinal) ?: error("no audio track $ordinal in $uri")
        extractor.selectTrack(index)
        val format = extractor.getTrackFormat(index)
        val codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
        val peaks = FloatArray(WAVEFORM_SLICES)
        try {
            codec.configure(format, null, null, 0)
            codec.start()
            val info = MediaCodec.BufferInfo()
            var inputDone = false
            var samplesPerSecond = format.getInteger(MediaFormat.KEY_SAMPLE_RATE).toDouble() * format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            while (true) {
                if (!inputDone) {
                    val input = codec.dequeueInputBuffer(10_000)
                    if (input >= 0) {
                        val size = extractor.readSampleData(codec.getInputBuffer(input)!!, 0)
                        if (size < 0) {
                            codec.queueInputBuffer(input, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            codec.queueInputBuffer(input, 0, size, extractor.sampleTime, 0)
                            extractor.advance()
                        }
                    }
                }
                val output = codec.dequeueOutputBuffer(info, 10_000)
                if (output == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    samplesPerSecond = codec.outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE).toDouble() * codec.outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                }
                if (output < 0) continue
                val buffer = codec.getOutputBuffer(output)!!.order(ByteOrder.LITTLE_ENDIAN)
                buffer.position(info.offset)
                buffer.limit(info.offset + info.size)
                var sample = 0L
                while (buffer.remaining() >= 2) recordPeak(peaks, info.presentationTimeUs / 1e6 + sample++ / samplesPerSecond, durationSeconds, buffer.short)
                codec.releaseOutputBuffer(output, false)
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
            }
        } finally {
            codec.release()
        }
        return peaks
    } finally {
        extractor.release()
    }
}

/**
 * Grabs the video frame [resolution] pixels wide and draws its scope into [candidate]: the luma
 * waveform (brightness per column), the red, green, blue and luma parade side by side, or the
 * vectorscope (the colour of each pixel on the Cb/Cr plane). Nothing is drawn without a frame.
 */
fun renderVideoScope(resolution: Int, candidate: AtomicReference<Bitmap?>, mode: VideoScopeMode) {
    val frame = PlaybackSession.grabThumbnail(resolution) ?: return
    try {
        val width = frame.width
        val pixels = IntArray(width * frame.height).also { frame.getPixels(it, 0, width, 0, 0, width, frame.height) }
        val scopeWidth = if (mode == VideoScopeMode.Vectorscope) 256 else width
        val counts = Array(if (mode == VideoScopeMode.RgbyParade) 4 else 1) { IntArray(scopeWidth * 256) }
        pixels.forEachIndexed { i, pixel ->
            val r = AndroidColor.red(pixel)
            val g = AndroidColor.green(pixel)
            val b = AndroidColor.blue(pixel)
            val luma = (0.2126f * r + 0.7152f * g + 0.0722f * b).toInt().coerceIn(0, 255)
            when (mode) {
                VideoScopeMode.Waveform -> counts[0][(255 - luma) * scopeWidth + i % width]++
                VideoScopeMode.RgbyParade -> {
                    val x = (i % width) / 4
                    listOf(r, g, b, luma).forEachIndexed { channel, value -> counts[channel][(255 - value) * scopeWidth + channel * (width / 4) + x]++ }
                }
                VideoScopeMode.Vectorscope -> {
                    val cb = (128 - 0.1146f * r - 0.3854f * g + 0.5f * b).toInt().coerceIn(0, 255)
                    val cr = (128 + 0.5f * r - 0.4542f * g - 0.0458f * b).toInt().coerceIn(0, 255)
                    counts[0][(255 - cr) * scopeWidth + cb]++
                }
            }
        }
        val tints = if (mode == VideoScopeMode.RgbyParade) intArrayOf(0xFFFF4040.toInt(), 0xFF40FF40.toInt(), 0xFF4080FF.toInt(), -1) else intArrayOf(-1)
        val out = IntArray(scopeWidth * 256)
        for (p in out.indices) {
            var argb = 0xFF000000.toInt()
            counts.forEachIndexed { channel, hits ->
                if (hits[p] > 0) argb = argb or (tints[channel] and (0xFF000000.toInt() or (0x010101 * (64 + minOf(191, hits[p] * 24)))))
            }
            out[p] = argb
        }
        candidate.set(Bitmap.createBitmap(out, scopeWidth, 256, Bitmap.Config.ARGB_8888))
    } finally {
        frame.recycle()
    }
}
