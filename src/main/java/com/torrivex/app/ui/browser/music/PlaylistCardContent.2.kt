package com.torrivex.app.ui.browser.music

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.`Icons$Shared`

import kotlin.uuid.UuidKt

/**
 * Content of a playlist card: a row with the art collage (and a selection overlay),
 * the playlist name and the song count.
 */
class PlaylistCardContent(
    private val size: Float,
    private val count: Int,
    private val tracks: List<*>,
    private val showArt: Boolean,
    private val selected: Boolean,
    private val playlist: PlaylistEntity,
) : Function2<GapComposer?, Int?, Unit> {
    override fun invoke(
        generator: GapComposer?,
        changed: Int?
    ) {
        // Both casts throw if the caller passes null; the nullable signature only satisfies
        // Function2.
        generator as GapComposer
        changed as Int
        // The body runs unless the low two bits of changed are exactly 2. Otherwise skipToGroupEnd
        // keeps the previous output, so every start below must stay inside this branch.
        if (generator.shouldExecute(
                changed and 1,
                changed and 3 != 2
            )
        ) {
            val companion = `Modifier$Companion`.`$$INSTANCE`

            // Row holding the whole card
            val rowModifier = OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(companion, 1.0f), 16.0f, 6.0f)
            val rowPolicy = RowKt.rowMeasurePolicy(
                OffsetKt.Start_2,
                `Alignment$Companion`.CenterVertically,
                generator,
                48
            )
            // Folds the 64-bit composite key into the Int that SetCompositeKeyHash stores.
            val rowHash = java.lang.Long.hashCode(generator.compositeKeyHashCode)
            val rowLocals = generator.currentCompositionLocalScope()
            val rowMaterialized = ZIndexModifierKt.materializeModifier(generator, rowModifier)
            // Each startReusableNode is matched by a later end(true). The row closes at the final
            // end(true), so nesting order must be kept.
            generator.startReusableNode()
            val inserting = generator.inserting
            val constructor = LayoutNode.Constructor
            // A new node is created only while inserting. On recomposition the existing node is
            // reused.
            if (inserting) {
                generator.createNode(constructor)
            } else {
                generator.useNode()
            }
            val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
            Updater.set_impl(generator, rowPolicy, setMeasurePolicy)
            val setCompositionLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
            Updater.set_impl(generator, rowLocals, setCompositionLocals)
            val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
            Updater.set_impl(generator, rowHash, setCompositeKeyHash)
            // reconcile_impl runs after policy, locals and key hash are set and before the
            // modifier. The art, overlay and column nodes repeat this same order.
            Updater.reconcile_impl(generator)
            val setModifier = `ComposeUiNode$Companion`.SetModifier
            Updater.set_impl(generator, rowMaterialized, setModifier)

            // Box with the art collage
            val artModifier = SizeKt.size_3ABfNKs(companion, size)
            val artPolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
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
            val fillMaxSize = SizeKt.FillWholeMaxSize
            // The collage gets FillWholeMaxSize, so it fills the size square.
            MusicLibraryContentKt.PlaylistArtCollage(tracks, showArt, fillMaxSize, generator, 384)
            // Both branches open a replace group with a different key and close it with
            // end(false). Toggling selected then swaps the overlay in or out without shifting
            // later groups.
            if (selected) {
                generator.startReplaceGroup(1335752873)
                // Tinted overlay with a check mark
                val overlayModifier = ImageKt.background_bw27NRU(
                    fillMaxSize,
                    Color.`copy_wmQWz5c$default`(
                        0.45f,
                        (generator.consume(MaterialThemeKt._localMaterialTheme) as `MaterialTheme$Values`)
                            .colorScheme.primary
                    ),
                    ColorKt.RectangleShape
                )
                val overlayPolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.Center, false)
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
                val checkIcon = `Icons$Shared`.`CheckCircle$delegate`.value as AppIcon
                UuidKt.Icon_ww6aTOc(
                    checkIcon,
                    "Selected",
                    SizeKt.size_3ABfNKs(companion, 24.0f),
                    Color.White,
                    generator,
                    3504,
                    0
                )
                // This closes the overlay node, and the next end(false) closes the replace group.
                generator.end(true)
                generator.end(false)
            } else {
                generator.startReplaceGroup(1336224724)
                generator.end(false)
            }
            // This closes the art box.
            generator.end(true)
            OffsetKt.Spacer(generator, SizeKt.width_3ABfNKs(companion, 14.0f))

            // Column with the playlist name
            val columnModifier = LayoutWeightElement(1.0f, true)
            val columnPolicy = ColumnKt.columnMeasurePolicy(
                OffsetKt.Top,
                `Alignment$Companion`.Start,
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
                (generator.consume(theme) as `MaterialTheme$Values`).typography.titleMedium,
                0L, 0L, FontWeight.Medium, null, null, 0L, 0L, null, null, 0L, null, 16777211
            )
            // softWrap is false, so a long name stays on one line instead of growing the card.
            TextKt.Text_Nvy7gAk(
                playlist.name,
                null,
                (generator.consume(theme) as `MaterialTheme$Values`).colorScheme.onSurface,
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
            // This closes the title column.
            generator.end(true)
            OffsetKt.Spacer(generator, SizeKt.width_3ABfNKs(companion, 8.0f))

            // Song count
            val songCount = when (count) {
                1 -> "1 song"
                else -> "$count songs"
            }
            val labelMedium = (generator.consume(theme) as `MaterialTheme$Values`).typography.labelMedium
            TextKt.Text_Nvy7gAk(
                songCount,
                null,
                (generator.consume(theme) as `MaterialTheme$Values`).colorScheme.primary,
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
            // This closes the row started above.
            generator.end(true)
        } else {
            generator.skipToGroupEnd()
        }
    }
}
