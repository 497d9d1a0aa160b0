/*
 * Draws one of several small pieces of content around a single string, chosen by classId. The
 * pieces are icons whose descriptions name the text, padded labels in various type styles and
 * colours, a title row with a small primary-coloured badge, a column with a caption over the text,
 * and a labelled divider. invoke takes the composer and a flags integer. It checks whether this
 * pass needs to emit anything, then either composes the chosen branch or skips its group. The
 * branches that build a Row or Column create or reuse a layout node, configure it, compose their
 * children into it and then close it.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding_VpY3zN4
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size_3ABfNKs
import androidx.compose.foundation.layout.Top
import androidx.compose.foundation.layout.Start_2
import androidx.compose.foundation.shape.RoundedCornerShape_0680j_4
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3._localMaterialTheme
import androidx.compose.material3.Surface_T9BRK9s
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.FontWeight

import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons

import kotlin.uuid.Icon_ww6aTOc

/**
 * A two-argument function object, so it can fill any composable slot that calls it with a composer
 * and flags; text and classId are fixed when it is built.
 */
class AiIntegrationScreenLambda81(
    val text: String,
    val classId: Int,
    @Suppress("UNUSED_PARAMETER") marker: Byte,
) : Function2<Any?, Any?, Any?> {
    /**
     * Every branch casts first to GapComposer and second to Int, so a caller passing anything else
     * gets a ClassCastException. The node setters and LayoutNode.Constructor are read once up
     * front for the node-building branches 1, 11 and 13. Every branch returns Unit.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val setModifier = ComposeUiNode.Companion.SetModifier
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val layoutNodeConstructor = LayoutNode.Constructor
        val companion = Modifier.Companion
        val unit = Unit
        // classId values 0 to 15 each have a branch. Any other value reaches else, which draws the
        // text unstyled exactly as branch 6 does; classId 40, for example, shows the plain string.
        when (classId) {
            0 -> {
                val composer = first as GapComposer
                val intValue = second as Int
                // shouldExecute is given bit 0 of the flags and whether the low two bits differ
                // from 2. When it returns false, skipToGroupEnd keeps this group's earlier output
                // instead of composing again. Every branch except 8 makes this same check.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // A 14 dp close icon tinted onPrimary whose description is "Remove " followed
                    // by the text; with text "French", for example, it reads "Remove French".
                    Icon_ww6aTOc(
                        Icons.Shared.Close as AppIcon,
                        "Remove ".plus(text),
                        size_3ABfNKs(companion, 14.0f),
                        (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onPrimary,
                        composer, 384, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val composer = first as GapComposer
                val intValue = second as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The Column is built in a fixed order. First the measure policy, key hash,
                    // composition locals and modifier are prepared. Then startReusableNode runs,
                    // followed by createNode while composer.inserting is true (first composition)
                    // or useNode afterwards. The Updater calls then write policy, locals and hash,
                    // reconcile, and finally write the modifier onto that node.
                    val policy = columnMeasurePolicy(Top, Alignment.Companion.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val modifier = materializeModifier(composer, companion)
                    ComposeUiNode.Companion.javaClass
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(layoutNodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, setMeasurePolicy)
                    Updater.set_impl(composer, map, setResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, modifier, setModifier)
                    // Both Text calls must stay between startReusableNode and end(true) so they
                    // become children of this column. The first shows a caption from string
                    // resources in the outline colour.
                    val s1 = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_advanced_clear_playback_history_confirm_subtitle, composer)
                    val local = _localMaterialTheme
                    Text_Nvy7gAk(
                        s1, null, (composer.consume(local) as MaterialTheme.Values).colorScheme.outline, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 262138
                    )
                    val outline = (composer.consume(local) as MaterialTheme.Values).colorScheme.outline
                    val bodySmall = (composer.consume(local) as MaterialTheme.Values).typography.bodySmall
                    // The second line shows the text itself in the outline colour with the
                    // bodySmall style, under the caption.
                    Text_Nvy7gAk(
                        text, null, outline, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, bodySmall, composer, 0, 0, 131066
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                val composer = first as GapComposer
                val intValue = second as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val local = _localMaterialTheme
                    val labelSmall = (composer.consume(local) as MaterialTheme.Values).typography.labelSmall
                    val onSurfaceVariant = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant
                    // Branches 2, 4 and 5 are identical: the text in labelSmall and
                    // onSurfaceVariant with padding of 7 and 3 dp.
                    val modifier = padding_VpY3zN4(companion, 7.0f, 3.0f)
                    Text_Nvy7gAk(
                        text, modifier, onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, labelSmall, composer, 48, 0, 131064
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            3 -> {
                val composer = first as GapComposer
                val intValue = second as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val local = _localMaterialTheme
                    val labelSmall = (composer.consume(local) as MaterialTheme.Values).typography.labelSmall
                    // Same padding and labelSmall style as branches 2, 4 and 5, but bold and in
                    // onPrimaryContainer, so this label stands out against the plain ones.
                    val weight = FontWeight.Bold
                    val onPrimaryContainer = (composer.consume(local) as MaterialTheme.Values).colorScheme.onPrimaryContainer
                    val modifier = padding_VpY3zN4(companion, 7.0f, 3.0f)
                    Text_Nvy7gAk(
                        text, modifier, onPrimaryContainer, 0L, null, weight, null, 0L, null, null,
                        0L, 0, false, 0, 0, labelSmall, composer, 1572912, 0, 131000
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            4 -> {
                val composer = first as GapComposer
                val intValue = second as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val local = _localMaterialTheme
                    val labelSmall = (composer.consume(local) as MaterialTheme.Values).typography.labelSmall
                    val onSurfaceVariant = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant
                    val modifier = padding_VpY3zN4(companion, 7.0f, 3.0f)
                    Text_Nvy7gAk(
                        text, modifier, onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, labelSmall, composer, 48, 0, 131064
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            5 -> {
                val composer = first as GapComposer
                val intValue = second as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val local = _localMaterialTheme
                    val labelSmall = (composer.consume(local) as MaterialTheme.Values).typography.labelSmall
                    val onSurfaceVariant = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant
                    val modifier = padding_VpY3zN4(companion, 7.0f, 3.0f)
                    Text_Nvy7gAk(
                        text, modifier, onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, labelSmall, composer, 48, 0, 131064
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            6 -> {
                val composer = first as GapComposer
                val intValue = second as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The text with default style and colour; no theme values are read.
                    Text_Nvy7gAk(
                        text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            7 -> {
                val composer = first as GapComposer
                val intValue = second as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val local = _localMaterialTheme
                    // A heading form: the text in bold titleMedium, coloured with the theme's
                    // primary colour.
                    val titleMedium = (composer.consume(local) as MaterialTheme.Values).typography.titleMedium
                    val weight = FontWeight.Bold
                    val primary = (composer.consume(local) as MaterialTheme.Values).colorScheme.primary
                    Text_Nvy7gAk(
                        text, null, primary, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0,
                        0, titleMedium, composer, 1572864, 0, 131002
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            8 -> {
                val composer = first as GapComposer
                (second as Int).javaClass
                // The only branch without the skip check. It hands the text to
                // HorizontalDividerWithLabel with flags from updateChangedFlags(7) in place of the
                // incoming ones.
                HorizontalDividerWithLabel(text, composer, Updater.updateChangedFlags(7))
                return unit
            }
            9 -> {
                val composer = first as GapComposer
                val intValue = second as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // A close icon whose description is the pref_folders_remove_marker string
                    // formatted with the text; it gets the icon call's default size and tint.
                    Icon_ww6aTOc(
                        Icons.Shared.Close as AppIcon,
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_folders_remove_marker, arrayOf<Any>(text), composer),
                        null, 0L, composer, 0, 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            10 -> {
                val composer = first as GapComposer
                val intValue = second as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The text in semibold labelMedium with padding of 10 and 4 dp, taking its
                    // colour from the surrounding content.
                    val modifier = padding_VpY3zN4(companion, 10.0f, 4.0f)
                    val labelMedium = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.labelMedium
                    val weight = FontWeight.SemiBold
                    Text_Nvy7gAk(
                        text, modifier, 0L, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0,
                        0, labelMedium, composer, 1572912, 0, 131004
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            11 -> {
                val composer = first as GapComposer
                val intValue = second as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // A Row spaced 8 dp and centred vertically, built in the same node order as
                    // branch 1. It holds the text in bold titleMedium, followed by a badge.
                    val vertical = Alignment.Companion.CenterVertically
                    val policy = rowMeasurePolicy(
                        Arrangement.SpacedAligned(8.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        vertical, composer, 54
                    )
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val modifier = materializeModifier(composer, companion)
                    ComposeUiNode.Companion.javaClass
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(layoutNodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, setMeasurePolicy)
                    Updater.set_impl(composer, map, setResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, modifier, setModifier)
                    val local = _localMaterialTheme
                    val titleMedium = (composer.consume(local) as MaterialTheme.Values).typography.titleMedium
                    val weight = FontWeight.Bold
                    Text_Nvy7gAk(
                        text, null, 0L, 0L, null, weight, null, 0L, null, null, 0L, 2, false, 1, 0,
                        titleMedium, composer, 1572864, 24960, 110526
                    )
                    // The badge: a primary-coloured Surface with 6 dp rounded corners whose
                    // content is _lambda_1313606447.
                    Surface_T9BRK9s(
                        null, RoundedCornerShape_0680j_4(6.0f),
                        (composer.consume(local) as MaterialTheme.Values).colorScheme.primary, 0L, 0.0f, 0.0f,
                        null, _lambda_1313606447, composer, 12582912, 121
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            12 -> {
                val composer = first as GapComposer
                val intValue = second as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // An edit icon tinted onSurfaceVariant, with a description from
                    // pref_edit_region_content_desc formatted with the text.
                    Icon_ww6aTOc(
                        Icons.Shared.Edit as AppIcon,
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_edit_region_content_desc, arrayOf<Any>(text), composer),
                        null, (composer.consume(_localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                        composer, 0, 4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            13 -> {
                val composer = first as GapComposer
                val intValue = second as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // A start-arranged Row, centred vertically and padded 14 and 8 dp, holding the
                    // text in labelLarge and onSurface. Branch 14 gives the same look by padding
                    // the Text itself, without building a Row node.
                    val modifier = padding_VpY3zN4(companion, 14.0f, 8.0f)
                    val vertical = Alignment.Companion.CenterVertically
                    val policy = rowMeasurePolicy(Start_2, vertical, composer, 48)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val map = composer.currentCompositionLocalScope()
                    val modifier1 = materializeModifier(composer, modifier)
                    ComposeUiNode.Companion.javaClass
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(layoutNodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, setMeasurePolicy)
                    Updater.set_impl(composer, map, setResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, modifier1, setModifier)
                    val local = _localMaterialTheme
                    val labelLarge = (composer.consume(local) as MaterialTheme.Values).typography.labelLarge
                    val onSurface = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurface
                    Text_Nvy7gAk(
                        text, null, onSurface, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, labelLarge, composer, 0, 0, 131066
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            14 -> {
                val composer = first as GapComposer
                val intValue = second as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Same padding and style as branch 13, but applied straight to one Text with
                    // no enclosing Row.
                    val modifier = padding_VpY3zN4(companion, 14.0f, 8.0f)
                    val local = _localMaterialTheme
                    val labelLarge = (composer.consume(local) as MaterialTheme.Values).typography.labelLarge
                    val onSurface = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurface
                    Text_Nvy7gAk(
                        text, modifier, onSurface, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, labelLarge, composer, 48, 0, 131064
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            15 -> {
                val composer = first as GapComposer
                val intValue = second as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Shows the pref_api_key_type string with the text as its format argument,
                    // using the default text style.
                    Text_Nvy7gAk(
                        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.pref_api_key_type, arrayOf<Any>(text), composer),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // The fallback for any classId without its own branch; its output matches branch
                // 6.
                val composer = first as GapComposer
                val intValue = second as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    Text_Nvy7gAk(
                        text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }

    // The two-argument form always selects the divider label variant.
    constructor(text: String, i: Int) : this(text, 8, 0) {
    }
}

/** The small "Active" badge drawn inside the primary-coloured surface of branch 11. */
internal val _lambda_1313606447: (GapComposer, Int) -> Unit = ModelSearchDialogLambda(2)
