package com.torrivex.app.presentation.crash

/** One parsed logcat line; [timestamp] is logcat's text, [time] the same moment in milliseconds. */
data class DebugLogEntry(
    val id: String,
    val timestamp: String,
    val time: Long,
    val pid: Int?,
    val tid: Int?,
    val level: DebugLogLevel,
    val tag: String,
    val message: String,
)

// "MM-dd HH:mm:ss.SSS  pid  tid L tag: message" (logcat -v threadtime)
private val threadTimeLine = Regex("""^(\d\d-\d\d \d\d:\d\d:\d\d\.\d{3})\s+(\d+)\s+(\d+)\s+([VDIWEF])\s+(.*?)\s*: (.*)$""")

/** Parses logcat threadtime output; lines in another form continue the previous entry's message. */
fun parseLogcat(text: String, nowMillis: Long = System.currentTimeMillis()): List<DebugLogEntry> {
    val result = ArrayList<DebugLogEntry>()
    text.lineSequence().filter { it.isNotBlank() && !it.startsWith("--------- ") }.forEach { line ->
        val match = threadTimeLine.find(line)
        val level = match?.groupValues?.get(4)?.toDebugLogLevel()
        if (match == null || level == null) {
            val last = result.removeLastOrNull() ?: return@forEach
            result.add(last.copy(message = last.message + "\n" + line))
            return@forEach
        }
        val (stamp, pid, tid, _, tag, message) = match.destructured
        val time = parseAndroidTimestamp(nowMillis, stamp) ?: 0L
        result.add(DebugLogEntry(buildEntryId(time, pid.toInt(), tid.toInt(), level, tag, message, result.size), stamp, time, pid.toInt(), tid.toInt(), level, tag, message))
    }
    return result
}
