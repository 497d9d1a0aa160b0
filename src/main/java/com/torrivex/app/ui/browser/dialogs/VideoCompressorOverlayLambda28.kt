/*
 * Builds the video compressor's settings panel as a Compose function object whose behaviour is
 * chosen by a private class id. The four-argument constructor gives id 0, which draws the settings
 * column directly. The constructor with a leading Int gives id 1, which draws
 * CompressorResultSurface instead. That surface makes a fresh id 0 instance and calls it inside a
 * padded tonal Surface, so control runs id 1, then CompressorResultSurface, then id 0, then the
 * column. The UI state is only read here, and every switch reports taps through its own toggle
 * callback.
 */
package com.torrivex.app.ui.browser.dialogs

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import com.torrivex.app.R
import com.torrivex.app.ui.components.IconSwitch

/**
 * The public constructors only ever set the class id to 0 or 1, and invoke branches on it, so any
 * new id needs its own branch there.
 */
internal class VideoCompressorOverlayLambda28 private constructor(
    private val state: VideoCompressorUiState,
    private val onToggleShowBitrate: () -> Unit,
    private val onToggleUseMbps: () -> Unit,
    private val onTogglePreserveMetadata: () -> Unit,
    private val classId: Int,
) : (Composer?, Int) -> Unit {
    constructor(
        state: VideoCompressorUiState,
        onToggleShowBitrate: () -> Unit,
        onToggleUseMbps: () -> Unit,
        onTogglePreserveMetadata: () -> Unit,
    ) : this(state, onToggleShowBitrate, onToggleUseMbps, onTogglePreserveMetadata, 0)

    /**
     * The leading Int is what separates this overload from the four-argument one, and this
     * overload always selects the result surface branch (id 1).
     */
    constructor(
        changed: Int,
        state: VideoCompressorUiState,
        onToggleShowBitrate: () -> Unit,
        onToggleUseMbps: () -> Unit,
        onTogglePreserveMetadata: () -> Unit,
    ) : this(state, onToggleShowBitrate, onToggleUseMbps, onTogglePreserveMetadata, 1)

    private val settingsContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The device and OS lines read Build constants on each composition and fill them into
            // the string resources' placeholders.
            Text(
                stringResource(
                    R.string.compressor_device,
                    Build.MANUFACTURER,
                    Build.MODEL,
                ),
            )
            Text(
                stringResource(
                    R.string.compressor_android_version,
                    Build.VERSION.RELEASE,
                ),
            )
            HorizontalDivider()
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(stringResource(R.string.ui_show_bitrate))
                // The switch's new checked value is dropped, so the no-argument callback has to
                // flip the flag itself, and the switch shows state.showBitrate until new state
                // arrives.
                IconSwitch(checked = state.showBitrate, onCheckedChange = { onToggleShowBitrate() })
            }
            // The Mbps unit row only appears while bitrate display is on, and hiding it leaves
            // state.useMbps unchanged.
            if (state.showBitrate) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(stringResource(R.string.ui_use_mbps))
                    IconSwitch(checked = state.useMbps, onCheckedChange = { onToggleUseMbps() })
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(stringResource(R.string.ui_preserve_metadata))
                IconSwitch(checked = state.preserveMetadata, onCheckedChange = { onTogglePreserveMetadata() })
            }
            HorizontalDivider()
            Text(
                text = stringResource(R.string.ui_supported_codecs),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge,
            )
            // Each codec is shown from after its first slash, or whole if there is none:
            // "video/avc" prints "- avc" and "hevc" prints "- hevc". An empty list leaves the
            // heading with nothing beneath it.
            state.supportedCodecs.forEach { codec ->
                Text(
                    text = "- ${codec.substringAfter("/", codec)}",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }

    /**
     * Passes the same state and callbacks on, so the id 0 instance built by
     * CompressorResultSurface draws the identical column.
     */
    private val resultSurfaceContent: @Composable () -> Unit = {
        CompressorResultSurface(
            this.state,
            this.onToggleShowBitrate,
            this.onToggleUseMbps,
            this.onTogglePreserveMetadata,
        )
    }

    // A composable lambda compiles to a (Composer, Int) -> Unit, so it is run on the given composer;
    // the result surface is always forced to run (flag 1), like a restart.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) =
        when (this.classId) {
            // Only this branch forwards the caller's changed flags.
            0 -> (settingsContent as (Composer?, Int) -> Unit)(composer, changed)

            else -> (resultSurfaceContent as (Composer?, Int) -> Unit)(composer, 1)
        }
}

/** The compressor's device and output settings panel: [VideoCompressorOverlayLambda28]'s column on a tonal surface. */
@Composable
internal fun CompressorResultSurface(
    state: VideoCompressorUiState,
    onToggleShowBitrate: () -> Unit,
    onToggleUseMbps: () -> Unit,
    onTogglePreserveMetadata: () -> Unit,
) {
    val content = VideoCompressorOverlayLambda28(state, onToggleShowBitrate, onToggleUseMbps, onTogglePreserveMetadata)
    androidx.compose.material3.Surface(tonalElevation = 2.dp) {
        // Runs the id 0 instance on the current composer with flags 0, which places the settings
        // column inside 16 dp of padding.
        androidx.compose.foundation.layout.Box(Modifier.padding(16.dp)) { content(androidx.compose.runtime.currentComposer, 0) }
    }
}
