/*
 * Part of the stand-in for the libmpv Android binding (see MPVLib.kt): reads what mpv's demuxer
 * would report about a file (duration, tracks, chapters, tags) with media3's extractors, which
 * parse the container from a media3 DataSource without decoding anything.
 */
package `is`.xyz.mpv

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.extractor.DefaultExtractorInput
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.DiscardingTrackOutput
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.PositionHolder
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.metadata.Chapter
import androidx.media3.extractor.metadata.id3.BinaryFrame
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import androidx.media3.extractor.metadata.vorbis.VorbisComment
import java.io.EOFException

internal class ProbedMedia(
    val durationSeconds: Double?,
    val fileSize: Long?,
    /** One map per track in mpv's track-list field names, ids numbered per type from 1. */
    val tracks: List<MutableMap<String, Any?>>,
    /** mpv's chapter-list entries: title and time (seconds). */
    val chapters: List<Map<String, Any?>>,
    val metadata: Map<String, String>,
)

internal object MediaProbe {
    /**
     * Reading stops once the input position reaches 64 MiB, even if the extractor has not yet
     * reported every track format and a seek map, so what that first part of the file leaves
     * unreported is missing from the result; mpv's demuxer does not stop at a fixed byte count.
     */
    private const val READ_LIMIT_BYTES = 64L * 1024 * 1024

    private class Output : ExtractorOutput {
        val tracks = LinkedHashMap<Int, Pair<Int, Array<Format?>>>()
        var seekMap: SeekMap? = null
        var ended = false

        override fun track(id: Int, type: Int): TrackOutput {
            val slot = arrayOfNulls<Format>(1)
            tracks[id] = type to slot
            return object : TrackOutput by DiscardingTrackOutput() {
                override fun format(format: Format) {
                    slot[0] = format
                }
            }
        }

        override fun endTracks() {
            ended = true
        }

        override fun seekMap(seekMap: SeekMap) {
            this.seekMap = seekMap
        }

        fun complete() = ended && seekMap != null && tracks.values.all { it.second[0] != null }
    }

    /** [userAgent] and [headerFields] ("Name: value" entries, comma-separated, "\," a comma in one) go with the file's HTTP requests. */
    fun probe(context: Context, uri: Uri, userAgent: String? = null, headerFields: String? = null): ProbedMedia {
        val headers = headerFields.orEmpty().split(Regex("(?<!\\\\),")).filter { ':' in it }
            .associate { it.substringBefore(':').trim() to it.substringAfter(':').trim().replace("\\,", ",") }
        val source = DefaultDataSource(context, DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true).setUserAgent(userAgent).setDefaultRequestProperties(headers).createDataSource())
        var length = C.LENGTH_UNSET.toLong()
        fun open(position: Long): ExtractorInput {
            source.close()
            val opened = source.open(DataSpec.Builder().setUri(uri).setPosition(position).build())
            if (position == 0L) length = opened
            return DefaultExtractorInput(source, position, if (opened == C.LENGTH_UNSET.toLong()) opened else position + opened)
        }
        try {
            val extractor = DefaultExtractorsFactory().createExtractors(uri, emptyMap()).firstOrNull { candidate ->
                try {
                    candidate.sniff(open(0))
                } catch (e: EOFException) {
                    false
                }
            } ?: throw IllegalArgumentException("Unrecognized file format: $uri")
            val output = Output()
            extractor.init(output)
            var input = open(0)
            val holder = PositionHolder()
            while (!output.complete() && input.position < READ_LIMIT_BYTES) {
                when (extractor.read(input, holder)) {
                    Extractor.RESULT_END_OF_INPUT -> break
                    Extractor.RESULT_SEEK -> input = open(holder.position)
                }
            }
            extractor.release()
            return describe(output, length.takeIf { it != C.LENGTH_UNSET.toLong() })
        } finally {
            source.close()
        }
    }

    private fun describe(output: Output, fileSize: Long?): ProbedMedia {
        val counters = HashMap<String, Long>()
        val chapters = sortedMapOf<Long, String?>()
        val metadata = LinkedHashMap<String, String>()
        val tracks = output.tracks.values.mapNotNull { (trackType, slot) ->
            val format = slot[0] ?: return@mapNotNull null
            // Only video, audio and text tracks are kept; tracks of any other media3 type are
            // dropped, so they never get an entry or an id.
            val type = when (trackType) {
                C.TRACK_TYPE_VIDEO -> "video"
                C.TRACK_TYPE_AUDIO -> "audio"
                C.TRACK_TYPE_TEXT -> "sub"
                else -> return@mapNotNull null
            }
            val metadataEntries = format.metadata
            if (metadataEntries != null) {
                for (i in 0 until metadataEntries.length()) {
                    when (val entry = metadataEntries.get(i)) {
                        is Chapter -> chapters[entry.startTimeMs] = entry.title?.value
                        is TextInformationFrame -> when (entry.id) {
                            "TIT2" -> "title"
                            "TPE1" -> "artist"
                            "TALB" -> "album"
                            "TPE2" -> "album_artist"
                            else -> null
                        }?.let { key -> entry.values.firstOrNull()?.let { metadata[key] = it } }
                        is VorbisComment -> metadata[entry.key.lowercase()] = entry.value
                        is BinaryFrame -> if (entry.id == "USLT") unsyncedLyrics(entry.data)?.let { (key, text) -> metadata[key] = text }
                    }
                }
            }
            val id = (counters[type] ?: 0L) + 1
            counters[type] = id
            // Unlike mpv, which sets them from the playback state and the stream, "selected",
            // "image", "albumart" and "external" are always false here, and "src-id" repeats the
            // per-type id instead of the container's own stream id.
            linkedMapOf<String, Any?>(
                "id" to id,
                "type" to type,
                "src-id" to id,
                "title" to format.label,
                "lang" to format.language?.takeUnless { it == C.LANGUAGE_UNDETERMINED },
                "image" to false,
                "albumart" to false,
                "default" to (format.selectionFlags and C.SELECTION_FLAG_DEFAULT != 0),
                "forced" to (format.selectionFlags and C.SELECTION_FLAG_FORCED != 0),
                "external" to false,
                "selected" to false,
                "codec" to codecName(format),
                "demux-w" to format.width.takeIf { it > 0 }?.toLong(),
                "demux-h" to format.height.takeIf { it > 0 }?.toLong(),
                "demux-fps" to format.frameRate.takeIf { it > 0f }?.toDouble(),
                "demux-channel-count" to format.channelCount.takeIf { it > 0 }?.toLong(),
                "demux-samplerate" to format.sampleRate.takeIf { it > 0 }?.toLong(),
                "demux-bitrate" to format.bitrate.takeIf { it > 0 }?.toLong(),
            ).filterValues { it != null }.toMutableMap()
        }
        val durationUs = output.seekMap?.durationUs ?: C.TIME_UNSET
        return ProbedMedia(
            durationSeconds = durationUs.takeIf { it != C.TIME_UNSET && it >= 0 }?.let { it / 1_000_000.0 },
            fileSize = fileSize,
            tracks = tracks,
            chapters = chapters.map { (startMs, title) -> mapOf("title" to title, "time" to startMs / 1000.0) },
            metadata = metadata,
        )
    }

    /**
     * An ID3 USLT frame (encoding, language, descriptor, text) under the key FFmpeg gives it:
     * lyrics-<language>, or lyrics-<descriptor>-<language>.
     */
    private fun unsyncedLyrics(data: ByteArray): Pair<String, String>? {
        if (data.size < 4) return null
        val charset = when (data[0].toInt()) {
            1 -> Charsets.UTF_16
            2 -> Charsets.UTF_16BE
            3 -> Charsets.UTF_8
            else -> Charsets.ISO_8859_1
        }
        val language = String(data, 1, 3, Charsets.ISO_8859_1)
        // The descriptor ends with a zero byte, two in the UTF-16 encodings.
        val step = if (charset == Charsets.UTF_16 || charset == Charsets.UTF_16BE) 2 else 1
        var end = 4
        while (end + step <= data.size && (0 until step).any { data[end + it].toInt() != 0 }) end += step
        val descriptor = String(data, 4, end - 4, charset)
        val start = (end + step).coerceAtMost(data.size)
        val text = String(data, start, data.size - start, charset).trimEnd('\u0000')
        return (if (descriptor.isEmpty()) "lyrics-$language" else "lyrics-$descriptor-$language") to text
    }

    /** Names as mpv (FFmpeg) gives them in track-list/N/codec. */
    private fun codecName(format: Format): String? = when (val mime = format.sampleMimeType) {
        // A MIME type not listed below gives its subtype, so "audio/x-foo" would give "x-foo",
        // which need not be the name FFmpeg reports for that codec.
        null -> null
        MimeTypes.VIDEO_H264 -> "h264"
        MimeTypes.VIDEO_H265 -> "hevc"
        MimeTypes.VIDEO_VP8 -> "vp8"
        MimeTypes.VIDEO_VP9 -> "vp9"
        MimeTypes.VIDEO_AV1 -> "av1"
        MimeTypes.VIDEO_MP4V -> "mpeg4"
        MimeTypes.AUDIO_AAC -> "aac"
        MimeTypes.AUDIO_MPEG -> "mp3"
        MimeTypes.AUDIO_OPUS -> "opus"
        MimeTypes.AUDIO_VORBIS -> "vorbis"
        MimeTypes.AUDIO_FLAC -> "flac"
        MimeTypes.AUDIO_AC3 -> "ac3"
        MimeTypes.AUDIO_E_AC3 -> "eac3"
        MimeTypes.AUDIO_RAW -> when (format.pcmEncoding) {
            C.ENCODING_PCM_8BIT -> "pcm_u8"
            C.ENCODING_PCM_16BIT -> "pcm_s16le"
            C.ENCODING_PCM_24BIT -> "pcm_s24le"
            C.ENCODING_PCM_32BIT -> "pcm_s32le"
            C.ENCODING_PCM_FLOAT -> "pcm_f32le"
            else -> "pcm"
        }
        MimeTypes.APPLICATION_SUBRIP -> "subrip"
        MimeTypes.TEXT_SSA -> "ass"
        MimeTypes.TEXT_VTT -> "webvtt"
        MimeTypes.APPLICATION_TX3G -> "mov_text"
        else -> mime.substringAfter('/')
    }
}
