/*
 * Shows device log lines as filterable, selectable cards and supplies helpers that parse logcat
 * timestamps and level letters, format entries as text and share that text as a file.
 * DebugLogsScreen loads the entries once, then keeps asking pollDebugLogs for lines newer than a
 * cursor it holds, and appends each batch to the live list. The list on screen is the paused
 * snapshot when one exists, otherwise the live list, narrowed by the selected levels and the
 * search query. Export turns entries into text with buildDebugLogText, writes it to a cache file,
 * prunes older exports and opens a share chooser.
 */
package com.torrivex.app.presentation.crash

import android.content.ClipData
import android.content.Context
import android.content.Intent
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileFilter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Composable
fun DebugLogEntryCard(
    entry: DebugLogEntry,
    isSelected: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit
) {
    // The color is looked up once here and handed to the content, so the card body uses the same
    // color for its level as the badge does.
    val levelColor = debugLogLevelColor(entry.level)
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .combinedClickable(
                onClick = onClick,
                onLongClick = onLongClick
            ),
        shape = RoundedCornerShape(18.dp),
        color = MaterialTheme.colorScheme.surfaceContainerLow,
    ) {
        // The Surface only handles tap and long-press; how a selected entry looks is left to the
        // content.
        debugLogEntryContent(entry, isSelected, levelColor)
    }
}
@Composable
fun DebugLogLevelBadge(
    level: DebugLogLevel,
    compact: Boolean = false
) {
    // A compact badge is 22dp with 6dp corners; a full one is 28dp with 8dp corners.
    val size = if (compact) 22.dp else 28.dp
    Surface(
        modifier = Modifier.size(size),
        shape = RoundedCornerShape(if (compact) 6.dp else 8.dp),
        color = debugLogLevelColor(level)
    ) {
        debugLogBadgeContent(level, compact)
    }
}
@Composable
fun DebugLogMessageState(
    title: String,
    message: String,
    isError: Boolean = false
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the title switches to the error color; the message keeps onSurfaceVariant
            // either way.
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                color = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface
            )
            Text(
                text = message,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
@Composable
fun DebugLogsScreen(
    onBack: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    var searchQuery by remember { mutableStateOf("") }
    // Every level starts selected, so the level filter hides nothing until the user changes it.
    var selectedLevels by remember { mutableStateOf(DebugLogLevel.entries.toSet()) }
    // Held as states so the pause/clear menu (DebugLogsScreenMenuLambda) writes into them.
    val liveEntries = remember { mutableStateOf<List<DebugLogEntry>?>(emptyList()) }
    var entries by liveEntries
    val pausedEntries = remember { mutableStateOf<List<DebugLogEntry>?>(null) }
    // Null means no paused snapshot, and baseList then falls back to the live entries.
    var rawPendingLogs by pausedEntries
    val isPaused = remember { mutableStateOf(false) }
    val showMenu = remember { mutableStateOf(false) }
    var selectedEntryIds by remember { mutableStateOf<Set<String>>(emptySet()) }
    var clearDialog by remember { mutableStateOf(false) }
    var isAtBottom by remember { mutableStateOf(true) }
    var isExporting by remember { mutableStateOf(false) }
    // Together with latestLogCount this is the poll cursor: the time of the newest entry read, and
    // how many read entries carry exactly that time.
    var latestLogTimestamp by remember { mutableStateOf(0L) }
    var latestLogCount by remember { mutableStateOf(0) }
    var selectedLogEntry by remember { mutableStateOf<DebugLogEntry?>(null) }
    var showSelectedLogDetails by remember { mutableStateOf(false) }
    var lastExportedLogs by remember { mutableStateOf("") }
    LaunchedEffect(Unit) {
        // An empty first load leaves the cursor time at 0.
        entries = debugLogsInitialLoad(); latestLogTimestamp = entries?.lastOrNull()?.time ?: 0L
        latestLogCount = entries.orEmpty().count { it.time == latestLogTimestamp }
    }
    // Restarts polling whenever the latest timestamp or the count of lines read at it changes.
    LaunchedEffect(latestLogTimestamp, latestLogCount) {
        // New lines are added to the current list, so a clear during the wait is kept.
        val fresh = pollDebugLogs(latestLogTimestamp, latestLogCount, emptyList(), lastExportedLogs, selectedLogEntry, showSelectedLogDetails)
        // Example: cursor time T with count 2; a batch [T, T] gives 2 + 2 = 4, while a batch [T,
        // U, U] with U later than T gives 2 + 0 = 2.
        latestLogCount = fresh.count { it.time == fresh.last().time } + if (fresh.last().time == latestLogTimestamp) latestLogCount else 0
        // Writing either key restarts this effect, and that restart is what issues the next poll.
        entries = entries.orEmpty() + fresh; latestLogTimestamp = fresh.last().time
    }
    // A paused snapshot takes precedence over the live list.
    val baseList = rawPendingLogs ?: entries.orEmpty()
    // Counts come from the unfiltered base list, so they do not change with the search text or the
    // level selection.
    val levelCounts = remember(baseList) {
        DebugLogLevel.entries.associateWith { level -> baseList.count { it.level == level } }
    }
    val filteredDebugLogs = remember(baseList, searchQuery, selectedLevels) {
        // Surrounding spaces are ignored, and a blank query lets every entry of a selected level
        // through.
        val query = searchQuery.trim()
        baseList.filter {
            // A match on the level label, the tag or the message, ignoring case, is enough.
            it.level in selectedLevels && (query.isEmpty() || it.level.label.contains(query, ignoreCase = true) || it.tag.contains(query, ignoreCase = true) || it.message.contains(query, ignoreCase = true))
        }
    }
    // An empty list counts as being at the bottom.
    val isActuallyAtBottom = filteredDebugLogs.isEmpty() || !listState.canScrollForward
    // The button appears when either the tracked flag or the current scroll state says the list is
    // not at the bottom.
    val showScrollToBottom = filteredDebugLogs.isNotEmpty() && (!isAtBottom || !isActuallyAtBottom)
    LaunchedEffect(listState) {
        // Emits each time the ability to scroll further down changes, keeping isAtBottom current.
        snapshotFlow { !listState.canScrollForward }.collect { atBottom ->
            isAtBottom = atBottom
        }
    }
    // Keep following the newest entry while the list is scrolled to the bottom
    LaunchedEffect(filteredDebugLogs.size, isAtBottom, clearDialog) {
        if (isAtBottom && filteredDebugLogs.isNotEmpty()) {
            // scrollToItem jumps without animation; clearDialog is among the keys, so toggling the
            // dialog also snaps back to the last item.
            listState.scrollToItem(filteredDebugLogs.lastIndex)
        }
    }
    Scaffold(
        topBar = { debugLogsTopBar(filteredDebugLogs, baseList, clearDialog, selectedLogEntry, lastExportedLogs, onBack, rawPendingLogs, entries.orEmpty(), isExporting, context, latestLogTimestamp, selectedEntryIds, isAtBottom,
            DebugLogsScreenMenuLambda(isPaused, pausedEntries, liveEntries, showMenu, filteredDebugLogs, context, baseList, remember { mutableStateOf<String?>(null) },
                remember { mutableStateOf(emptySet<DebugLogEntry>()) }, remember { mutableStateOf(false) }, remember { mutableStateOf(emptySet<Int>()) })) },
        floatingActionButton = { debugLogsFab(showScrollToBottom, scope, filteredDebugLogs, listState, isAtBottom) }
    ) { padding ->
        debugLogsContent(padding, baseList, filteredDebugLogs, listState, context, searchQuery, selectedLevels, levelCounts, selectedLogEntry, showSelectedLogDetails, clearDialog, selectedEntryIds,
            { searchQuery = it }, { selectedLevels = it })
    }
}
// Logcat timestamps carry no year: take the current one, or the previous one if that would lie in the future
fun parseAndroidTimestamp(nowMillis: Long, timestamp: String): Long? = try {
    // Locale.US keeps the parse independent of the device locale; the pattern has no year, so the
    // parsed date lands in 1970 until the year is set below.
    val parsed = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).parse(timestamp)
    if (parsed == null) null else {
        val now = Calendar.getInstance().apply { timeInMillis = nowMillis }; val parsedCalendar = Calendar.getInstance().apply {
            time = parsed; set(Calendar.YEAR, now.get(Calendar.YEAR))
            // A day of slack allows for small clock differences. Example: at 00:10 on January 1,
            // "12-31 23:59:00.000" would fall almost a year ahead, so it moves to the previous
            // year. Any parse failure ends in the catch and yields null.
            if (timeInMillis > nowMillis + 24 * 60 * 60 * 1000) add(Calendar.YEAR, -1)
        }; parsedCalendar.timeInMillis
    }
} catch (e: Throwable) { null }
/**
 * Fatal ("F") is folded into Error, and any other letter yields null.
 */
fun String.toDebugLogLevel(): DebugLogLevel? = when (this) { "V" -> DebugLogLevel.Verbose; "D" -> DebugLogLevel.Debug; "I" -> DebugLogLevel.Info; "W" -> DebugLogLevel.Warn; "E", "F" -> DebugLogLevel.Error; else -> null }
fun buildEntryId(timestamp: Long, pid: Int?, tid: Int?, level: DebugLogLevel, tag: String, message: String, index: Int): String =
    "$timestamp:${pid ?: -1}:${tid ?: -1}:${level.code}:${tag.hashCode()}:${message.hashCode()}:$index"
@Composable
fun debugLogLevelColor(level: DebugLogLevel) = when (level) {
    DebugLogLevel.Verbose -> MaterialTheme.colorScheme.onSurfaceVariant
    DebugLogLevel.Debug -> MaterialTheme.colorScheme.secondary
    DebugLogLevel.Info -> MaterialTheme.colorScheme.primary
    DebugLogLevel.Warn -> MaterialTheme.colorScheme.tertiary
    DebugLogLevel.Error -> MaterialTheme.colorScheme.error
}
fun buildDebugLogText(entries: List<DebugLogEntry>, includeDeviceInfo: Boolean): String {
    // Empty input yields an empty string, without the device information.
    if (entries.isEmpty()) return ""; val sb = StringBuilder()
    // The device information comes first, followed by a "Logcat:" label.
    if (includeDeviceInfo) { sb.append(CrashActivity.collectDeviceInfo()); sb.appendLine("\n\nLogcat:") }
    // trimEnd drops the newline left by the last appendLine.
    entries.forEach { sb.appendLine(it.formatDebugLogEntry()) }; return sb.toString().trimEnd()
}
/**
 * Newest files come first, with the name as tie-breaker when modification times are equal.
 */
private fun debugLogFileOrder(): Comparator<File> = compareByDescending<File> { it.lastModified() }.thenByDescending { it.name }
private fun debugLogFileFilter(): FileFilter = FileFilter { file -> file.name.startsWith("mpvrx-debug-") }
fun DebugLogEntry.formatDebugLogEntry(): String = buildString {
    // A tid is written only after a pid, giving "time pid/tid L/tag: message".
    append(timestamp); pid?.let { append(' ').append(it); tid?.let { t -> append('/').append(t) } }
    append(' ').append(level.code).append('/').append(tag.ifBlank { "unknown" }).append(": ").append(message)
}
fun exportDebugLogs(context: Context, text: String, chooserTitle: String) {
    // Blank text shares nothing; mkdirs makes sure the directory exists before writing.
    if (text.isBlank()) return; val shareDir = File(context.cacheDir, "shared_logs").apply { mkdirs() }
    val share = File(shareDir, "mpvrx-debug-${System.currentTimeMillis()}.txt"); share.writeText(text)
    // Keeps the five newest matching files, counting the one just written, and deletes the rest;
    // listFiles may return null, hence the null-aware chain.
    shareDir.listFiles(debugLogFileFilter())?.sortedWith(debugLogFileOrder())?.drop(5)?.forEach { it.delete() }
    // The authority has to match a FileProvider declared under that name, or getUriForFile throws.
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", share)
    // The URI is set both as clip data and as EXTRA_STREAM so the read grant reaches the app
    // picked in the chooser.
    context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply { type = "text/plain"; clipData = ClipData.newRawUri(share.name, uri); putExtra(Intent.EXTRA_STREAM, uri); addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) }, chooserTitle))
}
