/*
 * Builds the debug log viewer's pieces: loading and polling logcat into parsed entries, the top
 * bar, filter chips, list, scroll button, and the copy, share and save actions. Both loaders
 * re-read and re-parse the whole buffer through CrashActivity.collectLogcat on the IO dispatcher.
 * pollDebugLogs suspends until something new appears and returns the grown list, and the caller
 * must call it again with the updated timestamp and count. The list shows filteredDebugLogs, while
 * baseList only feeds the counts and the empty-state wording.
 */
package com.torrivex.app.presentation.crash

import android.content.Context
import android.os.Environment
import android.widget.Toast
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import java.io.File
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Reads the whole logcat buffer of this process. */
suspend fun debugLogsInitialLoad(): List<DebugLogEntry> = withContext(Dispatchers.IO) { parseLogcat(CrashActivity.collectLogcat()) }

/**
 * Waits a second, then returns [entries] with the lines logged after [latestLogTimestamp] added, and those at
 * [latestLogTimestamp] past the [latestLogCount] already read.
 * The caller stores the result, which moves the timestamp on and restarts the poll.
 */
suspend fun pollDebugLogs(
    latestLogTimestamp: Long,
    latestLogCount: Int,
    entries: List<DebugLogEntry>,
    lastExportedLogs: String,
    selectedLogEntry: DebugLogEntry?,
    showSelectedLogDetails: Boolean,
): List<DebugLogEntry> {
    // Loops until new lines appear, so one call can suspend indefinitely. Cancelling the caller's
    // coroutine ends it at delay.
    while (true) {
        delay(1000)
        // Each round re-reads the whole buffer, so lines already shown have to be filtered out by
        // time rather than by position.
        val parsed = withContext(Dispatchers.IO) { parseLogcat(CrashActivity.collectLogcat()) }
        // Lines sharing the last timestamp are skipped up to the count already read, and later
        // lines follow. Example: timestamp 5000, count 2 and parsed times [4000, 5000, 5000, 5000,
        // 5200] give the third 5000 entry, then the 5200 one. Same-time lines come first, then
        // later ones, each group in logcat order.
        val fresh = parsed.filter { it.time == latestLogTimestamp }
            .drop(latestLogCount) +
            parsed.filter { it.time > latestLogTimestamp }
        // Returns a new list; entries itself is not modified.
        if (fresh.isNotEmpty()) return entries + fresh
    }
}

@Composable
fun debugLogEntryContent(entry: DebugLogEntry, isSelected: Boolean, levelColor: Color) {
    Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            DebugLogLevelBadge(entry.level, compact = true)
            // A blank tag shows as unknown. Weight 1 lets the tag shrink and ellipsize, so the
            // timestamp keeps its full width.
            Text(entry.tag.ifBlank { "unknown" }, color = levelColor, style = MaterialTheme.typography.labelLarge, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f))
            Text(entry.timestamp, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // A collapsed card shows at most three lines of the message; a selected card shows all of
        // it.
        Text(
            entry.message,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.bodySmall,
            maxLines = if (isSelected) Int.MAX_VALUE else 3,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
fun debugLogBadgeContent(level: DebugLogLevel, compact: Boolean) {
    Box(contentAlignment = Alignment.Center) {
        // compact picks the smaller label style; the entry card uses it in its header row.
        Text(level.code, color = MaterialTheme.colorScheme.surface, style = if (compact) MaterialTheme.typography.labelSmall else MaterialTheme.typography.labelLarge)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun debugLogsTopBar(
    filteredDebugLogs: List<DebugLogEntry>,
    baseList: List<DebugLogEntry>,
    clearDialog: Boolean,
    selectedLogEntry: DebugLogEntry?,
    lastExportedLogs: String,
    onBack: () -> Unit,
    rawPendingLogs: List<DebugLogEntry>?,
    entries: List<DebugLogEntry>,
    isExporting: Boolean,
    context: Context,
    latestLogTimestamp: Long,
    selectedEntryIds: Set<String>,
    isAtBottom: Boolean,
    menu: DebugLogsScreenMenuLambda,
) {
    // The title counts visible entries against all entries. For example, 12 shown out of 40 reads
    // Debug logs (12/40).
    TopAppBar(
        title = { Text("Debug logs (${filteredDebugLogs.size}/${baseList.size})") },
        navigationIcon = { TextButton(onClick = onBack) { Text("Back") } },
        // The pause toggle and the copy/share/save/clear menu.
        actions = { menu(this) },
    )
}

@Composable
fun debugLogsFab(
    showScrollToBottom: Boolean,
    scope: CoroutineScope,
    filteredDebugLogs: List<DebugLogEntry>,
    listState: LazyListState,
    isAtBottom: Boolean,
) {
    if (showScrollToBottom) {
        // lastIndex is -1 on an empty list; coercing it to 0 keeps the scroll target valid.
        FloatingActionButton(onClick = { scope.launch { listState.animateScrollToItem(filteredDebugLogs.lastIndex.coerceAtLeast(0)) } }) {
            Text("↓")
        }
    }
}

@Composable
fun debugLogsContent(
    padding: PaddingValues,
    baseList: List<DebugLogEntry>,
    filteredDebugLogs: List<DebugLogEntry>,
    listState: LazyListState,
    context: Context,
    searchQuery: String,
    selectedLevels: Set<DebugLogLevel>,
    levelCounts: Map<DebugLogLevel, Int>,
    selectedLogEntry: DebugLogEntry?,
    showSelectedLogDetails: Boolean,
    clearDialog: Boolean,
    selectedEntryIds: Set<String>,
    onSearchChange: (String) -> Unit,
    onLevelsChange: (Set<DebugLogLevel>) -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(padding)) {
        // The search field and a row of level chips: All selects every level, a level chip toggles its level.
        OutlinedTextField(searchQuery, onSearchChange, Modifier.fillMaxWidth().padding(horizontal = 16.dp), placeholder = { Text("Search logs") }, singleLine = true)
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // All shows as selected only when every level is selected. Clicking it selects all
            // levels rather than toggling them.
            FilterChip(selectedLevels.size == DebugLogLevel.entries.size, { onLevelsChange(DebugLogLevel.entries.toSet()) }, { Text("All ${baseList.size}") })
            DebugLogLevel.entries.forEach { level ->
                FilterChip(level in selectedLevels, { onLevelsChange(if (level in selectedLevels) selectedLevels - level else selectedLevels + level) }, { Text("${level.label} ${levelCounts[level] ?: 0}") })
            }
        }
        // An empty baseList means nothing has been read yet; otherwise the filters or the search
        // hide every entry.
        if (filteredDebugLogs.isEmpty()) {
            DebugLogMessageState(if (baseList.isEmpty()) "No logs yet" else "No matching logs", if (baseList.isEmpty()) "Waiting for log output" else "Try clearing the search or enabling more log levels.")
        } else {
            SelectionContainer {
                LazyColumn(state = listState, contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Entry ids serve as LazyColumn keys, which must be unique within the list.
                    // They keep items stable as polling appends lines.
                    items(filteredDebugLogs, key = { it.id }) { entry ->
                        DebugLogEntryCard(entry, entry.id in selectedEntryIds || entry == selectedLogEntry, {}, {})
                    }
                }
            }
        }
    }
}

@Composable
fun DebugLogsScreenIcon(isPaused: MutableState<Boolean>) {
    // Shows the action a tap performs: play while paused, pause while running.
    Icon(if (isPaused.value) Icons.Default.PlayArrow else Icons.Default.Pause, contentDescription = if (isPaused.value) "Resume" else "Pause")
}

@Composable
fun DebugLogsScreenLabel() {
    Icon(Icons.Default.MoreVert, contentDescription = "More")
}

/**
 * Invokes DebugLogsScreenLambda27 right away with id 2, a new state holding true, and the entries.
 * shareDebugLogs below differs only in using id 0.
 */
fun copyDebugLogs(context: Context, entries: List<DebugLogEntry>) =
    DebugLogsScreenLambda27(2, context, mutableStateOf(true), entries).invoke()

fun shareDebugLogs(context: Context, entries: List<DebugLogEntry>) =
    DebugLogsScreenLambda27(0, context, mutableStateOf(true), entries).invoke()

/** Writes the logs with device info to the app's download folder and says where. */
fun saveDebugLogs(context: Context, entries: List<DebugLogEntry>) {
    // getExternalFilesDir returns null when shared storage is unavailable, so the internal files
    // directory is used instead.
    val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
    // The millisecond time in the name gives each save its own file rather than overwriting the
    // previous one.
    val file = File(dir, "mpvrx-debug-${System.currentTimeMillis()}.txt")
    // The write blocks the calling thread, and a Toast needs a thread with a Looper to show.
    file.writeText(buildDebugLogText(entries, true))
    Toast.makeText(context, "Saved to ${file.path}", Toast.LENGTH_LONG).show()
}
