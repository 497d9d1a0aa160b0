/*
 * Draws one song tile for a column: a square artwork box with an optional overlay, a 6dp spacer,
 * then a text column with the title, artist and formatted duration. MusicSongRow is itself the
 * content function, invoked with a ColumnScope, the composer and change flags. It builds each
 * layout node by hand. For each node it reads a measure policy, key hash, composition locals and
 * materialized modifier, starts a reusable node, creates it or reuses it, and then applies the
 * setters. Every start call must meet a matching end call in reverse order, so moving or dropping
 * one would unbalance the composer's group stack.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.browser.music

import android.text.format.DateUtils

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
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
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.`copy_wmQWz5c$default`
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.`copy_p1EtxEg$default`
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.controls.components.TvFocusKt
import com.torrivex.app.ui.theme.AppShapeScale

import kotlin.jvm.functions.Function3
import kotlin.uuid.UuidKt

/**
 * The three constructor values are the only inputs. isSelected and isCurrent pick the overlay and
 * the text colours, and song supplies the artwork, the text and the duration.
 */
internal class MusicSongRow(
    private val song: MusicSong,
    private val isSelected: Boolean,
    private val isCurrent: Boolean,
) : Function3<ColumnScope, GapComposer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: GapComposer,
        changed: Int,
    ) {
        // When shouldExecute reports nothing to redo, the else branch at the end skips the whole
        // group and the previously built tree stays as it was.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val companion = Modifier.Companion

            // Outer column holding the artwork and the text block
            val columnModifier = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 8.0f)
            val top = OffsetKt.Top
            val start = Alignment.Start
            // A Top arrangement with Start alignment stacks the artwork box, the spacer and the
            // text column downward, each aligned to the start edge.
            val columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
            // The key hash and locals are read before startReusableNode, so they describe this
            // position in the enclosing composition, not the new node.
            val columnHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalScope()
            val columnMaterialized = ZIndexModifierKt.materializeModifier(composer, columnModifier)
            // This pairs with the final end(true), which closes the outer column after the text
            // column has been closed.
            composer.startReusableNode()
            val inserting = composer.inserting
            val constructor = LayoutNode.Constructor
            // On first composition, or when this position is new, a fresh LayoutNode is created;
            // otherwise the existing node is reused and only the setters below update it.
            if (inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // The setters run after the node is created or reused so that they apply to it. The
            // modifier is set last, after reconcile_impl.
            Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater.set_impl(composer, columnLocals, setLocals)
            val columnHashValue: Int = columnHash
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater.set_impl(composer, columnHashValue, setKeyHash)
            Updater.reconcile_impl(composer)
            val setModifier = ComposeUiNode.SetModifier
            Updater.set_impl(composer, columnMaterialized, setModifier)

            // Square artwork box with the overlay on top
            val clippedArt = BlurKt.clip(
                OffsetKt.aspectRatio(SizeKt.fillMaxWidth(companion, 1.0f), 1.0f, false),
                AppShapeScale.medium,
            )
            val surfaceVariant = MaterialTheme.getColorScheme(composer).surfaceVariant
            val rectangleShape = ColorKt.RectangleShape
            // The surfaceVariant background fills the clipped square behind the artwork image.
            val artModifier = ImageKt.background_bw27NRU(clippedArt, surfaceVariant, rectangleShape)
            val center = Alignment.Center
            // The Center box policy centres every child, which is what puts the check mark or the
            // visualizer in the middle of the artwork.
            val artPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false)
            val artHash = composer.compositeKeyHashCode.hashCode()
            val artLocals = composer.currentCompositionLocalScope()
            val artMaterialized = ZIndexModifierKt.materializeModifier(composer, artModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, artPolicy, setMeasurePolicy)
            Updater.set_impl(composer, artLocals, setLocals)
            Updater.set_impl(composer, artHash, setKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, artMaterialized, setModifier)
            val fillMaxSize = SizeKt.FillWholeMaxSize
            // The artwork fills the whole box. Both overlays are emitted after it in the same box,
            // so they draw on top of it.
            LocalAlbumArtImage(song.albumArtUri, null, fillMaxSize, composer, 432)
            // isSelected is tested first, so a song that is both selected and current shows the
            // check mark, not the visualizer.
            if (isSelected) {
                // Selection overlay with a check mark
                composer.startReplaceGroup(941221714)
                val overlayModifier = ImageKt.background_bw27NRU(
                    fillMaxSize,
                    Color.`copy_wmQWz5c$default`(0.45f, MaterialTheme.getColorScheme(composer).primary),
                    rectangleShape,
                )
                val overlayPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false)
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
                val checkIcon: AppIcon = Icons.Shared.CheckCircle
                val white = Color.White
                UuidKt.Icon_ww6aTOc(checkIcon, "Selected", SizeKt.size_3ABfNKs(companion, 36.0f), white, composer, 3504, 0)
                // end(true) closes the overlay node, and end(false) then closes the replace group
                // opened for this branch.
                composer.end(true)
                composer.end(false)
            } else if (isCurrent) {
                // Now-playing overlay; the visualizer animates only while not paused
                composer.startReplaceGroup(941705903)
                // Only this branch reads the session's pause flag, so tiles that are not current
                // do not collect playback state.
                val pauseFlow = PlaybackSession.propBoolean["pause"]
                // collectAsState recomposes this group when the flow emits. isPlaying is true
                // unless the value is exactly true, so a false or null value both count as
                // playing.
                val isPlaying = Updater.collectAsState(pauseFlow, pauseFlow.value, composer, 0, 0).value != true
                val overlayModifier = ImageKt.background_bw27NRU(
                    fillMaxSize,
                    Color.`copy_wmQWz5c$default`(0.55f, MaterialTheme.getColorScheme(composer).primary),
                    rectangleShape,
                )
                val overlayPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false)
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
                val white = Color.White
                // The visualizer gets a fixed 28 by 24 box in white, and isPlaying decides whether
                // it animates.
                TvFocusKt.MiniAudioVisualizer_YDg2F_k(
                    isPlaying,
                    SizeKt.size_VpY3zN4(companion, 28.0f, 24.0f),
                    white,
                    4,
                    0.0f,
                    0.0f,
                    composer,
                    3504,
                    48,
                )
                composer.end(true)
                composer.end(false)
            } else {
                // The empty replace group keeps the group structure the same shape in all three
                // branches.
                composer.startReplaceGroup(942276737)
                composer.end(false)
            }
            // This closes the artwork box node that the startReusableNode for the box opened.
            composer.end(true)
            // A 6dp spacer separates the artwork from the text column.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, 6.0f), composer, 6)

            // Title, artist and duration
            val textModifier = SizeKt.fillMaxWidth(companion, 1.0f)
            // The text column is a second column node nested in the outer one, using the same
            // top/start arrangement.
            val textPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 48)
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
            val title = song.title
            // The title is one step heavier, ExtraBold instead of Bold, for the current song. The
            // other copy arguments keep the bodyLarge values.
            val titleStyle = TextStyle.`copy_p1EtxEg$default`(
                MaterialTheme.getTypography(composer).bodyLarge,
                0L,
                0L,
                if (isCurrent) FontWeight.ExtraBold else FontWeight.Bold,
                null,
                null,
                0L,
                0L,
                null,
                null,
                0L,
                null,
                16777211,
            )
            val titleColor: Color
            // The colour read sits inside a replace group whose key depends on the branch, and the
            // end(false) after the if closes whichever group was opened.
            if (isCurrent) {
                composer.startReplaceGroup(-1499588680)
                titleColor = MaterialTheme.getColorScheme(composer).primary
            } else {
                composer.startReplaceGroup(-1499587430)
                titleColor = MaterialTheme.getColorScheme(composer).onSurface
            }
            composer.end(false)
            TextKt.Text_Nvy7gAk(
                title,
                SizeKt.fillMaxWidth(companion, 1.0f),
                titleColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlign(5),
                0L,
                2,
                false,
                1,
                0,
                titleStyle,
                composer,
                48,
                24960,
                109560,
            )
            // The artist line uses bodySmall unchanged. Only its colour depends on isCurrent.
            val artist = song.artist
            val bodySmall = MaterialTheme.getTypography(composer).bodySmall
            val artistColor: Color
            if (isCurrent) {
                composer.startReplaceGroup(-1499576605)
                // For the current song the artist takes primary at 0.8 alpha, which stays visibly
                // related to the primary title colour.
                artistColor = Color.`copy_wmQWz5c$default`(0.8f, MaterialTheme.getColorScheme(composer).primary)
            } else {
                composer.startReplaceGroup(-1499575007)
                artistColor = MaterialTheme.getColorScheme(composer).onSurfaceVariant
            }
            composer.end(false)
            TextKt.Text_Nvy7gAk(
                artist,
                SizeKt.fillMaxWidth(companion, 1.0f),
                artistColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlign(5),
                0L,
                2,
                false,
                1,
                0,
                bodySmall,
                composer,
                48,
                24960,
                109560,
            )
            // Integer division truncates the milliseconds to whole seconds, so 185,900 ms becomes
            // 185 s, which formatElapsedTime renders as 03:05. A song of 3,725,000 ms becomes
            // 3,725 s and renders as 1:02:05.
            val duration = DateUtils.formatElapsedTime(song.durationMs / 1000L)
            val labelSmall = MaterialTheme.getTypography(composer).labelSmall
            // The duration always uses primary, whether or not the song is current.
            val durationColor = MaterialTheme.getColorScheme(composer).primary
            TextKt.Text_Nvy7gAk(
                duration,
                SizeKt.fillMaxWidth(companion, 1.0f),
                durationColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlign(5),
                0L,
                0,
                false,
                0,
                0,
                labelSmall,
                composer,
                48,
                0,
                130040,
            )
            // The first end(true) closes the text column node and the second closes the outer
            // column, in reverse order of how they were started.
            composer.end(true)
            composer.end(true)
        } else {
            // Skipping keeps the nodes and state from the last run, so the tile updates only when
            // its inputs or the state it read change.
            composer.skipToGroupEnd()
        }
    }
}
