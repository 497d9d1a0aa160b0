/*
 * Item composables for lazy lists: each takes the whole list plus an index, reads items[index],
 * and draws one row, card or chip. Its callbacks go to the manager, view model, back stack,
 * preference store or lambda the caller passes in. Any shared state stays in caller-owned Compose
 * holders (State, MutableState, snapshot maps and lists), so reading it during composition makes
 * the row recompose when it changes. Most rows hand off to an existing card, while PreviewRow,
 * VideoQualityRow and CustomButtonRow build their labels here. Callers must keep index within
 * bounds, since items[index] throws otherwise.
 */
package com.torrivex.app.ui.downloads

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.InputChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.torrivex.app.domain.download.AppDownload
import com.torrivex.app.domain.download.AppDownloadManager
import com.torrivex.app.domain.download.AppDownloadManager.ActiveSnapshot
import com.torrivex.app.domain.download.YtdlpDownloadEngine
import com.torrivex.app.domain.download.YtdlpDownloadEngine.Job
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.domain.seerr.JellyseerrRequest
import com.torrivex.app.preferences.NetworkBookmarkPreferences
import com.torrivex.app.presentation.Screen
import com.torrivex.app.ui.browser.dialogs.PreviewItem
import com.torrivex.app.ui.browser.jellyfin.JellyfinLibraryCard
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrRequestCard
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrUiState
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrViewModel
import com.torrivex.app.ui.browser.jellyfin.seerr.approve
import com.torrivex.app.ui.browser.jellyfin.seerr.decline
import com.torrivex.app.ui.browser.jellyfin.seerr.remove
import com.torrivex.app.ui.browser.jellyfin.seerr.retry
import com.torrivex.app.ui.browser.networkstreaming.BookmarkManageCard
import com.torrivex.app.ui.browser.networkstreaming.ResolvedNetworkFolderBookmark
import com.torrivex.app.ui.player.TrackNode
import com.torrivex.app.ui.player.controls.components.sheets.AspectRatio
import com.torrivex.app.ui.player.controls.components.sheets.ChapterTrack
import com.torrivex.app.ui.player.controls.components.sheets.EqualizerPreset
import com.torrivex.app.ui.player.controls.components.sheets.EqualizerState
import com.torrivex.app.ui.player.controls.components.sheets.PresetChip
import com.torrivex.app.ui.player.PlayerViewModel.Companion.QUALITY_HEIGHT_REGEX
import com.torrivex.app.ui.preferences.CustomButton
import com.torrivex.app.ui.preferences.SettingsSection
import com.torrivex.app.ui.preferences.SettingsSectionBlock
import dev.valdebex.seeker.Segment
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState
import java.io.File

/**
 * Reading activeSnapshot.value here ties this row to speed updates, but only the download whose
 * entity id matches the active snapshot shows a live speed.
 */
@Suppress("FunctionName")
@Composable
fun DownloadRow(
    scope: LazyItemScope,
    items: List<AppDownload>,
    index: Int,
    manager: AppDownloadManager,
    activeSnapshot: State<ActiveSnapshot?>
) {
    val download = items[index]
    val snapshot = activeSnapshot.value
    // A null snapshot or a different id gives 0; for example, a snapshot for id 7 at 512000 B/s
    // shows that speed only on the row whose entity.id is 7.
    val speed = if (snapshot?.id == download.entity.id) snapshot?.speedBytesPerSec ?: 0L else 0L
    ActiveDownloadRow(download, speed, { manager.pause(download) }, { manager.cancel(download) })
}

/**
 * Both maps are keyed by the string form of item.video.id. A missing entry in included counts as
 * checked, so every item starts included until it is unchecked. The names map holds only edited
 * names, and unedited items fall back to suggestedName.
 */
@Composable
fun PreviewRow(
    scope: LazyItemScope,
    items: List<PreviewItem>,
    index: Int,
    included: SnapshotStateMap<String, Boolean>,
    names: SnapshotStateMap<String, String>
) {
    val item = items[index]
    val id = item.video.id.toString()
    val isChecked = included[id] ?: true

    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(
                checked = isChecked,
                onCheckedChange = { isCheckedInternal ->
                    included[id] = isCheckedInternal
                }
            )
            Text(
                item.video.displayName,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // Unchecking hides the field but leaves names[id] in place, so checking again brings back
        // the edited text.
        if (isChecked) {
            // Until the first keystroke, the field shows suggestedName. After that, the whole
            // typed string is stored in names and overrides the suggestion, while the supporting
            // text keeps showing the original suggestion.
            OutlinedTextField(
                value = names[id] ?: item.suggestedName,
                onValueChange = { names[id] = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 48.dp),
                label = { Text("New name") },
                supportingText = { Text(item.suggestedName) },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                singleLine = true,
                shape = MaterialTheme.shapes.medium
            )
        }
        
        // The divider is drawn for every row, whether or not the item is checked.
        HorizontalDivider(
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f)
        )
    }
}

/**
 * Tapping the card opens this exact item through model.openItem.
 */
@Suppress("FunctionName")
@Composable
fun JellyfinRow(
    scope: LazyItemScope,
    items: List<JellyfinItem>,
    index: Int,
    server: JellyfinServer,
    model: JellyfinViewModel
) {
    val item = items[index]
    JellyfinLibraryCard(item, server, { model.navigateToItem(item) })
}

/**
 * serverUrl and currentUser are read from state on each composition. isAdmin is false when
 * currentUser is null or its isAdmin is not true. Each action sends the same request to the
 * matching view model method.
 */
@Suppress("FunctionName")
@Composable
fun SeerrRow(
    scope: LazyItemScope,
    items: List<JellyseerrRequest>,
    index: Int,
    model: SeerrViewModel,
    state: MutableState<SeerrUiState>
) {
    val request = items[index]
    SeerrRequestCard(
        request = request,
        serverUrl = state.value.serverUrl,
        isAdmin = state.value.currentUser?.isAdmin == true,
        onApprove = { model.approve(request) },
        onDecline = { model.decline(request) },
        onRetry = { model.retry(request) },
        onDelete = { model.remove(request) }
    )
}

/**
 * Opening pushes the bookmark object itself onto the back stack as the destination entry, and
 * deleting removes it from the bookmark preferences.
 */
@Suppress("FunctionName")
@Composable
fun BookmarkRow(
    scope: LazyItemScope,
    items: List<ResolvedNetworkFolderBookmark>,
    index: Int,
    stack: NavBackStack<NavKey>,
    preferences: NetworkBookmarkPreferences
) {
    val folder = items[index]
    BookmarkManageCard(
        item = folder,
        onOpen = { (stack as MutableList<Any>).add(folder) },
        onDelete = { preferences.removeBookmark(folder.bookmark) }
    )
}

/**
 * The chip is highlighted only when its string equals selected, so a null selected highlights
 * none. A click only reports the option; selected changes only when the caller passes a new value.
 */
@Composable
fun FilterRow(
    scope: LazyItemScope,
    options: List<String>,
    index: Int,
    selected: String?,
    onChange: (String) -> Unit
) {
    val option = options[index]
    FilterChip(
        selected = selected == option,
        onClick = { onChange(option) },
        label = { Text(option) }
    )
}

/**
 * The file name is the last path segment of outputFile, or an empty string when that is null. The
 * third argument is true only when outputFile is set and currently names a regular file on disk,
 * which is checked again on every composition.
 */
@Composable
fun CompletedRow(
    scope: LazyItemScope,
    items: List<Job>,
    index: Int,
    context: Context,
    engine: YtdlpDownloadEngine
) {
    val job = items[index]
    CompletedRow(
        job.title,
        job.outputFile?.let { File(it).name } ?: "",
        job.outputFile?.let { File(it).isFile } == true,
        { job.open(context) },
        { engine.remove(job) }
    )
}

@Suppress("FunctionName")
@Composable
fun AspectRow(
    scope: LazyItemScope,
    ratios: List<AspectRatio>,
    index: Int,
    currentRatio: Double,
    onSelect: (AspectRatio) -> Unit
) {
    val ratio = ratios[index]
    // The 0.01 tolerance absorbs rounding: a current ratio of 1.7778 matches 16/9 (1.77778), while
    // 1.85 differs by about 0.072 and does not.
    val selected = kotlin.math.abs(currentRatio - ratio.ratio) < 0.01
    InputChip(
        selected = selected,
        onClick = { onSelect(ratio) },
        label = { Text(ratio.label) },
        modifier = with(scope) { Modifier.animateItem() }
    )
}

/**
 * Selection is decided by Segment equality, and the list index is passed through so the track can
 * show the chapter's position.
 */
@Composable
fun ChapterRow(
    scope: LazyItemScope,
    chapters: List<Segment>,
    index: Int,
    selectedChapter: Segment?,
    onSelect: (Segment) -> Unit
) {
    val chapter = chapters[index]
    ChapterTrack(
        chapter = chapter,
        index = index,
        isSelected = selectedChapter == chapter,
        onClick = { onSelect(chapter) }
    )
}

@Suppress("FunctionName")
@Composable
fun EqualizerRow(
    scope: LazyItemScope,
    presets: List<EqualizerPreset>,
    index: Int,
    state: EqualizerState,
    onSelect: (EqualizerPreset) -> Unit
) {
    val preset = presets[index]
    PresetChip(
        preset = preset,
        selected = preset == state.currentPreset,
        enabled = state.isEnabled,
        onClick = onSelect.takeIf { preset != EqualizerPreset.CUSTOM }?.let { { it(preset) } }
    )
}

/**
 * Both the row and its radio button call onSelect before onDismiss, so the choice is delivered
 * before the sheet is asked to close.
 */
@Suppress("FunctionName")
@Composable
fun VideoQualityRow(
    scope: LazyItemScope,
    items: List<TrackNode>,
    index: Int,
    onSelect: (TrackNode) -> Unit,
    onDismiss: () -> Unit
) {
    val item = items[index]
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSelect(item); onDismiss() }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(selected = item.isSelected, onClick = { onSelect(item); onDismiss() })
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            val codecDesc = item.codecDesc
            val demuxH = item.demuxH
            val demuxW = item.demuxW
            // Zero or negative demuxed dimensions count as unknown.
            val height = demuxH?.takeIf { it > 0L }
            val width = demuxW?.takeIf { it > 0L }
            // Smaller side of the demuxed size, else a height parsed from the title
            val quality = when {
                // Taking the shorter side gives portrait and landscape the same label: 1080×1920
                // shows 1080p.
                width != null && height != null -> minOf(width, height)
                height != null -> height
                width != null -> width
                else -> QUALITY_HEIGHT_REGEX.find(item.effectiveTitle ?: "")
                    ?.groupValues?.getOrNull(1)?.toLongOrNull()
            }
            // With no quality number, the label falls back to the non-blank title, then the codec
            // description, then "#" plus the track id.
            val primary = if (quality != null) {
                "${quality}p"
            } else {
                val effectiveTitle = item.effectiveTitle
                if (!effectiveTitle.isNullOrBlank()) {
                    effectiveTitle
                } else if (!codecDesc.isNullOrBlank()) {
                    codecDesc
                } else {
                    "#${item.id}"
                }
            }
            // The frame rate is truncated, not rounded: 29.97 becomes "29 fps", and the label
            // reads "1080p • 29 fps".
            val fps = item.demuxFps?.takeIf { it.toDouble() > 0.0 }?.let { "${it.toDouble().toInt()} fps" }
            val label = listOfNotNull(primary, fps).joinToString(" \u2022 ")
            Text(
                label,
                fontWeight = if (item.isSelected) FontWeight.Bold else FontWeight.Medium,
                style = MaterialTheme.typography.bodyLarge
            )

            // The raw size appears only when both dimensions are positive, for example
            // "1920×1080".
            val resolution = if ((demuxW ?: 0L) > 0L && (demuxH ?: 0L) > 0L) "$demuxW\u00d7$demuxH" else null
            // codecDesc wins over codec, and blank strings count as missing.
            val codec = codecDesc?.takeIf { it.isNotBlank() } ?: item.codec?.takeIf { it.isNotBlank() }
            val bitrate = item.effectiveBitrate?.takeIf { it.toLong() > 0L }?.toLong()?.let { bps ->
                if (bps >= 1_000_000L) String.format("%.1f Mbps", bps / 1e6) else "${bps / 1000L} kbps"
            }
            // The details line is left out entirely when the format id, size, codec and bitrate
            // are all missing, because the empty joined string becomes null.
            val details = listOfNotNull(item.ytdlFormatId?.let { "#$it" }, resolution, codec, bitrate)
                .joinToString(" \u2022 ")
                .takeIf { it.isNotBlank() }
            if (details != null) {
                Text(
                    details,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

// ── Custom Button Slot ────────────────────────────────────────────────────────

@Suppress("FunctionName")
@Composable
fun CustomButtonRow(
    scope: LazyItemScope,
    slots: List<CustomButton?>,
    index: Int,
    reorderableState: ReorderableLazyListState,
    currentList: SnapshotStateList<CustomButton?>
) {
     val slot = slots[index]
     
     // The first four indices become L1 to L4, and the rest count from R1, so index 5 is R2.
     val side = if (index < 4) "L" else "R"
     val pos = if (index < 4) index + 1 else index - 3
     val slotLabel = "$side$pos"
     // A filled slot is keyed by its id, so its drag state follows the button. An empty slot is
     // keyed by its position, such as "slot_6".
     val stableKey = slot?.id ?: "slot_$index"
     
     // Dragging starts from a long press on the handle modifier passed in. The live currentList is
     // given to the slot item, not the slots snapshot.
     scope.ReorderableItem(reorderableState, stableKey) { isDragging ->
         com.torrivex.app.ui.preferences.CustomButtonSlotItem(
             slot = slot,
             index = index,
             slots = currentList,
             slotLabel = slotLabel,
             isDragging = isDragging,
             dragModifier = Modifier.longPressDraggableHandle()
         )
     }
}

// ── Settings page ─────────────────────────────────────────────────────────────
@Suppress("FunctionName")
@Composable
fun SettingsRow(
    scope: LazyItemScope,
    sections: List<SettingsSection>,
    index: Int,
    screen: Screen,
    isDark: (Boolean) -> Unit
) {
    // The isDark callback is passed on through a wrapping lambda, together with the section and
    // screen.
    val section = sections[index]
    SettingsSectionBlock(section, screen, { isDark(it) })
}
