/*
 * Holds every argument of one PlayerSheets call, so the same call can be made again whenever
 * invoke is given a composer. The two classId branches are identical. Each sets the lowest bit of
 * the stored changed value, passes the result through Updater.updateChangedFlags, and calls
 * PlayerSheets with the saved fields plus the given composer. The flags argument of invoke is not
 * read; the changed value captured at construction always decides the flags.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import com.torrivex.app.ui.player.Decoder
import com.torrivex.app.ui.player.Panels
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.Sheets
import com.torrivex.app.ui.player.TrackNode
import dev.valdebex.seeker.Segment
import kotlin.jvm.functions.Function2
import kotlinx.collections.immutable.ImmutableList

/**
 * The fields follow PlayerSheets' parameter order exactly, from sheet to onReset. The last two,
 * changed and classId, are not passed through: changed holds the caller's flags and classId picks
 * the branch.
 */
class PlayerSheetsContent(
    val sheet: Sheets,
    val viewModel: PlayerViewModel,
    val videoTracks: ImmutableList<TrackNode>,
    val onSheetChange: (Sheets) -> Unit,
    val onPanelChange: (Panels) -> Unit,
    val onSubtitleSearch: (String) -> Unit,
    val onVisualizerChange: (Boolean) -> Unit,
    val onFlagChange: (Boolean?) -> Unit,
    val audioTracks: ImmutableList<TrackNode>,
    val onAudioTrackSelect: (Int) -> Unit,
    val onSubtitleTrackSelect: (Int) -> Unit,
    val segment: Segment?,
    val subtitleTracks: ImmutableList<TrackNode>,
    val onVideoTrackSelect: (Int) -> Unit,
    val decoder: Decoder,
    val onDecoderChange: (Decoder) -> Unit,
    val speed: Float,
    val speedOptions: List<Float>,
    val onSpeedSelect: (Float) -> Unit,
    val onAspectRatioSelect: (Any?) -> Unit,
    val onQualitySelect: (String) -> Unit,
    val onDismiss: () -> Unit,
    val onSeekbarAction: (Any?) -> Unit,
    val onLongPress: () -> Unit,
    val trackIndex: Int,
    val onPanelSelect: (Any) -> Unit,
    val onSettingChange: (Any?) -> Unit,
    val onOpenFile: (String) -> Unit,
    val onReset: () -> Unit,
    val changed: Int,
    val classId: Int,
) :
    Function2<GapComposer, Int, Any> {
    override fun invoke(gapComposer: GapComposer, flags: Int): Any
    {
        return when (classId) {
            0 -> {
                // Bit 0 is set before the update, so a stored changed of 4 becomes 5 and 5 stays
                // 5. The value returned by updateChangedFlags is what PlayerSheets receives as its
                // own changed argument.
                val changedFlags: Int = Updater.updateChangedFlags(changed or 0b1)
                PlayerSheets(
                    sheet,
                    viewModel,
                    videoTracks,
                    onSheetChange,
                    onPanelChange,
                    onSubtitleSearch,
                    onVisualizerChange,
                    onFlagChange,
                    audioTracks,
                    onAudioTrackSelect,
                    onSubtitleTrackSelect,
                    segment,
                    subtitleTracks,
                    onVideoTrackSelect,
                    decoder,
                    onDecoderChange,
                    speed,
                    speedOptions,
                    onSpeedSelect,
                    onAspectRatioSelect,
                    onQualitySelect,
                    onDismiss,
                    onSeekbarAction,
                    onLongPress,
                    trackIndex,
                    onPanelSelect,
                    onSettingChange,
                    onOpenFile,
                    onReset,
                    gapComposer,
                    changedFlags
                )
                // Unit is returned explicitly so this branch yields a value for the Any result of
                // invoke.
                Unit
            }

            else -> {
                // Any classId other than 0 repeats the same call with the same arguments, so both
                // branches compose the same content.
                val changedFlags: Int = Updater.updateChangedFlags(changed or 0b1)
                PlayerSheets(
                    sheet,
                    viewModel,
                    videoTracks,
                    onSheetChange,
                    onPanelChange,
                    onSubtitleSearch,
                    onVisualizerChange,
                    onFlagChange,
                    audioTracks,
                    onAudioTrackSelect,
                    onSubtitleTrackSelect,
                    segment,
                    subtitleTracks,
                    onVideoTrackSelect,
                    decoder,
                    onDecoderChange,
                    speed,
                    speedOptions,
                    onSpeedSelect,
                    onAspectRatioSelect,
                    onQualitySelect,
                    onDismiss,
                    onSeekbarAction,
                    onLongPress,
                    trackIndex,
                    onPanelSelect,
                    onSettingChange,
                    onOpenFile,
                    onReset,
                    gapComposer,
                    changedFlags
                )
                Unit
            }
        }
    }
}
