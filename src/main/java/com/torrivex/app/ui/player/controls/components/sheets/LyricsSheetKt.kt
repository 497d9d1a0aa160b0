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
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R

/** The fixed composable pieces of the tracks sheets that their item and chip classes name, and the sheets' composables in the compiled form their callers use (composer and flags passed on). */
object LyricsSheetKt {
    /** Header above the file's own audio tracks. */
    val `lambda$1568381618`: @Composable LazyItemScope.() -> Unit = { TrackSectionHeader(R.string.player_sheets_embedded_audio_tracks) }

    /** Header above the audio tracks added from other files. */
    val `lambda$1974963163`: @Composable LazyItemScope.() -> Unit = { TrackSectionHeader(R.string.player_sheets_external_audio_tracks) }

    /** Label of the volume normalisation chip. */
    val `lambda$654149302`: @Composable () -> Unit = { Text(stringResource(R.string.pref_audio_volume_normalization_title)) }

    /** Label of the dynamic range compression chip. */
    val `lambda$1803757741`: @Composable () -> Unit = { Text(stringResource(R.string.pref_audio_drc_title)) }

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
}

@Composable
private fun TrackSectionHeader(title: Int) {
    Text(stringResource(title), Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = MaterialTheme.typography.labelLarge)
}
