/*
 * Renders a track summary: a padded column whose first child is a bold heading from a string
 * resource and whose second child is a full-width row of per-kind counters. Both the column and
 * the row are emitted by hand as reusable layout nodes, each following the same start,
 * create-or-reuse, set-properties, children, end sequence. Each counter is delegated to the
 * activity's TrackSummaryItem_Bx497Mc and appears only when its count is positive. The two closing
 * end calls must match the two opened nodes in reverse order.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package com.torrivex.app.ui.mediainfo

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.`copy_p1EtxEg$default`
import androidx.compose.ui.text.font.FontWeight

import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.icons.Icons

import kotlin.Unit
import kotlin.jvm.functions.Function3

/**
 * Holds the five counts and the MediaInfoActivity that draws each counter. The fields are
 * read-only, so new counts need a new instance.
 */
class TrackSummaryColumnContent(val videoCount: Int, val activity: MediaInfoActivity, val audioCount: Int, val subtitleCount: Int, val imageCount: Int, val chapterCount: Int) : Function3<ColumnScopeInstance, GapComposer, Int, Unit> {
    override fun invoke(ColumnScopeWrapper: ColumnScopeInstance, gapComposer: GapComposer, i: Int) {
        // With i = 16, (i and 17) equals 16, so the second argument is false and skipToGroupEnd
        // may run instead of rebuilding the column.
        if (gapComposer.shouldExecute(i and 1, (i and 17) != 16)) {
            val companion = Modifier.Companion
            // Column: 16dp padding, 16dp spacing between children
            val modifierPadding = OffsetKt.padding_3ABfNKs(companion, 16.0f)
            // Children are spaced 16dp apart and aligned to the start edge, while the padding
            // modifier is materialized separately and set on the node after reconcile_impl.
            val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.SpacedAligned(16.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)), Alignment.Companion.Start, gapComposer, 6)
            val compositeKeyHash = gapComposer.compositeKeyHashCode.hashCode()
            val compositionLocalMap = gapComposer.currentCompositionLocalScope()
            val materializedModifier = ZIndexModifierKt.materializeModifier(gapComposer, modifierPadding)
            gapComposer.startReusableNode()
            val inserting = gapComposer.inserting
            // This constructor, like the setter objects fetched below, is reused when the row node
            // is created, so both nodes are built the same way.
            val nodeConstructor = LayoutNode.Constructor
            if (inserting) {
                gapComposer.createNode(nodeConstructor)
            } else {
                gapComposer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
            Updater.set_impl(gapComposer, columnMeasurePolicy, setMeasurePolicy)
            val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
            Updater.set_impl(gapComposer, compositionLocalMap, setResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            Updater.set_impl(gapComposer, compositeKeyHash, setCompositeKeyHash)
            Updater.reconcile_impl(gapComposer)
            val setModifier = ComposeUiNode.Companion.SetModifier
            Updater.set_impl(gapComposer, materializedModifier, setModifier)

            // The heading text comes from a string resource, while the counter labels further down
            // are fixed literals passed straight to TrackSummaryItem_Bx497Mc.
            val title = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_media_tracks_summary, gapComposer)
            // Copies the theme's titleMedium style with FontWeight.Bold, so the heading still
            // follows the theme typography.
            val titleStyle = TextStyle.`copy_p1EtxEg$default`(MaterialTheme.getTypography(gapComposer).titleMedium, 0L, 0L, FontWeight.Bold, null, null, 0L, 0L, null, null, 0L, null, 16777211)
            TextKt.Text_Nvy7gAk(title, null, MaterialTheme.getColorScheme(gapComposer).primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, gapComposer, 0, 0, 131066)

            // Row of track counters, spaced around the full width
            val modifierFillMaxWidth = SizeKt.fillMaxWidth(companion, 1.0f)
            // SpaceAround gives each visible counter equal space on both sides, so when some
            // counts are zero the remaining items spread across the whole width.
            val rowMeasurePolicy = RowKt.rowMeasurePolicy(OffsetKt.SpaceAround, Alignment.Companion.Top, gapComposer, 6)
            val rowCompositeKeyHash = gapComposer.compositeKeyHashCode.hashCode()
            val rowCompositionLocalMap = gapComposer.currentCompositionLocalScope()
            val rowMaterializedModifier = ZIndexModifierKt.materializeModifier(gapComposer, modifierFillMaxWidth)
            gapComposer.startReusableNode()
            if (gapComposer.inserting) {
                gapComposer.createNode(nodeConstructor)
            } else {
                gapComposer.useNode()
            }
            Updater.set_impl(gapComposer, rowMeasurePolicy, setMeasurePolicy)
            Updater.set_impl(gapComposer, rowCompositionLocalMap, setResolvedCompositionLocals)
            Updater.set_impl(gapComposer, rowCompositeKeyHash, setCompositeKeyHash)
            Updater.reconcile_impl(gapComposer)
            Updater.set_impl(gapComposer, rowMaterializedModifier, setModifier)

            // Each counter sits in its own replace group with a distinct key. The zero or negative
            // case still opens and closes an empty group. For example, videoCount = 0 takes the
            // empty group, and the video item's group is replaced by it on recomposition.
            if (this.videoCount > 0) {
                gapComposer.startReplaceGroup(-514884681)
                this.activity.TrackSummaryItem_Bx497Mc(this.videoCount, "Video", Icons.Shared.Videocam, MaterialTheme.getColorScheme(gapComposer).primary, gapComposer, 48)
                gapComposer.end(false)
            } else {
                gapComposer.startReplaceGroup(-514753985)
                gapComposer.end(false)
            }
            if (this.audioCount > 0) {
                gapComposer.startReplaceGroup(-514714987)
                this.activity.TrackSummaryItem_Bx497Mc(this.audioCount, "Audio", Icons.Shared.VolumeUp, MaterialTheme.getColorScheme(gapComposer).secondary, gapComposer, 48)
                gapComposer.end(false)
            } else {
                gapComposer.startReplaceGroup(-514582369)
                gapComposer.end(false)
            }
            if (this.subtitleCount > 0) {
                gapComposer.startReplaceGroup(-514537388)
                this.activity.TrackSummaryItem_Bx497Mc(this.subtitleCount, "Subtitle", Icons.Shared.Subtitles, MaterialTheme.getColorScheme(gapComposer).tertiary, gapComposer, 48)
                gapComposer.end(false)
            } else {
                gapComposer.startReplaceGroup(-514311553)
                gapComposer.end(false)
            }
            // Image counts use the secondary color, the same one as audio, so these two counters
            // differ only by label and icon.
            if (this.imageCount > 0) {
                gapComposer.startReplaceGroup(-514272586)
                this.activity.TrackSummaryItem_Bx497Mc(this.imageCount, "Image", Icons.Shared.Palette, MaterialTheme.getColorScheme(gapComposer).secondary, gapComposer, 48)
                gapComposer.end(false)
            } else {
                gapComposer.startReplaceGroup(-514140929)
                gapComposer.end(false)
            }
            if (this.chapterCount > 0) {
                gapComposer.startReplaceGroup(-514100350)
                // Chapters use a fixed color built with ColorKt.Color instead of a theme color,
                // and pass a different final flags value from the other four calls.
                this.activity.TrackSummaryItem_Bx497Mc(this.chapterCount, "Chapters", Icons.Shared.ViewList, ColorKt.Color(4294947584L), gapComposer, 3120)
                gapComposer.end(false)
            } else {
                gapComposer.startReplaceGroup(-513980225)
                gapComposer.end(false)
            }
            // The first end closes the row node and the second closes the column node; dropping
            // either would leave the composer's node stack unbalanced.
            gapComposer.end(true)
            gapComposer.end(true)
        } else {
            gapComposer.skipToGroupEnd()
        }
    }
}
