/*
 * Draws the inner content of one of three item-action surfaces for a Jellyfin item, picked by
 * classId: a compact icon-and-label play button, a larger play button, or a technical details
 * block. Each branch takes the composer and the changed flags from the second and third arguments.
 * It skips all work when the composer reports nothing to redo, and otherwise emits UI directly
 * through composer calls. The details branch builds a column, a row and up to three sub-columns by
 * hand, so its start and end calls must stay balanced and nested in order. The button labels
 * depend only on progressPercent and isSeries.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.getColorScheme
import androidx.compose.material3.getTypography
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.FontWeight

import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.ui.icons.Icons

import java.util.Locale

import kotlin.jvm.functions.Function3
import kotlin.uuid.UuidKt

// classId 0: compact play button content, 1: technical details block, other: large play button content.
class JellyfinItemActionContent(
    private val item: JellyfinItem,
    private val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The first argument is never read. p2 must be a GapComposer and p3 an Int, or the casts throw
     * ClassCastException. Every branch returns Unit, including the early skip paths.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val companion = Modifier.Companion
        return when (classId) {
            0 -> {
                val composer = p2 as GapComposer
                val changed = p3 as Int
                // When shouldExecute is false, skipToGroupEnd keeps the content composed earlier
                // and nothing below runs, so the icon and the label are not emitted again.
                if (!composer.shouldExecute((changed and 1).toInt(), (changed and 0x11) != 16)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // The icon and the label share the 0.05 threshold. A series at exactly 0.05 shows
                // the Tv icon with "Explore Series", while at 0.06 it shows playArrow with
                // "Resume". A non-series item always gets playArrow here.
                val icon = if (item.isSeries && item.progressPercent <= 0.05f) Icons.Shared.Tv else Icons.Shared.playArrow
                UuidKt.Icon_ww6aTOc(icon, null, SizeKt.size_3ABfNKs(companion, 18.0f), 0L, composer, 432, 8)
                OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 6.0f))
                // Progress is tested before isSeries, so a partly watched series reads "Resume"
                // and not "Explore Series". For example, progressPercent 0.4 gives "Resume"
                // whatever isSeries holds.
                val label = if (item.progressPercent > 0.05f) {
                    "Resume"
                } else {
                    if (item.isSeries) {
                        "Explore Series"
                    } else {
                        "Watch Now"
                    }
                }
                TextKt.Text_Nvy7gAk(label, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, composer, 1572864, 0, 262078)
                Unit
            }
            1 -> {
                val composer = p2 as GapComposer
                val changed = p3 as Int
                val top = OffsetKt.Top
                // This is the same skip check as the compact button. When it skips, no column, row
                // or text node is touched.
                if (!composer.shouldExecute((changed and 1).toInt(), (changed and 0x11) != 16)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Outer column: padded, 8dp spaced, start aligned
                val columnModifier = OffsetKt.padding_3ABfNKs(companion, 14.0f)
                val spacing = Arrangement.SpacedAligned(8.0f, true,
                    `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7))
                val start = Alignment.Start
                val columnPolicy = ColumnKt.columnMeasurePolicy(spacing, start, composer, 6)
                val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                val columnLocals = composer.currentCompositionLocalScope()
                val columnMaterialized = ZIndexModifierKt.materializeModifier(composer, columnModifier)
                // Every layout here follows this node pattern. startReusableNode opens the node,
                // and createNode builds a new LayoutNode while inserting, whereas useNode reuses
                // the existing one. The measure policy, composition locals and key hash are set
                // before reconcile_impl and the modifier after it. The node stays open until its
                // matching end(true).
                composer.startReusableNode()
                val inserting = composer.inserting
                val constructor = LayoutNode.Constructor
                if (inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater.set_impl(composer, columnLocals, setLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                Updater.set_impl(composer, columnKeyHash, setKeyHash)
                Updater.reconcile_impl(composer)
                val setModifier = ComposeUiNode.SetModifier
                Updater.set_impl(composer, columnMaterialized, setModifier)
                val titleSmall = MaterialTheme.getTypography(composer).titleSmall
                // The title is the first child of the outer column, so it sits above the detail
                // row with the column's spacing between them.
                TextKt.Text_Nvy7gAk("Technical Details", null, 0L, 0L, null, FontWeight.Bold, null, 0L, null,
                    null, 0L, 0, false, 0, 0, titleSmall, composer, 1572870, 0, 131006)

                // Row holding the video, audio and container columns
                val rowModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                // SpaceBetween combined with the fillMaxWidth modifier spreads the detail columns
                // across the full width. When all three are present, the first sits at the start
                // edge, the last at the end edge, and the middle one has equal gaps on both sides.
                val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.SpaceBetween, Alignment.Top, composer, 6)
                val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                val rowLocals = composer.currentCompositionLocalScope()
                val rowMaterialized = ZIndexModifierKt.materializeModifier(composer, rowModifier)
                // This row opens inside the outer column. The first of the two end(true) calls at
                // the bottom closes it.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                Updater.set_impl(composer, rowLocals, setLocals)
                Updater.set_impl(composer, rowKeyHash, setKeyHash)
                Updater.reconcile_impl(composer)
                Updater.set_impl(composer, rowMaterialized, setModifier)

                val codec = item.videoCodec
                // Each optional section is wrapped in a replace group whose key differs between
                // the present and absent cases, so the two cases sit in differently keyed groups.
                // The absent branch opens and closes an empty group.
                if (codec != null) {
                    composer.startReplaceGroup(-1268801237)
                    // Sub-columns use Top arrangement, start alignment and a bare modifier, so the
                    // label and the value stack with no gap between them.
                    val policy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, setMeasurePolicy)
                    Updater.set_impl(composer, locals, setLocals)
                    Updater.set_impl(composer, keyHash, setKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    val labelSmall = MaterialTheme.getTypography(composer).labelSmall
                    // Captions use onSurfaceVariant with labelSmall, while values use bodySmall in
                    // SemiBold. This gives a muted caption over a stronger value.
                    TextKt.Text_Nvy7gAk("Video", null, MaterialTheme.getColorScheme(composer).onSurfaceVariant,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelSmall, composer, 6,
                        0, 131066)
                    val resolution = item.videoResolution
                    // A missing resolution still leaves a trailing space. Codec "h264" with no
                    // resolution shows "h264 ", and with "1080p" it shows "h264 1080p".
                    val value = codec + " " + (resolution ?: "")
                    val bodySmall = MaterialTheme.getTypography(composer).bodySmall
                    TextKt.Text_Nvy7gAk(value, null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L,
                        0, false, 0, 0, bodySmall, composer, 1572864, 0, 131006)
                    // end(true) closes the sub-column node and end(false) then closes the replace
                    // group. This order mirrors how they were opened.
                    composer.end(true)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1268801238)
                    composer.end(false)
                }
                val aCodec = item.audioCodec
                // This section has the same structure as the video one, with its own pair of group
                // keys.
                if (aCodec != null) {
                    composer.startReplaceGroup(-1268237843)
                    val policy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, setMeasurePolicy)
                    Updater.set_impl(composer, locals, setLocals)
                    Updater.set_impl(composer, keyHash, setKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    val labelSmall = MaterialTheme.getTypography(composer).labelSmall
                    TextKt.Text_Nvy7gAk("Audio", null, MaterialTheme.getColorScheme(composer).onSurfaceVariant,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelSmall, composer, 6,
                        0, 131066)
                    val channels = item.audioChannels
                    // The codec and channels are joined as in the video line. Codec "aac" with
                    // null channels shows "aac " with a trailing space.
                    val value = aCodec + " " + (channels ?: "")
                    val bodySmall = MaterialTheme.getTypography(composer).bodySmall
                    TextKt.Text_Nvy7gAk(value, null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L,
                        0, false, 0, 0, bodySmall, composer, 1572864, 0, 131006)
                    composer.end(true)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1268237844)
                    composer.end(false)
                }
                val container = item.container
                // This is the third optional section with its own key pair. It is the last child
                // of the row.
                if (container != null) {
                    composer.startReplaceGroup(-1267677828)
                    val policy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, setMeasurePolicy)
                    Updater.set_impl(composer, locals, setLocals)
                    Updater.set_impl(composer, keyHash, setKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    val labelSmall = MaterialTheme.getTypography(composer).labelSmall
                    TextKt.Text_Nvy7gAk("Container", null,
                        MaterialTheme.getColorScheme(composer).onSurfaceVariant, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, labelSmall, composer, 6, 0, 131066)
                    // Locale.ROOT makes the upper-casing independent of the device language, so
                    // "mkv" always becomes "MKV".
                    val value = container.uppercase(Locale.ROOT)
                    val bodySmall = MaterialTheme.getTypography(composer).bodySmall
                    TextKt.Text_Nvy7gAk(value, null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L,
                        0, false, 0, 0, bodySmall, composer, 1572864, 0, 131006)
                    composer.end(true)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1267677829)
                    composer.end(false)
                }
                // The first end(true) closes the row and the second closes the outer column. Both
                // must stay after the three optional groups so that the sections remain children
                // of the row.
                composer.end(true)
                composer.end(true)
                Unit
            }
            else -> {
                val composer = p2 as GapComposer
                val changed = p3 as Int
                // This is the same skip check as the other branches.
                if (!composer.shouldExecute((changed and 1).toInt(), (changed and 0x11) != 16)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Unlike the compact variant, this button always shows playArrow at size 20 with
                // an 8 gap before the label, whatever the item type.
                UuidKt.Icon_ww6aTOc(Icons.Shared.playArrow, null, SizeKt.size_3ABfNKs(companion, 20.0f), 0L,
                    composer, 432, 8)
                OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 8.0f))
                // A series at or below the threshold reads "Watch S1:E1" here, not "Explore
                // Series". Progress above 0.05 still wins, so 0.5 gives "Resume".
                val label = if (item.progressPercent > 0.05f) {
                    "Resume"
                } else {
                    if (item.isSeries) {
                        "Watch S1:E1"
                    } else {
                        "Play Movie"
                    }
                }
                // The label style is labelLarge, read by consuming the local Material theme from
                // this composer.
                TextKt.Text_Nvy7gAk(label, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false,
                    0, 0, composer.consume(MaterialThemeKt._localMaterialTheme).typography.labelLarge,
                    composer, 1572864, 0, 131006)
                Unit
            }
        }
    }
}
