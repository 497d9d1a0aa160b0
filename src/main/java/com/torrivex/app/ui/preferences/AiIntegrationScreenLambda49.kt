/*
 * Acts as one shared three-argument function whose classId, fixed at construction, picks one of
 * thirty behaviours. Most branches are composable slots: the RowScope and LazyItemScopeImpl
 * branches emit a single Text, a Spacer, or an icon-and-title row. The label branches turn an
 * option value into an AnnotatedString inside a replace group. One branch is a measure policy that
 * swaps width and height, and three build visualizer views from a Context, AudioFeatures and
 * VisualizerPalette. Arguments arrive untyped and are cast on entry, so a caller must pass the
 * types its branch expects.
 */
package com.torrivex.app.ui.preferences

import android.content.Context

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height_3ABfNKs
import androidx.compose.foundation.layout.padding_3ABfNKs
import androidx.compose.foundation.layout.size_3ABfNKs
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.`BadgeKt$$ExternalSyntheticLambda2`
import androidx.compose.material3.Icon_ww6aTOc
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Constraints

import com.jcraft.jsch.`ProxyHTTP$$ExternalSyntheticOutline0`
import com.torrivex.app.R
import com.torrivex.app.data.lyrics.LyricsLanguageOptions
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.preferences.AiProvider
import com.torrivex.app.preferences.ThumbnailMode
import com.torrivex.app.preferences.ThumbnailQuality
import com.torrivex.app.preferences.TreeFlattenDepth
import com.torrivex.app.ui.player.ControlsAnimationStyle
import com.torrivex.app.ui.player.NavigationAnimStyle
import com.torrivex.app.ui.player.VideoOpenAnimation
import com.torrivex.app.ui.player.visualizer.AudioFeatures
import com.torrivex.app.ui.player.visualizer.BlobVisualizerView
import com.torrivex.app.ui.player.visualizer.GalaxyVisualizerView
import com.torrivex.app.ui.player.visualizer.ParticleVisualizerView
import com.torrivex.app.ui.player.visualizer.VisualizerPalette
import com.torrivex.app.ui.theme.LocalSpacing

import org.koin.core.instance.NoClassShim as NoClass

import java.util.Locale

/**
 * classId is read on every invoke and never changes, so one instance always runs the same branch.
 * Any value outside 0 to 28, including negatives, reaches the else branch.
 */
class AiIntegrationScreenLambda49(val classId: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Each branch casts its three arguments before doing anything else, so a mismatched type
     * throws ClassCastException before any composer call. The result is Unit, an AnnotatedString,
     * a measure result or a new view, depending on the branch.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        return when (classId) {
            0 -> {
                // The value is upper-cased with Locale.ROOT so the label does not depend on the
                // device language. For example, "flac" becomes "FLAC".
                val s = arg1 as String
                val composer = arg2 as GapComposer
                // The Int is cast only to check its type; the label branches never read it.
                arg3 as Int
                // Opens a replace group with a fixed key, and end(false) closes it after the
                // string is built. The start and end calls must stay paired, or the composer's
                // group structure goes out of balance.
                composer.startReplaceGroup(-469265442)
                val string = AnnotatedString(s.uppercase(Locale.ROOT))
                composer.end(false)
                string
            }
            1 -> {
                // The RowScope receiver is cast but not used; the Text lands in whatever row the
                // caller is composing.
                arg1 as RowScope
                val composer = arg2 as GapComposer
                val intValue = arg3 as Int
                // The second argument is true unless intValue's bits under mask 0x11 are exactly
                // 16: 16 gives false, while 17 or 0 give true. When shouldExecute returns false,
                // the else branch skips instead of emitting.
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.player_sheets_speed_make_default,
                            composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 262142)
                } else {
                    // Skipping keeps the composer's position in step with the content already
                    // emitted for this slot. Every slot branch below repeats this pattern.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                arg1 as RowScope
                val composer = arg2 as GapComposer
                val intValue = arg3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_reset, composer), null,
                            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                            262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                arg1 as RowScope
                val composer = arg2 as GapComposer
                val intValue = arg3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // Unlike the plain label slots, this Text takes the theme's primary colour and
                    // an underline decoration.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.scopes_credit, composer), null,
                            composer.consume(_localMaterialTheme).colorScheme.primary,
                            0L, null, null, null, 0L, TextDecoration.Underline, null, 0L, 0, false, 0, 0, null,
                            composer, 805306368, 0, 261626)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                arg1 as RowScope
                val composer = arg2 as GapComposer
                val intValue = arg3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_cancel, composer), null,
                            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                            262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                // The lazy item scope is cast but not used. The branch only emits content into the
                // current list item.
                arg1 as LazyItemScopeImpl
                val composer = arg2 as GapComposer
                val intValue = arg3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // The spacing theme is read here; its medium spacing is 16dp.
                    composer.consume(LocalSpacing)
                    Spacer(composer, height_3ABfNKs(Modifier, 16.0f))
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                arg1 as LazyItemScopeImpl
                val composer = arg2 as GapComposer
                val intValue = arg3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // The message uses the theme's outline colour, read from the same theme local
                    // as the other slots.
                    val s = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_no_languages_found, composer)
                    val outline = composer.consume(_localMaterialTheme).colorScheme.outline
                    composer.consume(LocalSpacing)
                    // The padding of 16 applies to all four sides of the text.
                    Text_Nvy7gAk(s, padding_3ABfNKs(Modifier, 16.0f), outline, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262136)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                arg1 as RowScope
                val composer = arg2 as GapComposer
                val intValue = arg3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // labelMedium is passed as the style argument, so this text follows that
                    // typography, unlike the unstyled labels in cases 1, 2 and 4.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.set_as_default, composer), null,
                            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            composer.consume(_localMaterialTheme).typography.labelMedium,
                            composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                arg1 as RowScope
                val composer = arg2 as GapComposer
                val intValue = arg3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // Same shape as case 7 but with the reset string, so both buttons share
                    // labelMedium styling.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_reset, composer), null,
                            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            composer.consume(_localMaterialTheme).typography.labelMedium,
                            composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val scope = arg1 as MeasureScope
                val measurable = arg2 as Measurable
                val constraints = arg3 as Constraints
                // Measures with width and height swapped, then lays out with the swapped size.
                val placeable = measurable.measure(Constraints(constraints.minHeight,
                        constraints.maxHeight, constraints.minWidth, constraints.maxWidth))
                // Example: with incoming width 0 to 300 and height 0 to 50, the child is measured
                // with width 0 to 50 and height 0 to 300. A 40 by 200 placeable then yields a
                // layout 200 wide and 40 tall.
                val height = placeable.height
                val width = placeable.width
                // The measured placeable is handed to this lambda, which layout calls at placement
                // time.
                val lambda = `BadgeKt$$ExternalSyntheticLambda2`(placeable, 23)
                // No alignment lines are reported, so a parent cannot align on baselines of this
                // child.
                scope.layout(height, width, emptyMap(), lambda)
            }
            10 -> {
                val context = arg1 as Context
                val features = arg2 as AudioFeatures
                val palette = arg3 as VisualizerPalette
                // A new view is constructed on every call, so each invocation returns a fresh
                // instance bound to the given features and palette.
                ParticleVisualizerView(context, features, palette)
            }
            11 -> {
                val context = arg1 as Context
                val features = arg2 as AudioFeatures
                val palette = arg3 as VisualizerPalette
                GalaxyVisualizerView(context, features, palette)
            }
            12 -> {
                val context = arg1 as Context
                val features = arg2 as AudioFeatures
                val palette = arg3 as VisualizerPalette
                BlobVisualizerView(context, features, palette)
            }
            13 -> {
                arg1 as RowScope
                val composer = arg2 as GapComposer
                val intValue = arg3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // FontWeight.Medium goes in the font-weight slot. Cases 13 and 15 produce the
                    // same Cancel label, while case 14 differs only in its string resource.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_cancel, composer), null,
                            0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 1572864, 0, 262078)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                arg1 as RowScope
                val composer = arg2 as GapComposer
                val intValue = arg3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_configure, composer),
                            null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 1572864, 0, 262078)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                arg1 as RowScope
                val composer = arg2 as GapComposer
                val intValue = arg3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_cancel, composer), null,
                            0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 1572864, 0, 262078)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            16 -> {
                arg1 as RowScope
                val composer = arg2 as GapComposer
                val intValue = arg3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // Same shape as the Medium-weight buttons above, but drawn in FontWeight.Bold.
                    Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_install, composer), null,
                            0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                            1572864, 0, 262078)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            17 -> {
                val provider = arg1 as AiProvider
                val composer = arg2 as GapComposer
                arg3 as Int
                composer.startReplaceGroup(899537981)
                // displayName is wrapped as it is, with no case change, unlike case 0. Case 19
                // builds the same label under a different group key.
                val string = AnnotatedString(provider.displayName)
                composer.end(false)
                string
            }
            18 -> {
                val code = arg1 as String
                val composer = arg2 as GapComposer
                arg3 as Int
                composer.startReplaceGroup(840345878)
                // Maps a language code to its English name; unknown codes are shown as they are.
                val name = when (code) {
                    "" -> "Auto-detect"
                    "ar" -> "Arabic"
                    "de" -> "German"
                    "en" -> "English"
                    "es" -> "Spanish"
                    "fr" -> "French"
                    "hi" -> "Hindi"
                    "it" -> "Italian"
                    "ja" -> "Japanese"
                    "ko" -> "Korean"
                    "nl" -> "Dutch"
                    "pl" -> "Polish"
                    "pt" -> "Portuguese"
                    "ru" -> "Russian"
                    "th" -> "Thai"
                    "tr" -> "Turkish"
                    "vi" -> "Vietnamese"
                    "zh" -> "Chinese"
                    else -> code
                }
                // Example: "pt" yields "Portuguese", while "sv", having no entry, is shown as
                // "sv". The names are fixed English strings, not localised.
                val string = AnnotatedString(name)
                composer.end(false)
                string
            }
            19 -> {
                val provider = arg1 as AiProvider
                val composer = arg2 as GapComposer
                arg3 as Int
                composer.startReplaceGroup(-350742654)
                val string = AnnotatedString(provider.displayName)
                composer.end(false)
                string
            }
            20 -> {
                val mode = arg1 as ThumbnailMode
                val composer = arg2 as GapComposer
                arg3 as Int
                composer.startReplaceGroup(509012491)
                // Each preference enum below follows the same pattern: its displayName is wrapped
                // with no other change, inside a group with its own fixed key.
                val string = AnnotatedString(mode.displayName)
                composer.end(false)
                string
            }
            21 -> {
                val quality = arg1 as ThumbnailQuality
                val composer = arg2 as GapComposer
                arg3 as Int
                composer.startReplaceGroup(-1189195684)
                val string = AnnotatedString(quality.displayName)
                composer.end(false)
                string
            }
            22 -> {
                val depth = arg1 as TreeFlattenDepth
                val composer = arg2 as GapComposer
                arg3 as Int
                composer.startReplaceGroup(-1622263091)
                val string = AnnotatedString(depth.displayName)
                composer.end(false)
                string
            }
            23 -> {
                val style = arg1 as ControlsAnimationStyle
                val composer = arg2 as GapComposer
                arg3 as Int
                composer.startReplaceGroup(-37913447)
                val string = AnnotatedString(style.displayName)
                composer.end(false)
                string
            }
            24 -> {
                val animation = arg1 as VideoOpenAnimation
                val composer = arg2 as GapComposer
                arg3 as Int
                composer.startReplaceGroup(1468347852)
                val string = AnnotatedString(animation.displayName)
                composer.end(false)
                string
            }
            25 -> {
                val style = arg1 as NavigationAnimStyle
                val composer = arg2 as GapComposer
                arg3 as Int
                composer.startReplaceGroup(1938065284)
                val string = AnnotatedString(style.displayName)
                composer.end(false)
                string
            }
            26 -> {
                val code = arg1 as String
                val composer = arg2 as GapComposer
                arg3 as Int
                composer.startReplaceGroup(370948242)
                // Unlike case 18, the display name comes from LyricsLanguageOptions.getDisplayName
                // rather than the local table.
                val string = AnnotatedString(LyricsLanguageOptions.getDisplayName(code))
                composer.end(false)
                string
            }
            27 -> {
                arg1 as RowScope
                val composer = arg2 as GapComposer
                val intValue = arg3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // The label is a literal rather than a string resource, so it reads the same
                    // in every locale.
                    Text_Nvy7gAk("Close", null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, composer, 1572870, 0, 262078)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            28 -> {
                arg1 as LazyItemScopeImpl
                val composer = arg2 as GapComposer
                val intValue = arg3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    val s = PlaylistDaoDeleteUpdateAdapter.stringResource(
                            R.string.ui_core_open_source_dependencies_used_by_mpvrx, composer)
                    // The theme local is read twice: once for the bodyMedium typography and once
                    // for the onSurfaceVariant colour.
                    val local = _localMaterialTheme
                    val bodyMedium = composer.consume(local).typography.bodyMedium
                    Text_Nvy7gAk(s, null, composer.consume(local).colorScheme.onSurfaceVariant, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium, composer, 0, 0, 131066)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                arg1 as RowScope
                val composer = arg2 as GapComposer
                val intValue = arg3 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
                    // The icon, then the spacing, then the title are emitted in order into the
                    // enclosing row. The icon has no content description and a size of 20.
                    Icon_ww6aTOc(NoClass.painterResource(R.drawable.ic_library_cube, composer), null,
                            size_3ABfNKs(Modifier, 20.0f), 0L, composer, 440, 8)
                    // The title string comes from this helper, called with 8.0f, the
                    // about-libraries resource, the composer and Modifier. The result is then
                    // drawn with titleMedium and SemiBold.
                    val s = `ProxyHTTP$$ExternalSyntheticOutline0`.m(8.0f, R.string.pref_about_oss_libraries,
                            composer, composer, Modifier)
                    val titleMedium = composer.consume(_localMaterialTheme).typography.titleMedium
                    Text_Nvy7gAk(s, null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0,
                            false, 0, 0, titleMedium, composer, 1572864, 0, 131006)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
