/*
 * Part of the stand-in for the libmpv Android binding (see MPVLib.kt): the helpers the app calls.
 */
package `is`.xyz.mpv

import java.io.File

object Utils {
    /** URI schemes the player core opens by itself (file, content and data are resolved by the app). */
    @JvmField
    val PROTOCOLS: Set<String> = setOf(
        "http", "https", "ftp", "sftp", "smb", "rtmp", "rtmps", "rtp", "rtsp", "mms", "mmst", "mmsh",
        "tcp", "udp", "srt", "lavf",
    )

    /** Seconds as m:ss, or h:mm:ss from one hour on; negative values get a leading minus. */
    @JvmStatic
    fun prettyTime(seconds: Int): String {
        val sign = if (seconds < 0) "-" else ""
        val total = Math.abs(seconds.toLong())
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val secs = total % 60
        return if (hours > 0) "%s%d:%02d:%02d".format(sign, hours, minutes, secs) else "%s%d:%02d".format(sign, minutes, secs)
    }

    /** The file behind an open descriptor, or null when it is not a readable regular file. */
    @JvmStatic
    fun findRealPath(fd: Int): String? = runCatching {
        val target = File("/proc/self/fd/$fd").canonicalFile
        target.path.takeIf { target.isFile && target.canRead() }
    }.getOrNull()
}
