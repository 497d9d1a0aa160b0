package com.torrivex.app.ui.player.controls.components.panels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.torrivex.app.R
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.presentation.components.SliderItem
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.applySubtitleLayout
import com.torrivex.app.ui.player.controls.components.sheets.toFixed
import com.torrivex.app.ui.theme.LocalSpacing
import com.torrivex.app.ui.theme.medium
import com.torrivex.app.preferences.preference.defaultValue

import me.zhanghai.compose.preference.ProvidePreferenceLocals
import me.zhanghai.compose.preference.SwitchPreference

/**
 * Content of the miscellaneous subtitle settings card: ASS override, scale by window,
 * blending, scale and position sliders and a reset button.
 * A setting is disabled while any of its keys is contained in [lockedKeys].
 */
internal class SubtitleSettingsMiscellaneousCardLambda1(
    private val preferences: SubtitlesPreferences,
    private val overrideAssSubsKeys: Set<String>,
    private val lockedKeys: Set<String>,
    private val scaleByWindowKeys: Set<String>,
    private val blendKeys: Set<String>,
    private val playerPreferences: PlayerPreferences,
    private val subScaleKeys: Set<String>,
    private val allKeys: LinkedHashSet<String>,
) {
    /**
     * Wraps the card content in ProvidePreferenceLocals so that the SwitchPreference items inside
     * it can read the preference locals that the library provides.
     */
    @Composable
    operator fun invoke() {
        ProvidePreferenceLocals {
            Content()
        }
    }

    /**
     * Each switch keeps its own remembered state, but the sliders read the player properties
     * directly. After a change, the switches therefore redraw from local state, while the sliders
     * wait for the player to emit the new value.
     */
    @Composable
    private fun Content() {
        // Stacks three switches, two sliders and a right-aligned reset row, in that order.
        Column {
            // Seeded from the stored preference once; remember keeps the value across
            // recompositions until a toggle, the effect below, or reset overwrites it.
            var overrideAssSubs by remember { mutableStateOf(preferences.overrideAssSubs.get()) }

            // These preference handles are the fallbacks used whenever the matching player
            // property is still null.
            val subtitlesVerticalPositionPreference = preferences.subPos
            val subtitleScalePreference = preferences.subScale
            // The key is the stored value read during this composition. If a later recomposition
            // sees a different stored value, the effect restarts and copies it into the local
            // switch state. Nothing happens between recompositions.
            LaunchedEffect(preferences.overrideAssSubs.get()) {
                overrideAssSubs = preferences.overrideAssSubs.get()
            }

            // Toggling re-runs applySubtitleLayout with the player's current sub-pos, falling back
            // to the stored position when the property is null. The position is kept while the
            // override flag changes.
            SwitchPreference(
                value = overrideAssSubs,
                onValueChange = {
                    overrideAssSubs = it
                    preferences.overrideAssSubs.set(it)
                    applySubtitleLayout(PlaybackSession.getPropertyInt("sub-pos") ?: subtitlesVerticalPositionPreference.get(), it, null, null)
                },
                title = { Text(stringResource(R.string.player_sheets_sub_override_ass)) },
                enabled = overrideAssSubsKeys.none { it in lockedKeys },
            )

            // Seeded from the player property rather than the preference. Only the exact string
            // "yes" counts as on; null or any other value shows the switch off.
            var subScaleByWindow by remember {
                mutableStateOf(PlaybackSession.getPropertyString("sub-scale-by-window") == "yes")
            }

            // A toggle writes both the preference and the player property, mapping true to "yes"
            // and false to "no".
            SwitchPreference(
                value = subScaleByWindow,
                onValueChange = {
                    subScaleByWindow = it
                    preferences.subScaleByWindow.set(it)
                    PlaybackSession.setPropertyString("sub-scale-by-window", if (it) "yes" else "no")
                },
                title = { Text(stringResource(R.string.player_sheets_sub_scale_by_window)) },
                summary = { Text(stringResource(R.string.player_sheets_sub_scale_by_window_summary)) },
                enabled = scaleByWindowKeys.none { it in lockedKeys },
            )

            // Seeded from the stored preference, unlike the scale-by-window switch above it.
            var blendSubtitlesWithVideo by remember {
                mutableStateOf(preferences.blendSubtitlesWithVideo.get())
            }

            // The boolean maps to the player strings "video" for true and "no" for false.
            SwitchPreference(
                value = blendSubtitlesWithVideo,
                onValueChange = {
                    blendSubtitlesWithVideo = it
                    preferences.blendSubtitlesWithVideo.set(it)
                    PlaybackSession.setPropertyString("blend-subtitles", if (it) "video" else "no")
                },
                title = { Text(stringResource(R.string.player_sheets_sub_blend)) },
                summary = { Text(stringResource(R.string.player_sheets_sub_blend_summary)) },
                enabled = blendKeys.none { it in lockedKeys },
            )

            // Collected as state, so the slider recomposes whenever the player reports a new
            // sub-scale. The value is null until a value is known.
            val subScale by PlaybackSession.propFloat["sub-scale"].collectAsState()
            // Same pattern for the integer sub-pos property that drives the position slider.
            val subPos by PlaybackSession.propInt["sub-pos"].collectAsState()
            // The shown and displayed value falls back to the stored scale while the player value
            // is null. Dragging writes the preference and the player property. The slider moves
            // once the collected property emits the new value.
            SliderItem(
                title = stringResource(R.string.player_sheets_sub_scale),
                value = subScale ?: subtitleScalePreference.get(),
                valueText = toFixed(2, subScale ?: subtitleScalePreference.get()).toString(),
                onChange = {
                    preferences.subScale.set(it)
                    PlaybackSession.setPropertyFloat("sub-scale", it)
                },
                max = 5.0f,
                enabled = subScaleKeys.none { it in lockedKeys },
            ) { }
            // Shows the integer position as plain text. onChange sets sub-pos directly instead of
            // going through applySubtitleLayout. This slider's enabled state is computed from
            // overrideAssSubsKeys.
            SliderItem(
                title = stringResource(
                    id = R.string.player_sheets_sub_position
                ),
                value = subPos ?: subtitlesVerticalPositionPreference.get(),
                valueText = (subPos ?: subtitlesVerticalPositionPreference.get()).toString(),
                onChange = {
                    preferences.subPos.set(it)
                    PlaybackSession.setPropertyInt("sub-pos", it)
                },
                max = 150,
                enabled = overrideAssSubsKeys.none { it in lockedKeys },
            ) { }
            // In the reset handler, sub-pos is not set with setPropertyInt. It goes through
            // applySubtitleLayout together with the default override flag, the same way the
            // override switch applies it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = LocalSpacing.current.medium, bottom = LocalSpacing.current.medium),
                horizontalArrangement = Arrangement.End,
            ) {
                // Defaults are written first so the local switch states below can be refreshed
                // from them. All five are pushed to the player; scale and position reach the
                // sliders through the collected properties.
                TextButton(
                    onClick = {
                        preferences.overrideAssSubs.set(preferences.overrideAssSubs.defaultValue())
                        preferences.subScaleByWindow.set(preferences.subScaleByWindow.defaultValue())
                        preferences.blendSubtitlesWithVideo.set(preferences.blendSubtitlesWithVideo.defaultValue())
                        preferences.subScale.set(preferences.subScale.defaultValue())
                        preferences.subPos.set(preferences.subPos.defaultValue())
                        overrideAssSubs = preferences.overrideAssSubs.get()
                        subScaleByWindow = preferences.subScaleByWindow.get()
                        blendSubtitlesWithVideo = preferences.blendSubtitlesWithVideo.get()
                        PlaybackSession.setPropertyString("sub-scale-by-window", if (subScaleByWindow) "yes" else "no")
                        PlaybackSession.setPropertyString("blend-subtitles", if (blendSubtitlesWithVideo) "video" else "no")
                        PlaybackSession.setPropertyFloat("sub-scale", preferences.subScale.get())
                        applySubtitleLayout(preferences.subPos.get(), overrideAssSubs, null, null)
                    },
                    enabled = allKeys.none { it in lockedKeys },
                ) {
                    // The reset button is enabled only when none of allKeys is in lockedKeys, so
                    // any single locked setting disables it.
                    Text(text = stringResource(R.string.generic_reset))
                }
            }
        }
    }
}
