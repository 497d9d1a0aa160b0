/*
 * Renders preference summaries, dialog bodies, icons and buttons for settings, player and
 * media-info screens, and one branch stores a selection instead of drawing anything. Every
 * instance holds one State, and a single integer picks which block invoke runs. Ids 0 to 19 are
 * handled inline in invoke, 20 to 28 go to private summary methods, and any other id shows an
 * orientation title. Composable blocks take the composer and a changed-bits Int, while branch 2
 * takes two Strings. Blocks 0, 9 and 10 through 15 hand the same state on to nested lambdas or
 * click handlers, so one state backs a whole tree of content.
 */
package com.torrivex.app.ui.editor

import androidx.compose.animation.CrossfadeKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.FontWeight
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDao_Impl
import com.torrivex.app.domain.lyrics.LyricsSourceType
import com.torrivex.app.preferences.AiProvider
import com.torrivex.app.preferences.AudioPlayerOrientation
import com.torrivex.app.preferences.MusicSourceProvider
import com.torrivex.app.preferences.SettingsManager
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.mediainfo.ValueDetailSelection
import com.torrivex.app.ui.player.ControlsAnimationStyle
import com.torrivex.app.ui.player.NavigationAnimStyle
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.player.VideoOpenAnimation
import com.torrivex.app.ui.preferences.AboutScreenLambda3
import com.torrivex.app.ui.preferences.CardPreferencesKt
import java.util.Locale
import kotlin.uuid.UuidKt
import org.koin.core.instance.NoClassShim as NoClass

/**
 * Content blocks that read or write one shared [MutableState]; [classId] selects the block.
 */
class MpvHelpScreenLambda10(
    @JvmField val state: androidx.compose.runtime.State<*>,
    @JvmField val classId: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Shows the speech-language value in the outline colour, or a fixed auto-detect label when no
     * language is set. The state must hold a String, or the cast throws.
     */
    private fun speechLanguageSummary(o: Any?, o1: Any?): Any {
        val composer = o as GapComposer
        val changed = o1 as Int
        // The low bits of changed, together with the composer, decide whether this block needs to
        // run. When the inputs are unchanged and skipping is allowed, the else branch keeps the
        // output from the previous composition instead of redrawing it.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            // isBlank treats "" and whitespace-only text alike, so both show the auto-detect
            // label. "en" becomes "EN". Locale.ROOT keeps the uppercasing the same whatever the
            // device locale is.
            val text = if ((state.value as String).isBlank()) {
                "Auto-detect speech language"
            } else {
                (state.value as String).uppercase(Locale.ROOT)
            }
            TextKt.Text_Nvy7gAk(
                text, null,
                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
            )
        } else {
            // Skipping jumps past the whole group, so nothing inside it is re-evaluated and the
            // earlier Text stays on screen.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Shows the display name of the AiProvider held in state. Any other type in state makes the
     * cast throw.
     */
    private fun aiProviderSummary(o: Any?, o1: Any?): Any {
        val composer = o as GapComposer
        val changed = o1 as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            TextKt.Text_Nvy7gAk(
                (state.value as AiProvider).displayName, null,
                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Maps the Boolean state to one of two fixed descriptions: true means the whole folder is
     * deleted, false means only media files are.
     */
    private fun deleteModeSummary(o: Any?, o1: Any?): Any {
        val composer = o as GapComposer
        val changed = o1 as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            TextKt.Text_Nvy7gAk(
                if (state.value as Boolean) "Deletes entire folder (all files)"
                else "Only media files (audio/video) are deleted", null,
                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Shows how many days a video keeps its new status. Zero has its own fixed text, and any other
     * value is formatted into a string resource.
     */
    private fun oldVideoDaysSummary(o: Any?, o1: Any?): Any {
        val composer = o as GapComposer
        val changed = o1 as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val text: String
            // toInt truncates, so 0.5 counts as 0 and takes the unlimited branch. Both branches
            // open their own replace group, so the composer can tell them apart when the value
            // crosses zero.
            if ((state.value as Number).toInt() == 0) {
                // This group stays empty. It is closed at once so that the zero branch still has a
                // balanced group with its own key, separate from the resource branch.
                composer.startReplaceGroup(-498458598)
                composer.end(false)
                text = "Unlimited \u2014 NEW stays until the watched threshold is reached"
            } else {
                // For 30 the resource is formatted with the argument 30. The resource lookup
                // happens inside the group, and the group is closed after it.
                composer.startReplaceGroup(-498337946)
                text = PlaylistDao_Impl.StringResources.stringResource(
                    R.string.pref_appearance_unplayed_old_video_days_summary,
                    arrayOf<Any?>((state.value as Number).toInt()), composer
                )
                composer.end(false)
            }
            TextKt.Text_Nvy7gAk(
                text, null,
                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Shows the display name of the ControlsAnimationStyle held in state, in the outline colour
     * shared by every summary here.
     */
    private fun controlsAnimationSummary(o: Any?, o1: Any?): Any {
        val composer = o as GapComposer
        val changed = o1 as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            TextKt.Text_Nvy7gAk(
                (state.value as ControlsAnimationStyle).displayName, null,
                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Same pattern as above, for a VideoOpenAnimation value.
     */
    private fun videoOpenAnimationSummary(o: Any?, o1: Any?): Any {
        val composer = o as GapComposer
        val changed = o1 as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            TextKt.Text_Nvy7gAk(
                (state.value as VideoOpenAnimation).displayName, null,
                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Builds a two-line summary: the style's display name, a newline, then a fixed explanatory
     * resource, all inside one Text.
     */
    private fun navigationAnimSummary(o: Any?, o1: Any?): Any {
        val composer = o as GapComposer
        val changed = o1 as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            TextKt.Text_Nvy7gAk(
                (state.value as NavigationAnimStyle).displayName + "\n" +
                    PlaylistDao_Impl.StringResources.stringResource(R.string.pref_anim_screen_nav_style_summary, composer),
                null,
                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Maps an animation speed factor to one of five labelled resources, and passes the factor
     * itself as the format argument.
     */
    private fun animSpeedSummary(o: Any?, o1: Any?): Any {
        val composer = o as GapComposer
        val changed = o1 as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val text: String
            // The upper bounds are checked in rising order and each one is exclusive. 0.5 gives
            // very fast, 0.6 gives fast, 1.0 gives normal, 1.5 gives slow, and 1.6 or more gives
            // very slow. Each branch uses its own group key, so the composer tracks which label is
            // shown.
            if ((state.value as Number).toFloat() < 0.6f) {
                composer.startReplaceGroup(953243626)
                text = PlaylistDao_Impl.StringResources.stringResource(
                    R.string.pref_anim_speed_very_fast, arrayOf<Any?>((state.value as Number).toFloat()), composer
                )
                composer.end(false)
            } else if ((state.value as Number).toFloat() < 0.9f) {
                composer.startReplaceGroup(953249398)
                text = PlaylistDao_Impl.StringResources.stringResource(
                    R.string.pref_anim_speed_fast, arrayOf<Any?>((state.value as Number).toFloat()), composer
                )
                composer.end(false)
            } else if ((state.value as Number).toFloat() < 1.1f) {
                composer.startReplaceGroup(953252568)
                text = PlaylistDao_Impl.StringResources.stringResource(
                    R.string.pref_anim_speed_normal, arrayOf<Any?>((state.value as Number).toFloat()), composer
                )
                composer.end(false)
            } else if ((state.value as Number).toFloat() < 1.6f) {
                composer.startReplaceGroup(953255798)
                text = PlaylistDao_Impl.StringResources.stringResource(
                    R.string.pref_anim_speed_slow, arrayOf<Any?>((state.value as Number).toFloat()), composer
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(953258587)
                text = PlaylistDao_Impl.StringResources.stringResource(
                    R.string.pref_anim_speed_very_slow, arrayOf<Any?>((state.value as Number).toFloat()), composer
                )
                composer.end(false)
            }
            TextKt.Text_Nvy7gAk(
                text, null,
                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Picks a label resource from the MusicSourceProvider ordinal, then renders it inside a
     * replace group keyed to that choice.
     */
    private fun musicSourceSummary(o: Any?, o1: Any?): Any {
        val composer = o as GapComposer
        val changed = o1 as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            // The ordinal decides the choice, so reordering the enum constants changes which label
            // each source gets.
            val ordinal = (state.value as MusicSourceProvider).ordinal
            val groupKey: Int
            val labelRes: Int
            // Ordinal 0 takes the first label, ordinal 1 the second and ordinal 2 the third. The
            // key and the resource are chosen together, so every label has its own group.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        composer.startReplaceGroup(1575462784)
                        composer.end(false)
                        // An ordinal above 2 has no label. An empty group is opened and closed
                        // first, then the exception ends composition of this block.
                        throw NoWhenBranchMatchedException()
                    }
                    groupKey = 1575471626
                    labelRes = R.string.music_source_navidrome
                } else {
                    groupKey = 1575468297
                    labelRes = R.string.music_source_jellyfin
                }
            } else {
                groupKey = 1575465094
                labelRes = R.string.music_source_local
            }
            // The group opens after the choice is made, so the resource lookup below runs inside
            // the group that belongs to the selected label.
            composer.startReplaceGroup(groupKey)
            val label = PlaylistDao_Impl.StringResources.stringResource(labelRes, composer)
            composer.end(false)
            TextKt.Text_Nvy7gAk(
                label, null,
                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Dispatches on classId. Each branch casts its two arguments as it needs: a composer and an
     * Int for the composable blocks, two Strings for branch 2. Every path that finishes normally
     * returns Unit.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        // These values are read on every call, whatever the branch. Empty is the marker that
        // rememberedValue returns when nothing has been stored yet in that slot.
        val localType = LyricsSourceType.LOCAL
        val empty = Composer.Empty
        val setModifier = ComposeUiNode.SetModifier
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        val nodeConstructor = LayoutNode.Constructor
        val emptyModifier = Modifier
        // Each id is fixed when the instance is built, so the same instance always renders the
        // same block. Block 9 builds a second instance with id 10 for its content.
        when (classId) {
            // Fades a column of content in when the String state is non-empty and out when it
            // becomes empty.
            0 -> {
                val composer = o as GapComposer
                val changed = o1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This checks length, not blankness, so "  " counts as visible while "" hides
                    // the content.
                    val visible = (state.value as String).length > 0
                    val enter = EnterExitTransitionKt.`fadeIn$default`(null, 3)
                    val exit = EnterExitTransitionKt.`fadeOut$default`(null, 3)
                    // The content lambda is remembered under a fixed key and gets the same state,
                    // cast as mutable, so the inner block can read and change it.
                    val content = Expect_jvmKt.rememberComposableLambda(
                        -984506083, MpvHelpScreenLambda19(state as MutableState<Any?>, 0), composer
                    )
                    // ColumnScopeInstance supplies the column scope this AnimatedVisibility
                    // overload needs. The final Int is a bitmask of the parameters left at their
                    // defaults.
                    CrossfadeKt.AnimatedVisibility(
                        ColumnScopeInstance, visible, null, enter, exit, null, content, composer, 1600512, 18
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Builds a column node by hand: a bold media-info title above the file name from
            // state.
            1 -> {
                val composer = o as GapComposer
                val changed = o1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The measure policy stacks children from the top and aligns them to the
                    // start.
                    val measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val modifier = ZIndexModifierKt.materializeModifier(composer, emptyModifier)
                    // A reusable node is opened here and closed by end(true) below. On first
                    // composition a new LayoutNode is built. Later passes reuse the one already in
                    // the tree.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy, composition locals, key hash and modifier are pushed
                    // onto the node in this order, with reconcile running before the modifier is
                    // set, so the node is fully set up before any child Text is emitted into it.
                    Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, locals, setResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, modifier, setModifier)
                    // The title string is looked up through the composer, so it follows the
                    // current configuration.
                    val title = PlaylistDao_Impl.StringResources.stringResource(R.string.ui_media_info, composer)
                    val theme = MaterialThemeKt._localMaterialTheme
                    val titleLarge = (composer.consume(theme) as MaterialTheme.Values).typography.titleLarge
                    TextKt.Text_Nvy7gAk(
                        title, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false,
                        0, 0, titleLarge, composer, 1572864, 0, 131006
                    )
                    // The state must hold a String here, the file name shown under the title in
                    // bodySmall with the onSurfaceVariant colour.
                    val fileName = state.value as String
                    val bodySmall = (composer.consume(theme) as MaterialTheme.Values).typography.bodySmall
                    TextKt.Text_Nvy7gAk(
                        fileName, null,
                        (composer.consume(theme) as MaterialTheme.Values).colorScheme.onSurfaceVariant, 0L, null,
                        null, null, 0L, null, null, 0L, 2, false, 1, 0, bodySmall, composer, 0, 24960, 110586
                    )
                    // end(true) closes the node that startReusableNode opened. Without it the
                    // group and node structure would be unbalanced for everything that follows.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // This is not a composable block. It takes a label and a value as Strings and stores
            // them in state as one ValueDetailSelection. It is the only branch that assigns the
            // state directly.
            2 -> {
                val label = o as String
                val value = o1 as String
                // Assigning to the MutableState notifies readers, so anything that reads the
                // selection recomposes with the new pair.
                @Suppress("UNCHECKED_CAST")
                (state as MutableState<Any?>).value = ValueDetailSelection(label, value)
            }
            // Draws the lyrics icon, tinted primary when the Boolean state is true and
            // onSurfaceVariant when it is false.
            3 -> {
                val composer = o as GapComposer
                val changed = o1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val icon = Icons.Shared.Lyrics
                    val tint: androidx.compose.ui.graphics.Color
                    // Each branch opens its own group key around its theme read, and the single
                    // end below closes whichever group was opened.
                    if (state.value as Boolean) {
                        composer.startReplaceGroup(-1802909586)
                        tint = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary
                    } else {
                        composer.startReplaceGroup(-1802908329)
                        tint = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant
                    }
                    // This one call closes the group from either branch, so each path opens
                    // exactly one group and closes it.
                    composer.end(false)
                    UuidKt.Icon_ww6aTOc(icon, "Lyrics", null, tint, composer, 48, 4)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Shows a track count badge in labelSmall SemiBold, with horizontal padding 10 and
            // vertical padding 4.
            4 -> {
                val composer = o as GapComposer
                val changed = o1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The count is the list size: a three-item list shows "3 tracks" and an empty
                    // list shows "0 tracks". The state must hold a List, or the cast throws.
                    val text = (state.value as List<*>).size.toString() + " tracks"
                    val theme = MaterialThemeKt._localMaterialTheme
                    val labelSmall = (composer.consume(theme) as MaterialTheme.Values).typography.labelSmall
                    val weight = FontWeight.SemiBold
                    val onSecondaryContainer =
                        (composer.consume(theme) as MaterialTheme.Values).colorScheme.onSecondaryContainer
                    TextKt.Text_Nvy7gAk(
                        text, OffsetKt.padding_VpY3zN4(emptyModifier, 10.0f, 4.0f), onSecondaryContainer,
                        0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, labelSmall, composer,
                        1572912, 0, 131000
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Shows a bold label that says whether the embedded lyrics came from a local file or
            // from embedded data, using string resources.
            5 -> {
                val composer = o as GapComposer
                val changed = o1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val embeddedLyrics = (state.value as PlayerViewModel.LyricsUiState).embeddedLyrics
                    val groupKey: Int
                    val labelRes: Int
                    // With no embedded lyrics the safe call yields null, which never equals LOCAL,
                    // so null falls through to the embedded label.
                    if (embeddedLyrics?.sourceType == localType) {
                        groupKey = -1328554113
                        labelRes = R.string.lyrics_source_local
                    } else {
                        groupKey = -1328552510
                        labelRes = R.string.lyrics_source_embedded
                    }
                    // The group key follows the chosen label, so switching source makes the
                    // composer replace the group instead of patching it.
                    composer.startReplaceGroup(groupKey)
                    val label = PlaylistDao_Impl.StringResources.stringResource(labelRes, composer)
                    composer.end(false)
                    TextKt.Text_Nvy7gAk(
                        label, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 1572864, 0, 262078
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Builds a centred box holding either a progress spinner or a translate icon,
            // depending on the lyrics state.
            6 -> {
                val composer = o as GapComposer
                val changed = o1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Passing false as the second argument here means the children do not
                    // propagate the minimum constraints.
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val modifier = ZIndexModifierKt.materializeModifier(composer, emptyModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, locals, setResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, modifier, setModifier)
                    // isTranslating is checked first, so while a translation runs the spinner
                    // shows even if translation is already active. The spinner is 20 in size, uses
                    // the primary colour and has a stroke width of 2.5.
                    if ((state.value as PlayerViewModel.LyricsUiState).isTranslating) {
                        composer.startReplaceGroup(-286447499)
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                            SizeKt.size_3ABfNKs(emptyModifier, 20.0f),
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary,
                            2.5f, 0L, 0, 0.0f, composer, 390, 56
                        )
                        composer.end(false)
                    } else {
                        // This outer group wraps the icon path, and a nested group for the tint
                        // sits inside it. Two ends follow, one for each group.
                        composer.startReplaceGroup(-286208179)
                        val icon = Icons.Shared.Translate
                        val description =
                            PlaylistDao_Impl.StringResources.stringResource(R.string.lyrics_translate_title, composer)
                        val tint: androidx.compose.ui.graphics.Color
                        // Primary tint marks an active translation, and onSurfaceVariant marks an
                        // inactive one. The icon's content description comes from the translate
                        // title resource.
                        if ((state.value as PlayerViewModel.LyricsUiState).isTranslationActive) {
                            composer.startReplaceGroup(-1117603888)
                            tint = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary
                        } else {
                            composer.startReplaceGroup(-1117602631)
                            tint = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant
                        }
                        composer.end(false)
                        UuidKt.Icon_ww6aTOc(icon, description, SizeKt.size_3ABfNKs(emptyModifier, 22.0f), tint, composer, 384, 0)
                        // This closes the outer icon-path group opened above. The inner tint group
                        // was already closed before the Icon call.
                        composer.end(false)
                    }
                    // Closes the box node, so the spinner or icon stays a child of the box.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // The same local-or-embedded choice as block 5, but with fixed English text and
            // default styling: "Local (.lrc)" or "Embedded".
            7 -> {
                val composer = o as GapComposer
                val changed = o1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val embeddedLyrics = (state.value as PlayerViewModel.LyricsUiState).embeddedLyrics
                    // A null embeddedLyrics shows "Embedded", because the safe call cannot equal
                    // LOCAL.
                    TextKt.Text_Nvy7gAk(
                        if (embeddedLyrics?.sourceType == localType) "Local (.lrc)" else "Embedded",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Draws the layout-toggle icon. True shows the grid icon with its description, false
            // shows the list icon.
            8 -> {
                val composer = o as GapComposer
                val changed = o1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The state is read twice, once for the icon and once for the description, so
                    // both always agree for a single composition.
                    UuidKt.Icon_ww6aTOc(
                        if (state.value as Boolean) Icons.Shared.GridView else Icons.Shared.ViewList,
                        if (state.value as Boolean) "Switch to Grid View" else "Switch to List View", null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                        composer, 0, 4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Wraps block 10 in a full-width surface padded 18 on each side, with corners of
            // radius 24, the theme surface colour and an elevation of 8.
            9 -> {
                val composer = o as GapComposer
                val changed = o1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(24.0f)
                    val surface = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.surface
                    // The content is a new instance of this class with id 10 and the same state,
                    // remembered under a fixed key so it is not rebuilt on each pass.
                    SurfaceKt.Surface_T9BRK9s(
                        OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(emptyModifier, 1.0f), 18.0f),
                        shape, surface, 0L, 8.0f, 0.0f, null,
                        Expect_jvmKt.rememberComposableLambda(-1120013002, MpvHelpScreenLambda10(state, 10), composer),
                        composer, 12607494, 104
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Builds the column shown inside block 9: a bold title, a subtitle, an image, a bold
            // text line and a full-width button, separated by spacers.
            10 -> {
                val composer = o as GapComposer
                val changed = o1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val horizontal = Alignment.CenterHorizontally
                    val modifier = OffsetKt.padding_3ABfNKs(emptyModifier, 18.0f)
                    // Children are centred horizontally, and the column itself has padding 18
                    // applied through the materialized modifier.
                    val measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, horizontal, composer, 48)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, locals, setResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    val theme = MaterialThemeKt._localMaterialTheme
                    val titleLarge = (composer.consume(theme) as MaterialTheme.Values).typography.titleLarge
                    TextKt.Text_Nvy7gAk(
                        "Support TorriVex", null, 0L, 0L, null, FontWeight.Bold, null, 0L, null,
                        null, 0L, 0, false, 0, 0, titleLarge, composer, 1572870, 0, 131006
                    )
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(emptyModifier, 4.0f))
                    val bodyMedium = (composer.consume(theme) as MaterialTheme.Values).typography.bodyMedium
                    TextKt.Text_Nvy7gAk(
                        "Scan with any UPI app", null,
                        (composer.consume(theme) as MaterialTheme.Values).colorScheme.onSurfaceVariant, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium, composer, 6, 0, 131066
                    )
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(emptyModifier, 14.0f))
                    // The image fills the width and is clipped to corners of radius 16. The
                    // painter is loaded from a drawable resource.
                    ImageKt.Image(
                        NoClass.painterResource(R.drawable.upi_qr, composer),
                        "UPI QR code for donations@upi.example",
                        BlurKt.clip(
                            SizeKt.fillMaxWidth(emptyModifier, 1.0f),
                            RoundedCornerShapeKt.RoundedCornerShape_0680j_4(16.0f)
                        ), null, null, 0.0f, null,
                        composer, 56, 120
                    )
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(emptyModifier, 8.0f))
                    val titleMedium = (composer.consume(theme) as MaterialTheme.Values).typography.titleMedium
                    TextKt.Text_Nvy7gAk(
                        "donations@upi.example", null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null,
                        null, 0L, 0, false, 0, 0, titleMedium, composer, 1572870, 0, 131006
                    )
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(emptyModifier, 12.0f))
                    // The click handler is built once and stored in the composition slot. Later
                    // passes get the stored instance back, so the button keeps the same handler
                    // and the same captured state.
                    var onClick = composer.rememberedValue()
                    // The identity check against Empty finds the first pass. If a different state
                    // object were ever given to this block, the stored handler would still hold
                    // the first one.
                    if (onClick === empty) {
                        onClick = AboutScreenLambda3(state as MutableState<Boolean?>, 13)
                        composer.updateRememberedValue(onClick)
                    }
                    // The button is 46 high, fills the width and has corners of radius 12. Its
                    // label content is a lambda from CardPreferencesKt.
                    @Suppress("UNCHECKED_CAST")
                    CardKt.Button(
                        onClick as () -> Unit,
                        SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(emptyModifier, 1.0f), 46.0f), false,
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12.0f), null, null, null, null,
                        CardPreferencesKt.`lambda$1010925328`, composer, 805306422, 500
                    )
                    // Closes the column node, which ends every child added since
                    // startReusableNode.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // A text button whose handler is built from the state with id 18 and remembered across
            // passes, with a label lambda from CardPreferencesKt.
            11 -> {
                val composer = o as GapComposer
                val changed = o1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The same remember-once pattern as in block 10, so the handler instance
                    // survives recomposition.
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = AboutScreenLambda3(state as MutableState<Boolean?>, 18)
                        composer.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    CardKt.TextButton(
                        onClick as () -> Unit, null, false, null, null, null,
                        CardPreferencesKt.`lambda$1112147839`, composer, 805306374, 510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Shows a scrollable, full-width column holding the export-complete message.
            12 -> {
                val composer = o as GapComposer
                val changed = o1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // rememberScrollState keeps the scroll position across passes. The modifier is
                    // built before the node so that it can be materialized against this composer.
                    val modifier = ImageKt.`verticalScroll$default`(
                        SizeKt.fillMaxWidth(emptyModifier, 1.0f),
                        ImageKt.rememberScrollState(composer), false, 14
                    )
                    val measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, locals, setResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    // The stats may be null, and then the total passed to the resource falls back
                    // to 0, giving the same message with a zero count.
                    val stats = state.value as SettingsManager.ExportStats?
                    TextKt.Text_Nvy7gAk(
                        PlaylistDao_Impl.StringResources.stringResource(
                            R.string.pref_export_complete_text,
                            arrayOf<Any?>(stats?.totalExported ?: 0), composer
                        ),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0,
                        0, 262142
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Another remembered text button, built with handler id 17 over the shared state.
            13 -> {
                val composer = o as GapComposer
                val changed = o1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = AboutScreenLambda3(state as MutableState<Boolean?>, 17)
                        composer.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    CardKt.TextButton(
                        onClick as () -> Unit, null, false, null, null, null,
                        CardPreferencesKt.`lambda$1097680566`, composer, 805306374, 510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Formats the import-complete message from three values: the imported count, the
            // failed count and the version.
            14 -> {
                val composer = o as GapComposer
                val changed = o1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Each field reads state again and falls back on its own. Null stats give 0, 0
                    // and "unknown".
                    val imported = (state.value as SettingsManager.ImportStats?)?.imported ?: 0
                    val failed = (state.value as SettingsManager.ImportStats?)?.failed ?: 0
                    val version = (state.value as SettingsManager.ImportStats?)?.version ?: "unknown"
                    TextKt.Text_Nvy7gAk(
                        PlaylistDao_Impl.StringResources.stringResource(
                            R.string.pref_import_complete_text,
                            arrayOf<Any?>(imported, failed, version), composer
                        ),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0,
                        0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // A remembered text button with handler id 19, following the same once-per-slot
            // pattern as blocks 11 and 13.
            15 -> {
                val composer = o as GapComposer
                val changed = o1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = AboutScreenLambda3(state as MutableState<Boolean?>, 19)
                        composer.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    CardKt.TextButton(
                        onClick as () -> Unit, null, false, null, null, null,
                        CardPreferencesKt.`_lambda$_967235242`, composer, 805306374, 510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Shows a config-cache column: a summary line, then the cache size formatted from the
            // Long byte count in state.
            16 -> {
                val composer = o as GapComposer
                val changed = o1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The Number is converted with toLong before formatting, so a fractional value
                    // is truncated first.
                    val size = CardPreferencesKt.formatFileSize((state.value as Number).toLong())
                    val measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val modifier = ZIndexModifierKt.materializeModifier(composer, emptyModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, locals, setResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, modifier, setModifier)
                    // Both lines use the outline colour. Only the size line sets the bodySmall
                    // style, so the two lines differ in type size.
                    val summary = PlaylistDao_Impl.StringResources.stringResource(R.string.pref_config_cache_summary, composer)
                    val theme = MaterialThemeKt._localMaterialTheme
                    TextKt.Text_Nvy7gAk(
                        summary, null,
                        (composer.consume(theme) as MaterialTheme.Values).colorScheme.outline, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
                    )
                    // The formatted size is passed as the single format argument of the size
                    // resource.
                    TextKt.Text_Nvy7gAk(
                        PlaylistDao_Impl.StringResources.stringResource(
                            R.string.pref_config_cache_size, arrayOf<Any?>(size), composer
                        ), null,
                        (composer.consume(theme) as MaterialTheme.Values).colorScheme.outline, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(theme) as MaterialTheme.Values).typography.bodySmall, composer, 0, 0,
                        131066
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // The same layout as block 16, but with the thumbnail-cache summary and size
            // resources.
            17 -> {
                val composer = o as GapComposer
                val changed = o1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val size = CardPreferencesKt.formatFileSize((state.value as Number).toLong())
                    val measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val modifier = ZIndexModifierKt.materializeModifier(composer, emptyModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, locals, setResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, modifier, setModifier)
                    val summary = PlaylistDao_Impl.StringResources.stringResource(R.string.pref_thumbnail_cache_summary, composer)
                    val theme = MaterialThemeKt._localMaterialTheme
                    TextKt.Text_Nvy7gAk(
                        summary, null,
                        (composer.consume(theme) as MaterialTheme.Values).colorScheme.outline, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
                    )
                    TextKt.Text_Nvy7gAk(
                        PlaylistDao_Impl.StringResources.stringResource(
                            R.string.pref_thumbnail_cache_size, arrayOf<Any?>(size), composer
                        ), null,
                        (composer.consume(theme) as MaterialTheme.Values).colorScheme.outline, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(theme) as MaterialTheme.Values).typography.bodySmall, composer, 0, 0,
                        131066
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Shows the first line of the String state as a summary, or a fallback resource when
            // that line is empty or blank.
            18 -> {
                val composer = o as GapComposer
                val changed = o1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // For "a\nb" the first line is "a". For "" lines gives one empty entry, so
                    // firstOrNull is "" rather than null and the blank check below sends it to the
                    // fallback.
                    val firstLine = (state.value as String).lines().firstOrNull()
                    // Each outcome opens its own keyed group, so the composer can swap between the
                    // state's text and the fallback resource.
                    if (firstLine != null && !firstLine.isBlank()) {
                        composer.startReplaceGroup(-638497194)
                        TextKt.Text_Nvy7gAk(
                            firstLine, null,
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                            262138
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-638390802)
                        TextKt.Text_Nvy7gAk(
                            PlaylistDao_Impl.StringResources.stringResource(R.string.pref_config_edit_summary, composer),
                            null,
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                            262138
                        )
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // The same logic as block 18 under different group keys, so the two blocks keep
            // separate composition slots.
            19 -> {
                val composer = o as GapComposer
                val changed = o1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val firstLine = (state.value as String).lines().firstOrNull()
                    if (firstLine != null && !firstLine.isBlank()) {
                        composer.startReplaceGroup(-1779976833)
                        TextKt.Text_Nvy7gAk(
                            firstLine, null,
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                            262138
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1779870441)
                        TextKt.Text_Nvy7gAk(
                            PlaylistDao_Impl.StringResources.stringResource(R.string.pref_config_edit_summary, composer),
                            null,
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                            262138
                        )
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Ids 20 to 28 go to the private summary methods, which return Unit themselves, so
            // these branches return early.
            20 -> return speechLanguageSummary(o, o1)
            21 -> return aiProviderSummary(o, o1)
            22 -> return deleteModeSummary(o, o1)
            23 -> return oldVideoDaysSummary(o, o1)
            24 -> return controlsAnimationSummary(o, o1)
            25 -> return videoOpenAnimationSummary(o, o1)
            26 -> return navigationAnimSummary(o, o1)
            27 -> return animSpeedSummary(o, o1)
            28 -> return musicSourceSummary(o, o1)
            else -> {
                // Every other id, including 29, any higher id and any negative id, lands here. The
                // state must hold an AudioPlayerOrientation, whose title resource is shown.
                val composer = o as GapComposer
                val changed = o1 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The title comes from the enum's resource id, so its text follows the current
                    // configuration.
                    TextKt.Text_Nvy7gAk(
                        PlaylistDao_Impl.StringResources.stringResource(
                            (state.value as AudioPlayerOrientation).titleRes, composer
                        ), null,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.outline,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Branches that do not return early all finish here, so the caller always gets Unit back.
        return Unit
    }
}
