package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.animation.core.animateFloat
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AvTimer
import androidx.compose.material.icons.filled.Link
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.Switch
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.semantics.Role
import com.torrivex.app.ui.icons.Icon as AppIcon
import com.torrivex.app.ui.icons.Icons as AppIcons
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Slider
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.preference.collectAsState
import com.torrivex.app.ui.player.controls.PlayerSheetsKtExternalSyntheticLambda6
import com.torrivex.app.ui.player.controls.ZoomLevelLabel
import com.torrivex.app.ui.player.visualizer.VideoZoomSheetLambda
import com.torrivex.app.ui.preferences.AboutScreenLambda
import com.torrivex.app.ui.lua.LuaScriptsUiLambda
import org.koin.compose.koinInject

/** The fixed composable pieces of the tracks sheets that their item and chip classes name, and the sheets' composables in the compiled form their callers use (composer and flags passed on). */
object LyricsSheetKt {
    /** Header above the file's own audio tracks. */
    val `lambda$1568381618`: @Composable LazyItemScope.() -> Unit = { TrackSectionHeader(R.string.player_sheets_embedded_audio_tracks) }

    /** Header above the audio tracks added from other files. */
    val `lambda$1974963163`: @Composable LazyItemScope.() -> Unit = { TrackSectionHeader(R.string.player_sheets_external_audio_tracks) }

    /** Label of the volume normalisation chip: the first commit's [LyricsSheetLambda0] 19. */
    val `lambda$654149302` = composableLambdaInstance(654149302, false, LyricsSheetLambda0(19)) as @Composable () -> Unit

    /** Label of the dynamic range compression chip: [LyricsSheetLambda0] 20. */
    val `lambda$1803757741` = composableLambdaInstance(1803757741, false, LyricsSheetLambda0(20)) as @Composable () -> Unit

    /** Icon of the add-from-link button. */
    val `lambda$2126211951`: @Composable () -> Unit = { Icon(Icons.Filled.Link, stringResource(R.string.player_sheets_add_ext_audio)) }

    /** Icon of the button that opens the audio delay panel. */
    val `_lambda$_522419478`: @Composable () -> Unit = { Icon(Icons.Filled.AvTimer, stringResource(R.string.player_panels_audio_delay)) }

    /** [AudioTrackRow]: a selectable track row with its secondary (details) line. */
    @JvmStatic
    fun AudioTrackRow(
        text: String, selected: Boolean, onClick: Function0<*>, modifier: Modifier?, isExternal: Boolean, secondaryText: String?,
        composer: Composer, changed: Int, default: Int,
    ) = invokeComposable(composer, changed, @androidx.compose.runtime.Composable {
        AudioTrackRow(text, selected, { onClick() }, modifier ?: Modifier, isExternal, secondaryText ?: "")
    })

    /** The frame review's position line: frame [frameIndex] of [frameTotal] and its [label] (time stamp), in the compiled form its callers use. */
    fun FrameInfoDisplay(frameIndex: Int, frameTotal: Int, label: String, composer: Composer, changed: Int) =
        invokeComposable(composer, changed, @Composable { Text("$frameIndex / $frameTotal  $label", style = MaterialTheme.typography.labelLarge) })
    /** A [width] x [height] dp placeholder chip shown while something loads; it pulses while [enabled]. */
    fun LoadingChip(width: Float, height: Float, enabled: Boolean, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
        invokeComposable(composer, changed, @Composable {
            val pulse by androidx.compose.animation.core.rememberInfiniteTransition().animateFloat(0.3f, if (enabled) 0.7f else 0.3f, androidx.compose.animation.core.infiniteRepeatable(androidx.compose.animation.core.tween<Float>(800), androidx.compose.animation.core.RepeatMode.Reverse))
            androidx.compose.foundation.layout.Box((modifier ?: Modifier).size(width.dp, height.dp).background(MaterialTheme.colorScheme.onSurface.copy(alpha = pulse * 0.3f), androidx.compose.foundation.shape.RoundedCornerShape(50)))
        })
    /** [FrameNavigationSheet] in the compiled form its restart lambda ([FrameNavigationSheetLambda10]) calls. */
    fun FrameNavigationSheet(
        currentFrame: Int, totalFrames: Int, onCancelFrameSeek: () -> Unit, onPause: () -> Unit, onUnpause: () -> Unit, onFrameStepped: () -> Unit,
        title: @Composable () -> Unit, onDismiss: () -> Unit, onDone: () -> Unit, modifier: Modifier, composer: Composer, changed: Int,
    ) = invokeComposable(composer, changed, @Composable {
        com.torrivex.app.ui.player.controls.components.sheets.FrameNavigationSheet(
            currentFrame, totalFrames, onCancelFrameSeek, onPause, onUnpause, onFrameStepped, title, onDismiss, onDone, modifier,
        )
    })

    /** [FrameReviewOverlay] in the compiled form its restart lambda ([FrameNavigationSheetLambda13]) calls; it restarts through that lambda. */
    @Suppress("UNCHECKED_CAST")
    fun FrameReviewOverlay(
        currentFrame: Int, totalFrames: Int, timeLabel: String, position: Float, frameDuration: Float, wideLayout: Boolean,
        snapshotLoading: Boolean, seeking: Boolean, includeSubtitles: Boolean, onStep: (Int) -> Unit, onScreenshot: () -> Unit,
        onClose: () -> Unit, onSeekFrame: Function2<*, *, *>, onIncludeSubtitlesChange: Function1<*, *>, onDismiss: () -> Unit,
        modifier: Modifier, composer: Composer, changed: Int, changed1: Int,
    ) {
        val restart = composer.startRestartGroup(-1180306462)
        invokeComposable(restart, changed, @Composable {
            com.torrivex.app.ui.player.controls.components.sheets.FrameReviewOverlay(
                currentFrame, totalFrames, timeLabel, position, frameDuration, wideLayout, snapshotLoading, seeking, includeSubtitles,
                onStep, onScreenshot, onClose, onSeekFrame as (Int, Boolean) -> Unit, onIncludeSubtitlesChange as (Boolean) -> Unit,
                onDismiss, modifier,
            )
        })
        restart.endRestartGroup()?.updateScope(
            FrameNavigationSheetLambda13(
                currentFrame, totalFrames, timeLabel, position, frameDuration, wideLayout, snapshotLoading, seeking, includeSubtitles,
                onStep, onScreenshot, onClose, onSeekFrame as (Int, Int) -> Unit, onIncludeSubtitlesChange as (Float) -> Unit,
                onDismiss, modifier, changed, changed1,
            ),
        )
    }

    /**
     * The frame review panel's buttons: previous frame, take a screenshot (a spinner while
     * [snapshotLoading]), next frame and close; the frame steps are off while [seeking].
     */
    fun ControlButtons(
        onStepBack: () -> Unit, onScreenshot: () -> Unit, snapshotLoading: Boolean, onStepForward: () -> Unit, onClose: () -> Unit,
        seeking: Boolean, colors: ButtonColors, composer: Composer, changed: Int,
    ) {
        val restart = composer.startRestartGroup(-1024693311)
        invokeComposable(restart, changed, @Composable {
            val iconColors = IconButtonColors(colors.containerColor, colors.contentColor, colors.disabledContainerColor, colors.disabledContentColor)
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onStepBack, enabled = !seeking, colors = iconColors) { MoreSheetLambda0(17)(Unit, currentComposer, 1) }
                IconButton(onClick = onScreenshot, enabled = !snapshotLoading, colors = iconColors) {
                    if (snapshotLoading) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                    else AppIcon(AppIcons.Shared.CameraAlt, stringResource(R.string.ui_take_screenshot))
                }
                IconButton(onClick = onStepForward, enabled = !seeking, colors = iconColors) { MoreSheetLambda0(18)(Unit, currentComposer, 1) }
                IconButton(onClick = onClose, colors = iconColors) { AppIcon(AppIcons.Shared.Close, stringResource(R.string.ui_close)) }
            }
        })
        // Recomposed on its own through the first commit's LuaScriptsUiLambda 3 with the same arguments.
        @Suppress("UNCHECKED_CAST")
        restart.endRestartGroup()?.updateScope(
            LuaScriptsUiLambda(onStepBack, onScreenshot, snapshotLoading, onStepForward, onClose, seeking, colors, changed) as (Composer, Int) -> Unit,
        )
    }

    /** The frame review buttons' colours: tonal, from the current theme. */
    fun frameReviewButtonColors(composer: Composer): ButtonColors {
        val colors = composer.consume(_localMaterialTheme).colorScheme
        return ButtonColors(
            colors.secondaryContainer, colors.onSecondaryContainer, colors.onSurface.copy(alpha = 0.12f), colors.onSurface.copy(alpha = 0.38f),
        )
    }

    /** The switch that says whether screenshots include the subtitles ([checked]); a tap calls [onCheckedChange]. */
    fun IncludeSubsToggle(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier, composer: Composer, changed: Int) =
        invokeComposable(composer, changed, @Composable {
            Row(modifier.toggleable(checked, role = Role.Switch, onValueChange = onCheckedChange), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.ui_include_subtitles_in_screenshots), Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                Switch(checked, null)
            }
        })

    /** [VideoZoomSheet] in the compiled form; it restarts through [VideoZoomSheetLambda]. */
    @Suppress("UNCHECKED_CAST")
    fun VideoZoomSheet(
        videoZoom: Float, onSetVideoZoom: (Any?) -> Unit, onDismissRequest: () -> Unit, onReset: () -> Unit, canSetDefault: Boolean,
        enabled: Boolean, modifier: Modifier, composer: Composer, changed: Int,
    ) {
        val restart = composer.startRestartGroup(-1370941412)
        invokeComposable(restart, changed, @Composable {
            VideoZoomSheet(videoZoom, onSetVideoZoom, onDismissRequest, onReset, canSetDefault, enabled, modifier)
        })
        restart.endRestartGroup()?.updateScope(
            VideoZoomSheetLambda(videoZoom, onSetVideoZoom, onDismissRequest, onReset, canSetDefault, enabled, modifier, changed),
        )
    }

    /**
     * The first commit's zoom sheet content as its merged lambda (`LuaScriptsUiLambda` 4) calls it: the zoom and a second
     * value, a switch state and four callbacks; no file holds its body (the sheet drawn is [VideoZoomSheet]), so it refuses.
     */
    @Suppress("UNUSED_PARAMETER")
    fun ZoomVideoSheet(
        zoom: Float, value: Float, checked: Boolean, onValueChange: (Any?) -> Unit, onFirstClick: () -> Unit, onSecondClick: () -> Unit,
        onCheckedChange: (Any?) -> Unit, flag: Boolean, otherFlag: Boolean, composer: Composer, changed: Int,
    ): Unit = throw IllegalStateException("no body: ZoomVideoSheet")
}

@Composable
private fun TrackSectionHeader(title: Int) {
    Text(stringResource(title), Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = MaterialTheme.typography.labelLarge)
}

/**
 * The video zoom sheet: the zoom (the core's video-zoom, starting at [videoZoom]; 0 fits the video) as [ZoomLevelLabel] and a slider
 * from -2 to 3 with a step down and up of 0.1 either side, each change handed to [onSetVideoZoom]; "Set as default" stores it as the
 * default zoom of the files opened next (PlayerSheetsKtExternalSyntheticLambda6 6, only while [canSetDefault]); Reset calls [onReset];
 * back calls [onDismissRequest]. The label and the zoom controls are dimmed and off unless [enabled].
 */
@Composable
private fun VideoZoomSheet(
    videoZoom: Float, onSetVideoZoom: (Any?) -> Unit, onDismissRequest: () -> Unit, onReset: () -> Unit, canSetDefault: Boolean,
    enabled: Boolean, modifier: Modifier,
) {
    val preferences = koinInject<PlayerPreferences>()
    val zoom = remember { mutableFloatStateOf(videoZoom) }
    val defaultZoom by preferences.defaultVideoZoom.collectAsState()
    val setDefault = remember(canSetDefault, preferences) { PlayerSheetsKtExternalSyntheticLambda6(canSetDefault, preferences, zoom, 6) }
    val change = { value: Float -> zoom.floatValue = toFixed(2, value.coerceIn(-2f, 3f)); onSetVideoZoom(zoom.floatValue) }
    BackHandler(onBack = onDismissRequest)
    Column(modifier.padding(horizontal = 16.dp)) {
        ZoomLevelLabel(zoom.floatValue, enabled)()
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { change(zoom.floatValue - 0.1f) }, enabled = enabled) { AboutScreenLambda(22)(currentComposer, 0) }
            Slider(zoom.floatValue, change, Modifier.weight(1f), enabled, -2f..3f)
            IconButton(onClick = { change(zoom.floatValue + 0.1f) }, enabled = enabled) { AboutScreenLambda(23)(currentComposer, 0) }
        }
        Row {
            TextButton(onClick = { setDefault() }, enabled = canSetDefault && zoom.floatValue != defaultZoom) { Text(stringResource(R.string.set_as_default)) }
            TextButton(onClick = onReset) { Text(stringResource(R.string.generic_reset)) }
        }
    }
}
