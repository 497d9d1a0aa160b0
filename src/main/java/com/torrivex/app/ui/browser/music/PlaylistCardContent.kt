/*
 * Draws one playlist either as a grid card or as a list row, and both forms read the same five
 * fields. The three-argument invoke runs in a column scope and stacks an artwork box over a column
 * holding the name and song count. The two-argument invoke uses the art size set by the secondary
 * constructor and lays art, name and count out in one row. Every layout node is emitted by hand in
 * one fixed order: start a reusable node, create or reuse it, set its properties, emit children,
 * then end it. A selection flag covers the art with a tinted box and a check icon.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.torrivex.app.ui.browser.music

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.`copy_wmQWz5c$default`
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.`copy_p1EtxEg$default`
import androidx.compose.ui.text.font.FontWeight

import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.ui.icons.Icons

import kotlin.uuid.UuidKt

/**
 * The field roles depend on the form. The card form passes selected to PlaylistArtCollage and
 * shows the check overlay when selectedOverlay is true. The row form reads the same two fields
 * under the names showArt and selected.
 */
class PlaylistCardContent(
    val list: List<*>,
    val selected: Boolean,
    val selectedOverlay: Boolean,
    val entity: PlaylistEntity,
    val songCount: Int
) : Function3<ColumnScopeInstance, GapComposer, Int, Unit>, Function2<GapComposer?, Int?, Unit> {

    override fun invoke(
        scope: ColumnScopeInstance,
        composer: GapComposer,
        changed: Int
    ) {
        // The composer gets the low changed bit and a flag for whether bits 0x11 differ from 16,
        // and it decides whether the body must run. For example, changed = 16 passes false as the
        // second argument and changed = 17 passes true.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val companion = Modifier.Companion

            // Outer column holding the artwork box and the text column
            val columnModifier = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 8.0f)
            val top = OffsetKt.Top
            val start = Alignment.Start
            // Top arrangement and Start alignment stack the children downward, left-aligned,
            // inside a full-width column with 8dp padding on every side.
            val columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
            // The composite key hash is read before the node starts, so it identifies this
            // position in the composition. It is stored on the node below.
            val columnHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalScope()
            val columnMaterialized = ZIndexModifierKt.materializeModifier(composer, columnModifier)
            // A reusable node must be closed with end(true). On first composition the branch
            // creates a new LayoutNode, and on recomposition it reuses the existing one.
            composer.startReusableNode()
            val inserting = composer.inserting
            val constructor = LayoutNode.Constructor
            if (inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Measure policy, locals and key hash are set before reconcile_impl, and the modifier
            // is set after it. The same five updater steps repeat in this order for every node in
            // both forms, so a new node should copy them as a block.
            Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater.set_impl(composer, columnLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater.set_impl(composer, columnHash, setKeyHash)
            Updater.reconcile_impl(composer)
            val setModifier = ComposeUiNode.SetModifier
            Updater.set_impl(composer, columnMaterialized, setModifier)

            // Artwork box
            val boxModifier = SizeKt.fillMaxWidth(companion, 1.0f)
            // The artwork box stacks its children from the top-start corner, so the overlay
            // emitted after the collage is drawn on top of it.
            val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val boxHash = composer.compositeKeyHashCode.hashCode()
            val boxLocals = composer.currentCompositionLocalScope()
            val boxMaterialized = ZIndexModifierKt.materializeModifier(composer, boxModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
            Updater.set_impl(composer, boxLocals, setLocals)
            Updater.set_impl(composer, boxHash, setKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, boxMaterialized, setModifier)

            // The collage fills the box's width and receives the playlist list and the selected
            // field, with 384 as its changed flags.
            PlaylistArtCollage(list, selected, SizeKt.fillMaxWidth(companion, 1.0f), composer, 384)

            if (selectedOverlay) {
                // The overlay and no-overlay branches use different replace-group keys, so the
                // composer can tell them apart when selection toggles.
                composer.startReplaceGroup(986560469)
                // The overlay fills the whole box and is painted with the theme's primary color at
                // 45% alpha on a rectangle, which leaves the art visible underneath.
                val overlayModifier = ImageKt.background_bw27NRU(
                    SizeKt.FillWholeMaxSize,
                    Color.`copy_wmQWz5c$default`(
                        0.45f,
                        (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary
                    ),
                    ColorKt.RectangleShape
                )
                // Center alignment puts the 36dp white check icon, described as "Selected", in the
                // middle of the tinted area.
                val overlayPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val overlayHash = composer.compositeKeyHashCode.hashCode()
                val overlayLocals = composer.currentCompositionLocalScope()
                val overlayMaterialized = ZIndexModifierKt.materializeModifier(composer, overlayModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, overlayPolicy, setMeasurePolicy)
                Updater.set_impl(composer, overlayLocals, setLocals)
                Updater.set_impl(composer, overlayHash, setKeyHash)
                Updater.reconcile_impl(composer)
                Updater.set_impl(composer, overlayMaterialized, setModifier)
                UuidKt.Icon_ww6aTOc(
                    Icons.Shared.CheckCircle,
                    "Selected",
                    SizeKt.size_3ABfNKs(companion, 36.0f),
                    Color.White,
                    composer,
                    3504,
                    0
                )
                // end(true) closes the overlay node, and end(false) closes the replace group it
                // was opened in.
                composer.end(true)
                composer.end(false)
            } else {
                // The unselected branch opens and closes its group with no nodes in it, so the
                // group structure stays balanced.
                composer.startReplaceGroup(987032320)
                composer.end(false)
            }

            // Closes the artwork box, and the 6dp spacer then separates the art from the text
            // column.
            composer.end(true)
            SpacerKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 6.0f))

            // Text column with the playlist name and song count
            val textModifier = SizeKt.fillMaxWidth(companion, 1.0f)
            // The text column is full width and aligned top and start, so the name and count sit
            // left-aligned under the art.
            val textPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
            val textHash = composer.compositeKeyHashCode.hashCode()
            val textLocals = composer.currentCompositionLocalScope()
            val textMaterialized = ZIndexModifierKt.materializeModifier(composer, textModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, textPolicy, setMeasurePolicy)
            Updater.set_impl(composer, textLocals, setLocals)
            Updater.set_impl(composer, textHash, setKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, textMaterialized, setModifier)

            val name = entity.name
            val local = MaterialThemeKt._localMaterialTheme
            // The title style is the theme's titleMedium with its font weight replaced by
            // SemiBold.
            val titleStyle = TextStyle.`copy_p1EtxEg$default`(
                (composer.consume(local) as MaterialTheme.Values).typography.titleMedium,
                0L, 0L, FontWeight.SemiBold, null, null, 0L, 0L, null, null, 0L, null, 16777211
            )
            // The name is drawn in the onSurface color with the SemiBold title style.
            TextKt.Text_Nvy7gAk(
                name, null, (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurface, 0L,
                null, null, null, 0L, null, null, 0L, 2, false, 1, 0, titleStyle, composer, 0, 24960, 110586
            )

            val count = songCount
            // Only a count of exactly 1 gets the singular: 1 gives "1 song", 0 gives "0 songs" and
            // 12 gives "12 songs".
            val songsLabel = if (count == 1) "1 song" else "$count songs"
            val bodySmall = (composer.consume(local) as MaterialTheme.Values).typography.bodySmall
            // The count line uses bodySmall in onSurfaceVariant, so it reads as secondary to the
            // name.
            TextKt.Text_Nvy7gAk(
                songsLabel, null, (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066
            )
            // The first end(true) closes the text column and the second closes the outer column,
            // which matches the two nodes still open.
            composer.end(true)
            composer.end(true)
        } else {
            // When the composer skips, the nodes from the last composition are kept untouched.
            composer.skipToGroupEnd()
        }
    }

    /** The art box's size in dp; the list-row form ([invoke] with the composer only) lays the card out as a row. */
    private var size = 0f

    /** The list-row form: art box of [size], the name, then the song count at the end of the row. */
    constructor(size: Float, count: Int, tracks: List<*>, showArt: Boolean, selected: Boolean, playlist: PlaylistEntity) : this(tracks, showArt, selected, playlist, count) {
        // The card form never reads size, so it stays 0 when the primary constructor is used.
        this.size = size
    }

    /**
     * The row form builds a full-width row from the art box, a 14dp gap, a weighted name column,
     * an 8dp gap and the song count.
     */
    override fun invoke(
        generator: GapComposer?,
        changed: Int?
    ) {
        // The nullable parameters are cast to non-null types, so a null composer or changed value
        // makes the cast throw before anything is emitted.
        generator as GapComposer
        changed as Int
        // The row form's own names for the fields it shares with the card form.
        val tracks = list
        // The field named selected feeds the collage as showArt here, while selectedOverlay,
        // renamed selected, decides whether the check overlay is shown.
        val showArt = selected
        val selected = selectedOverlay
        val playlist = entity
        val count = songCount
        // Only the two low bits of changed are tested here. For example, changed = 2 passes false,
        // while 3 passes true, and the composer then runs or skips the body.
        if (generator.shouldExecute(
                changed and 1,
                changed and 3 != 2
            )
        ) {
            val companion = Modifier.Companion

            // Row holding the whole card
            val rowModifier = OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(companion, 1.0f), 16.0f, 6.0f)
            // Start arrangement with vertical centering keeps art, name and count on one line. The
            // row is padded 16dp horizontally and 6dp vertically.
            val rowPolicy = RowKt.rowMeasurePolicy(
                OffsetKt.Start_2,
                Alignment.CenterVertically,
                generator,
                48
            )
            // The composite key hash is a Long and is folded to an Int before it is stored on the
            // node.
            val rowHash = java.lang.Long.hashCode(generator.compositeKeyHashCode)
            val rowLocals = generator.currentCompositionLocalScope()
            val rowMaterialized = ZIndexModifierKt.materializeModifier(generator, rowModifier)
            generator.startReusableNode()
            val inserting = generator.inserting
            val constructor = LayoutNode.Constructor
            if (inserting) {
                generator.createNode(constructor)
            } else {
                generator.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater.set_impl(generator, rowPolicy, setMeasurePolicy)
            val setCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater.set_impl(generator, rowLocals, setCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater.set_impl(generator, rowHash, setCompositeKeyHash)
            Updater.reconcile_impl(generator)
            val setModifier = ComposeUiNode.SetModifier
            Updater.set_impl(generator, rowMaterialized, setModifier)

            // Box with the art collage
            val artModifier = SizeKt.size_3ABfNKs(companion, size)
            // The art box takes the fixed size given to the secondary constructor, and its
            // children stack from the top-start corner.
            val artPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val artHash = java.lang.Long.hashCode(generator.compositeKeyHashCode)
            val artLocals = generator.currentCompositionLocalScope()
            val artMaterialized = ZIndexModifierKt.materializeModifier(generator, artModifier)
            generator.startReusableNode()
            if (generator.inserting) {
                generator.createNode(constructor)
            } else {
                generator.useNode()
            }
            Updater.set_impl(generator, artPolicy, setMeasurePolicy)
            Updater.set_impl(generator, artLocals, setCompositionLocals)
            Updater.set_impl(generator, artHash, setCompositeKeyHash)
            Updater.reconcile_impl(generator)
            Updater.set_impl(generator, artMaterialized, setModifier)
            // The collage and the overlay share the same fill-max-size modifier, so the tint
            // covers exactly the art box.
            val fillMaxSize = SizeKt.FillWholeMaxSize
            PlaylistArtCollage(tracks, showArt, fillMaxSize, generator, 384)
            if (selected) {
                // The two branches use different replace-group keys from each other and from the
                // card form, so a selection change swaps the overlay group.
                generator.startReplaceGroup(1335752873)
                // Tinted overlay with a check mark
                val overlayModifier = ImageKt.background_bw27NRU(
                    fillMaxSize,
                    Color.`copy_wmQWz5c$default`(
                        0.45f,
                        (generator.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values)
                            .colorScheme.primary
                    ),
                    ColorKt.RectangleShape
                )
                val overlayPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val overlayHash = java.lang.Long.hashCode(generator.compositeKeyHashCode)
                val overlayLocals = generator.currentCompositionLocalScope()
                val overlayMaterialized = ZIndexModifierKt.materializeModifier(generator, overlayModifier)
                generator.startReusableNode()
                if (generator.inserting) {
                    generator.createNode(constructor)
                } else {
                    generator.useNode()
                }
                Updater.set_impl(generator, overlayPolicy, setMeasurePolicy)
                Updater.set_impl(generator, overlayLocals, setCompositionLocals)
                Updater.set_impl(generator, overlayHash, setCompositeKeyHash)
                Updater.reconcile_impl(generator)
                Updater.set_impl(generator, overlayMaterialized, setModifier)
                val checkIcon = Icons.Shared.CheckCircle
                // The row's check icon is 24dp, against 36dp in the card form.
                UuidKt.Icon_ww6aTOc(
                    checkIcon,
                    "Selected",
                    SizeKt.size_3ABfNKs(companion, 24.0f),
                    Color.White,
                    generator,
                    3504,
                    0
                )
                // Closes the overlay node and then its replace group, while the else branch leaves
                // an empty group.
                generator.end(true)
                generator.end(false)
            } else {
                generator.startReplaceGroup(1336224724)
                generator.end(false)
            }
            // Closes the art box before the 14dp spacer.
            generator.end(true)
            OffsetKt.Spacer(generator, SizeKt.width_3ABfNKs(companion, 14.0f))

            // Column with the playlist name
            val columnModifier = LayoutWeightElement(1.0f, true)
            // Weight 1 with fill set to true makes this column take the width left over after the
            // art, the spacers and the count, which pushes the count to the row's end.
            val columnPolicy = ColumnKt.columnMeasurePolicy(
                OffsetKt.Top,
                Alignment.Start,
                generator,
                0
            )
            val columnHash = java.lang.Long.hashCode(generator.compositeKeyHashCode)
            val columnLocals = generator.currentCompositionLocalScope()
            val columnMaterialized = ZIndexModifierKt.materializeModifier(generator, columnModifier)
            generator.startReusableNode()
            if (generator.inserting) {
                generator.createNode(constructor)
            } else {
                generator.useNode()
            }
            Updater.set_impl(generator, columnPolicy, setMeasurePolicy)
            Updater.set_impl(generator, columnLocals, setCompositionLocals)
            Updater.set_impl(generator, columnHash, setCompositeKeyHash)
            Updater.reconcile_impl(generator)
            Updater.set_impl(generator, columnMaterialized, setModifier)
            val theme = MaterialThemeKt._localMaterialTheme
            val titleStyle = TextStyle.`copy_p1EtxEg$default`(
                (generator.consume(theme) as MaterialTheme.Values).typography.titleMedium,
                0L, 0L, FontWeight.Medium, null, null, 0L, 0L, null, null, 0L, null, 16777211
            )
            // The name uses titleMedium with Medium weight in the onSurface color, a lighter
            // weight than the card form's SemiBold.
            TextKt.Text_Nvy7gAk(
                playlist.name,
                null,
                (generator.consume(theme) as MaterialTheme.Values).colorScheme.onSurface,
                0L, null, null, null, 0L, null, null, 0L,
                2,
                false,
                1,
                0,
                titleStyle,
                generator,
                0,
                24960,
                110586
            )
            // Closes the name column, and the 8dp spacer then separates it from the count.
            generator.end(true)
            OffsetKt.Spacer(generator, SizeKt.width_3ABfNKs(companion, 8.0f))

            // Song count
            val songCount = when (count) {
                1 -> "1 song"
                else -> "$count songs"
            }
            val labelMedium = (generator.consume(theme) as MaterialTheme.Values).typography.labelMedium
            // The count uses labelMedium in the primary color, unlike the card form's muted
            // bodySmall.
            TextKt.Text_Nvy7gAk(
                songCount,
                null,
                (generator.consume(theme) as MaterialTheme.Values).colorScheme.primary,
                0L, null, null, null, 0L, null, null, 0L,
                0,
                false,
                0,
                0,
                labelMedium,
                generator,
                0,
                0,
                131066
            )
            // Closes the row node, which is the last node still open.
            generator.end(true)
        } else {
            generator.skipToGroupEnd()
        }
    }
}
