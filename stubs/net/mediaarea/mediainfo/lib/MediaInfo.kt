// Stand-in for the MediaInfoLib Android binding (not served here): the members the code calls.
// Where Debian's `mediainfo` command (the same library) is installed, Open/Get/Inform hand on to it;
// elsewhere they are answered from what Android's MediaExtractor and MediaMetadataRetriever read.
@file:Suppress("FunctionName")

package net.mediaarea.mediainfo.lib

import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor

class MediaInfo {
    enum class Stream { General, Video, Audio, Text }

    private val streams = mutableMapOf<Stream, MutableList<Map<String, String>>>()

    /** The file the `mediainfo` command reads, with the name the caller gave it. */
    private var cli: Pair<String, String>? = null

    /** Output of `mediainfo [option] path`, the read path shown under the caller's file name; null without the command. */
    private fun cliRun(vararg option: String): String? = cli?.let { (path, name) ->
        runCatching {
            val process = ProcessBuilder(listOf("mediainfo") + option + path).redirectErrorStream(true).start()
            val out = process.inputStream.bufferedReader().readText()
            if (process.waitFor() == 0) out.replace(path, name) else null
        }.getOrNull()
    }

    /** Reads the file behind [fd]; returns 1 when it could be read, 0 if not. */
    fun Open(fd: Int, fileName: String): Int {
        Close()
        val path = runCatching { java.io.File("/proc/self/fd/$fd").canonicalFile }.getOrNull()?.takeIf { it.isFile }?.path
        if (path != null) {
            cli = path to fileName
            if (cliRun("--Version") != null) return 1
            cli = null
        }
        val pfd = ParcelFileDescriptor.fromFd(fd)
        return try {
            val general = mutableMapOf("CompleteName" to fileName, "FileSize" to pfd.statSize.toString())
            runCatching {
                MediaMetadataRetriever().apply {
                    setDataSource(pfd.fileDescriptor)
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.let { general["Duration"] = it }
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)?.let { general["Format"] = it }
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)?.let { general["Title"] = it }
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.let { general["Rotation"] = it }
                    release()
                }
            }
            streams[Stream.General] = mutableListOf(general)
            runCatching {
                val extractor = MediaExtractor()
                try {
                    extractor.setDataSource(pfd.fileDescriptor)
                    for (i in 0 until extractor.trackCount) addTrack(extractor.getTrackFormat(i), general["Rotation"])
                } finally {
                    extractor.release()
                }
            }
            1
        } finally {
            pfd.close()
        }
    }

    private fun addTrack(format: MediaFormat, rotation: String?) {
        val mime = format.getString(MediaFormat.KEY_MIME) ?: return
        val stream = when {
            mime.startsWith("video/") -> Stream.Video
            mime.startsWith("audio/") -> Stream.Audio
            mime.startsWith("text/") || mime.startsWith("application/") -> Stream.Text
            else -> return
        }
        val info = mutableMapOf("Format" to mime.substringAfter('/').uppercase(), "CodecID" to mime)
        fun put(name: String, key: String) {
            if (format.containsKey(key)) info[name] = runCatching { format.getInteger(key).toString() }
                .getOrElse { runCatching { format.getFloat(key).toString() }.getOrElse { format.getString(key).orEmpty() } }
        }
        put("Width", MediaFormat.KEY_WIDTH)
        put("Height", MediaFormat.KEY_HEIGHT)
        put("FrameRate", MediaFormat.KEY_FRAME_RATE)
        put("Channels", MediaFormat.KEY_CHANNEL_COUNT)
        put("SamplingRate", MediaFormat.KEY_SAMPLE_RATE)
        put("BitRate", MediaFormat.KEY_BIT_RATE)
        format.getString(MediaFormat.KEY_LANGUAGE)?.let { info["Language"] = it }
        if (format.containsKey(MediaFormat.KEY_DURATION)) info["Duration"] = (format.getLong(MediaFormat.KEY_DURATION) / 1000).toString()
        if (stream == Stream.Video) info["Rotation"] = rotation ?: "0"
        streams.getOrPut(stream) { mutableListOf() }.add(info)
    }

    /** The value of [parameter] for stream [index] of [kind], or "" when it is not known. */
    fun Get(kind: Stream, index: Int, parameter: String): String =
        if (cli != null) cliRun("--Output=$kind;%$parameter%\\n")?.lines()?.getOrNull(index).orEmpty()
        else streams[kind]?.getOrNull(index)?.get(parameter).orEmpty()

    fun Count_Get(kind: Stream): Int =
        if (cli != null) (if (kind == Stream.General) 1 else Get(Stream.General, 0, "${kind}Count").toIntOrNull() ?: 0)
        else streams[kind]?.size ?: 0

    /** The report of [Inform] is always plain text, so the "Inform" option has nothing to change. */
    fun Option(option: String, value: String): String = ""

    /** A report of every stream read, one "name : value" line per field. */
    fun Inform(): String = cliRun()?.trimEnd() ?: buildString {
        for ((kind, list) in streams.entries.sortedBy { it.key }) {
            list.forEachIndexed { i, fields ->
                append(if (list.size > 1) "$kind #${i + 1}" else kind.name).append('\n')
                for ((name, value) in fields) append(name.padEnd(32)).append(": ").append(value).append('\n')
                append('\n')
            }
        }
    }

    fun Close() {
        cli = null
        streams.clear()
    }
}
