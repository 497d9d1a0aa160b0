/*
 * Turns an option value into its display label during composition, and the variant decides which
 * option type to expect. Each branch casts the option and opens a replace group under its own
 * fixed key. It then looks up the option's string resource, wraps it in an AnnotatedString and
 * closes the group before returning the label. Variants 5 to 10 all take SingleActionGesture and
 * differ only in their group key, so each use keeps a separate group.
 */
package com.torrivex.app.ui.preferences

import android.content.res.Resources
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.ui.text.AnnotatedString
import com.torrivex.app.preferences.AudioChannels
import com.torrivex.app.preferences.AudioPlayerOrientation
import com.torrivex.app.preferences.AudioVisualizerStyle
import com.torrivex.app.preferences.LyricsTranslationDisplayMode
import com.torrivex.app.ui.player.PlayerOrientation
import com.torrivex.app.ui.player.ResumePlaybackMode
import com.torrivex.app.ui.player.SingleActionGesture
import com.torrivex.app.ui.player.controls.components.panels.SubtitlesBorderStyle

/**
 * Its three arguments are the item, the composer and the changed mask; an option whose type does
 * not match the variant fails with a ClassCastException.
 */
internal class AudioPreferencesLabelProvider(
    private val resources: android.content.res.Resources,
    private val variant: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        option: Any?,
        composer: Any?,
        changed: Any?
    ): Any? {
        // The label built by the chosen branch is the value of the when, and invoke returns it.
        return when (variant) {
            0 -> {
                val defaultOption = option as AudioVisualizerStyle
        val it = composer as GapComposer
        // The changed mask is read but never used; the label depends only on the option and the
        // resources.
        val `$changed` = changed as Int
        // Each key must stay unique among the branches, and every start must be matched by the end
        // call before returning, or the composer's group structure falls out of step.
        it.startReplaceGroup(1745385285)
        // AudioVisualizerStyle, AudioChannels and LyricsTranslationDisplayMode expose their
        // resource id as title, while the other option types use titleRes.
        val label = AnnotatedString(resources.getString(defaultOption.title))
        it.end(false)
        label
            }
            1 -> {
                val option = option as SubtitlesBorderStyle
        val it = composer as GapComposer
        val `$changed` = changed as Int
        it.startReplaceGroup(1014991946)
        val label = AnnotatedString(resources.getString(option.titleRes))
        it.end(false)
        label
            }
            2 -> {
                val option = option as AudioPlayerOrientation
        val it = composer as GapComposer
        val `$changed` = changed as Int
        it.startReplaceGroup(-1282650888)
        val label = AnnotatedString(resources.getString(option.titleRes))
        it.end(false)
        label
            }
            3 -> {
                val defaultOption = option as AudioChannels
        val it = composer as GapComposer
        val `$changed` = changed as Int
        it.startReplaceGroup(-1588230918)
        val label = AnnotatedString(resources.getString(defaultOption.title))
        it.end(false)
        label
            }
            4 -> {
                val defaultOption = option as LyricsTranslationDisplayMode
        val it = composer as GapComposer
        val `$changed` = changed as Int
        it.startReplaceGroup(245525226)
        val label = AnnotatedString(resources.getString(defaultOption.title))
        it.end(false)
        label
            }
            5 -> {
                val defaultOption = option as SingleActionGesture
        val it = composer as GapComposer
        val `$changed` = changed as Int
        it.startReplaceGroup(-1008698085)
        val label = AnnotatedString(resources.getString(defaultOption.titleRes))
        it.end(false)
        label
            }
            6 -> {
                val defaultOption = option as SingleActionGesture
        val it = composer as GapComposer
        val `$changed` = changed as Int
        it.startReplaceGroup(-1339145572)
        val label = AnnotatedString(resources.getString(defaultOption.titleRes))
        it.end(false)
        label
            }
            7 -> {
                val defaultOption = option as SingleActionGesture
        val it = composer as GapComposer
        val `$changed` = changed as Int
        it.startReplaceGroup(-1669593059)
        val label = AnnotatedString(resources.getString(defaultOption.titleRes))
        it.end(false)
        label
            }
            8 -> {
                val option = option as SingleActionGesture
        val it = composer as GapComposer
        val `$changed` = changed as Int
        it.startReplaceGroup(821543013)
        val label = AnnotatedString(resources.getString(option.titleRes))
        it.end(false)
        label
            }
            9 -> {
                val option = option as SingleActionGesture
        val it = composer as GapComposer
        val `$changed` = changed as Int
        it.startReplaceGroup(122681116)
        val label = AnnotatedString(resources.getString(option.titleRes))
        it.end(false)
        label
            }
            10 -> {
                val option = option as SingleActionGesture
        val it = composer as GapComposer
        val `$changed` = changed as Int
        it.startReplaceGroup(-207766371)
        val label = AnnotatedString(resources.getString(option.titleRes))
        it.end(false)
        label
            }
            11 -> {
                // This is the player's PlayerOrientation, a different type from the
                // AudioPlayerOrientation used in variant 2.
                val option = option as PlayerOrientation
        val it = composer as GapComposer
        val `$changed` = changed as Int
        it.startReplaceGroup(945585895)
        val label = AnnotatedString(resources.getString(option.titleRes))
        it.end(false)
        label
            }
            else -> {
                // Any variant outside 0 to 11 is treated as a ResumePlaybackMode.
                val option = option as ResumePlaybackMode
        val it = composer as GapComposer
        val `$changed` = changed as Int
        it.startReplaceGroup(886628656)
        val label = AnnotatedString(resources.getString(option.titleRes))
        it.end(false)
        label
            }
        }
    }
}
