/*
 * Draws the clip editor panel and wires it to the draft and the export. ClipEditorPanelHost
 * observes ClipEditorUiState and ClipExportManager and folds both into one ClipPanelState. It
 * builds the callbacks that move the overlay's range, start or cancel the export, and close. It
 * then invokes ClipEditorPanelContentLambda, which renders ClipEditorPanelContent. The content
 * observes the core's time-pos only for the buttons that set the start or end to the playing
 * position.
 */
package com.torrivex.app.ui.player.clip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.controls.components.TvFocusLambda
import com.torrivex.app.utils.storage.FileTypeUtils
import java.io.File

/** A preview of the clip at [seconds] ([ClipEditorPanelContent]'s onPreview); written from its caller. */
class ClipPreviewRequest(val seconds: Float)

/**
 * The clip editor panel ([ClipEditorPanelContentLambda] holds its arguments): the draft's start and end as time
 * fields ([ClipTimeField]), buttons that set them to the playing position, the crop toggle when [showCrop], and
 * Cancel / Save clip; while an export runs, its progress and a cancel. The seek, step, preview and reset
 * callbacks belong to the range slider and crop controls, which the build does not hold.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ClipEditorPanelContent(
    state: ClipPanelState, enabled: Boolean, showCrop: Boolean, onStart: (Float) -> Unit, onEnd: (Float) -> Unit,
    onSeek: (Any?, Any?, Any?) -> Unit, onStep: (Float) -> Unit, onPreview: (ClipPreviewRequest) -> Unit,
    onSave: () -> Unit, onCancel: () -> Unit, onReset: () -> Unit, onClose: () -> Unit, onToggle: () -> Unit,
) {
    /**
     * Recomposes on each time-pos change; before a file reports a position it is null and the
     * buttons use 0.
     */
    val position by PlaybackSession.propDouble["time-pos"].collectAsState()
    val start = state.startSeconds ?: 0f
    /**
     * An unset start counts as 0 and an unset end as the file's duration, so the field bounds and
     * the Save check always have numbers. For example, with duration 120 and no end, end is 120.
     */
    val end = state.endSeconds ?: state.durationSeconds
    Column(Modifier.width(360.dp).background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(16.dp)).padding(16.dp).testTag("player_panel")) {
        Text(stringResource(R.string.clip_action), style = MaterialTheme.typography.titleMedium)
        Row {
            // The start field is bounded by 0 and the current end, and the end field by the
            // current start and the duration, so neither field can pass the other.
            ClipTimeField(stringResource(R.string.clip_start_short), state.startSeconds, 0f, end, enabled, {}, onStart, Modifier.weight(1f))
            ClipTimeField(stringResource(R.string.clip_end_short), state.endSeconds, start, state.durationSeconds, enabled, {}, onEnd, Modifier.weight(1f))
        }
        Row {
            // Sets the bound to the exact playing position, e.g. 42.7 s becomes onStart(42.7f).
            TextButton({ onStart((position ?: 0.0).toFloat()) }, enabled = enabled) { TvFocusLambda(22)(this, currentComposer, 0) }
            TextButton({ onEnd((position ?: 0.0).toFloat()) }, enabled = enabled) { TvFocusLambda(23)(this, currentComposer, 0) }
            if (showCrop) TextButton(onToggle, enabled = enabled) { TvFocusLambda(24)(this, currentComposer, 0) }
        }
        if (state.exporting) {
            // state.progress is a whole percent (the host turns 0.456 into 45), so this gives 0.45
            // for the 0..1 indicator.
            LinearProgressIndicator({ state.progress / 100f }, Modifier.padding(vertical = 8.dp))
            TextButton(onCancel) { TvFocusLambda(26)(this, currentComposer, 0) }
        } else {
            Row {
                TextButton(onClose) { TvFocusLambda(25)(this, currentComposer, 0) }
                // Save needs a range of positive length: end equal to start keeps it disabled.
                Button(onSave, enabled = enabled && end > start) { TvFocusLambda(27)(this, currentComposer, 0) }
            }
        }
        // Shows the saved clip's name after a success or the error text after a failure; nothing
        // while idle or exporting.
        state.message?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
    }
}

/**
 * The clip panel over [overlay]'s draft ([ClipEditorUiState]) and the export ([ClipExportManager]): the start and
 * end set the range ([ClipOverlayView.updateClipRange]), Save exports it, Cancel stops an export or drops the draft
 * and runs [onClose].
 */
@Composable
fun ClipEditorPanelHost(overlay: ClipOverlayView, onClose: () -> Unit) {
    val draft by ClipEditorUiState.state.collectAsState()
    val export by ClipExportManager.state.collectAsState()
    val context = LocalContext.current
    val clip = draft as ClipDraft?
    val exporting = export as? `ClipExportState$Exporting`
    // Arguments in order: percent progress, start, end, duration (0 when the core reports none),
    // exporting flag and message.
    val state = ClipPanelState(
        ((exporting?.progress ?: 0f) * 100).toInt(), clip?.startSeconds?.toFloat(), clip?.endSeconds?.toFloat(),
        (PlaybackSession.getPropertyDouble("duration") ?: 0.0).toFloat(), exporting != null,
        when (val outcome = export) {
            is `ClipExportState$Success` -> outcome.displayName
            is `ClipExportState$Error` -> outcome.message
            else -> null
        },
    )
    // Drops the overlay's draft before running the caller's onClose.
    val close = { overlay.closeDraft(); onClose() }
    // Fields are enabled only while no export runs, and the crop toggle is not shown. The start
    // and end callbacks do nothing without a draft, and each one keeps the other bound. Cancel
    // stops a running export, or else closes.
    ClipEditorPanelContentLambda(
        state, exporting == null, false,
        { value -> overlay.draft?.endSeconds?.let { overlay.updateClipRange(value, it.toFloat(), value) } },
        { value -> overlay.draft?.let { overlay.updateClipRange(it.startSeconds.toFloat(), value, value) } },
        { _, _, _ -> }, {}, {},
        {
            val item = PlaybackSession.state.value.currentItem
            val range = overlay.draft
            val rangeEnd = range?.endSeconds
            if (item != null && range != null && rangeEnd != null) {
                val title = item.title ?: item.playableUri.substringAfterLast('/')
                // The title, else the URI's last segment, loses its extension only when
                // FileTypeUtils.isVideoFile accepts it. If it accepts "Episode 01.mkv", that gives
                // "Episode 01_clip.mp4"; a name it rejects keeps any dot, e.g. "Episode
                // 01_clip.mp4" from "Episode 01".
                val name = (if (FileTypeUtils.isVideoFile(File(title))) title.substringBeforeLast('.') else title) + "_clip.mp4"
                // A frame size the core does not report is passed as 0.
                ClipExportManager.export(
                    context, item.playableUri, item.headers, range.startSeconds, rangeEnd, range.crop,
                    PlaybackSession.getPropertyInt("width") ?: 0, PlaybackSession.getPropertyInt("height") ?: 0, name,
                )
            }
        },
        { if (ClipExportManager.state.value is `ClipExportState$Exporting`) ClipExportManager.cancel() else close() },
        {}, close, {},
    )()
}
