/*
 * Calls StandardSeekbar again with its captured arguments and the composer supplied when invoked,
 * ignoring the incoming changed word. The file-level suppressions let this file name declarations
 * that are not normally visible to it, such as the interaction source implementation type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.torrivex.app.ui.player.controls.components

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Modifier
import com.torrivex.app.preferences.SeekbarStyle
import kotlinx.collections.immutable.ImmutableList

/**
 * Captured arguments are forwarded by name, one field per StandardSeekbar parameter, plus a single
 * flag word.
 */
class SeekbarLambda27(
    private val position: () -> Float,
    private val maxValue: Float,
    private val segments: ImmutableList<*>,
    private val enabled: Boolean,
    private val showBuffer: Boolean,
    private val style: SeekbarStyle,
    private val interactionSource: MutableInteractionSourceImpl,
    private val startMarker: Float?,
    private val endMarker: Float?,
    private val bufferedValue: Float?,
    private val modifier: Modifier,
    private val changedFlags: Int,
) : (GapComposer, Int) -> Unit {
    override fun invoke(composer: GapComposer, changed: Int) {
        // The captured flag word gets its lowest bit set before passing through
        // updateChangedFlags.
        StandardSeekbar(
            position = position,
            maxValue = maxValue,
            segments = segments,
            enabled = enabled,
            showBuffer = showBuffer,
            style = style,
            interactionSource = interactionSource,
            startMarker = startMarker,
            endMarker = endMarker,
            bufferedValue = bufferedValue,
            modifier = modifier,
            composer = composer,
            changed = Updater.updateChangedFlags(changedFlags or 1)
        )
    }
}
