package com.torrivex.app.utils.media

/** A video codec as shown on cards ([label], e.g. "H.265") and the MIME type its decoders take. */
data class VideoCodecDescriptor(val label: String, val mimeType: String)

/** Names the video codec MediaInfo reports by its format (e.g. "HEVC") or codec id (e.g. "V_MPEGH/ISO/HEVC"). */
object VideoCodecSupportInspector {
    private val codecs = listOf(
        listOf("HEVC", "H265", "HVC1", "HEV1") to VideoCodecDescriptor("H.265", "video/hevc"),
        listOf("AVC", "H264", "AVC1") to VideoCodecDescriptor("H.264", "video/avc"),
        listOf("AV1", "AV01") to VideoCodecDescriptor("AV1", "video/av01"),
        listOf("VP9", "VP09") to VideoCodecDescriptor("VP9", "video/x-vnd.on2.vp9"),
        listOf("VP8") to VideoCodecDescriptor("VP8", "video/x-vnd.on2.vp8"),
        listOf("MPEG-4 VISUAL", "MP4V", "XVID", "DIVX") to VideoCodecDescriptor("MPEG-4", "video/mp4v-es"),
        listOf("MPEG VIDEO", "MPEG2", "MPG2") to VideoCodecDescriptor("MPEG-2", "video/mpeg2"),
        listOf("H263", "S263") to VideoCodecDescriptor("H.263", "video/3gpp"),
    )

    fun descriptor(format: String, codecId: String): VideoCodecDescriptor {
        val names = listOf(format, codecId).map { it.uppercase().replace(".", "") }.filter { it.isNotBlank() }
        return codecs.firstOrNull { (aliases, _) -> names.any { name -> aliases.any { name == it || name.endsWith("/$it") } } }?.second
            ?: VideoCodecDescriptor(format.ifBlank { codecId }.ifBlank { "UNKNOWN" }.uppercase(), "")
    }
}
