/*
 * Cuts a time window of AAC audio out of a local file or a remote stream into an MPEG-4 file
 * without re-encoding. A MediaExtractor reads the first audio track and seeks near the start, and
 * a MediaMuxer copies each compressed sample until the end time. Timestamps are rebased so the
 * output starts at zero. Both native objects are released on every path, including thrown errors.
 */
package com.torrivex.app.repository.ai

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File
import java.nio.ByteBuffer

/**
 * Copies the AAC audio of a media file or stream between two positions into an .m4a file, the
 * form the speech-to-text services take. Other audio codecs are refused.
 */
object AudioChunkExtractor {
    /** Writes [startMs, endMs) of [input]'s audio to [out]; returns false when that range holds no audio. */
    fun extract(input: RealtimeMediaInput, startMs: Long, endMs: Long, out: File): Boolean {
        val extractor = MediaExtractor()
        try {
            if (input.source.contains("://") && !input.source.startsWith("file://")) extractor.setDataSource(input.source, input.headers)
            else extractor.setDataSource(input.source.removePrefix("file://"))
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: throw IllegalStateException("No audio track")
            val format = extractor.getTrackFormat(track)
            // Only AAC samples can be copied straight into the MPEG-4 container here; any other
            // codec throws, so extract fails instead of returning false.
            if (format.getString(MediaFormat.KEY_MIME) != MediaFormat.MIMETYPE_AUDIO_AAC) {
                throw IllegalStateException("Unsupported audio codec ${format.getString(MediaFormat.KEY_MIME)}")
            }
            extractor.selectTrack(track)
            // Seeking lands on the sync sample at or before startMs. The first samples written can
            // therefore begin slightly before the requested window.
            extractor.seekTo(startMs * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            val muxer = MediaMuxer(out.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            try {
                val outTrack = muxer.addTrack(format)
                muxer.start()
                // One 1 MiB buffer is reused for every sample, so any single sample must fit
                // within it.
                val buffer = ByteBuffer.allocate(1 shl 20)
                val info = MediaCodec.BufferInfo()
                var samples = 0
                while (true) {
                    val size = extractor.readSampleData(buffer, 0)
                    // The loop stops at the end of the track or at the first sample at or past
                    // endMs. The range is half-open: with endMs 20000, a sample at exactly
                    // 20,000,000 µs is left out.
                    if (size < 0 || extractor.sampleTime >= endMs * 1000) break
                    // Times are shifted by startMs and clamped at zero. With startMs 10000 and a
                    // sync sample at 9.8 s, the result is 9,800,000 − 10,000,000 = −200,000 µs,
                    // which becomes 0. Every sample is flagged as a key frame.
                    info.set(0, size, (extractor.sampleTime - startMs * 1000).coerceAtLeast(0), MediaCodec.BUFFER_FLAG_KEY_FRAME)
                    muxer.writeSampleData(outTrack, buffer, info)
                    samples++
                    extractor.advance()
                }
                // The muxer is stopped only when something was written; an empty range returns
                // false without calling stop.
                if (samples > 0) muxer.stop()
                return samples > 0
            } finally {
                // Release errors are swallowed so they cannot hide the result or an earlier
                // exception, while the extractor below is still released.
                runCatching { muxer.release() }
            }
        } finally {
            extractor.release()
        }
    }
}
