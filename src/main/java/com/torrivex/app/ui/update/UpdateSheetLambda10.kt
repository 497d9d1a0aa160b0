/*
 * Renders one of five small composables, chosen by constructorId, through a single Function2 that
 * the composer can call with a GapComposer and a changed value. Each constructor fills the same
 * three slots: number, captured and flag. invoke then casts them back to the types its branch
 * expects: a version chip, an album row, an artist row, a chevron animation, or a player button
 * theme wrapper. The album and artist branches emit their layout nodes directly on the composer,
 * and every startReusableNode or startReplaceGroup is paired with a later end call. The other
 * branches forward the stored values to a composable defined elsewhere.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.torrivex.app.ui.update

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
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
import androidx.compose.runtime.internal.ComposableLambdaImpl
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
import com.torrivex.app.ui.browser.music.MusicAlbum
import com.torrivex.app.ui.browser.music.MusicArtist
import com.torrivex.app.ui.browser.music.LocalAlbumArtImage
import com.torrivex.app.ui.browser.music.ArtistAvatarImage_Fy0Xqo0
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.controls.CombiningChevronsAnimation
import com.torrivex.app.ui.player.controls.PlayerButtonTheme
import com.torrivex.app.ui.theme.AppShapeScale
import kotlin.uuid.UuidKt

class UpdateSheetLambda10 : Function2<Any, Any, Any> {
    // Selects which composable this instance renders.
    val constructorId: Int
    /**
     * The meaning depends on the branch. It holds changed flags for ids 0 and 4, the art edge size
     * in dp for id 1, the avatar base size for id 2, and a plain argument passed through for id 3.
     */
    val number: Int
    /**
     * Holds the branch's object: a version string, MusicAlbum, MusicArtist, Modifier or
     * ComposableLambdaImpl. invoke casts it without checking, so an id paired with the wrong kind
     * of value throws ClassCastException.
     */
    val captured: Any?
    val flag: Boolean

    /**
     * Version chip case. The changed flags are kept in number so invoke can hand them back to
     * VersionChip.
     */
    constructor(
        version: String,
        isCurrent: Boolean,
        changed: Int
    ) {
        this.constructorId = 0
        this.captured = version
        this.flag = isCurrent
        this.number = changed
    }

    /**
     * General form where the caller picks the id itself, for example 1 with a MusicAlbum or 2 with
     * a MusicArtist. Nothing here checks that captured matches the id.
     */
    constructor(
        number: Int,
        captured: Any?,
        flag: Boolean,
        constructorId: Int
    ) {
        this.constructorId = constructorId
        this.number = number
        this.captured = captured
        this.flag = flag
    }

    // The trailing flags argument is not kept.
    constructor(
        flag: Boolean,
        number: Int,
        modifier: Modifier,
        changed: Int
    ) {
        this.constructorId = 3
        this.flag = flag
        this.number = number
        this.captured = modifier
    }

    /**
     * Player button theme case. changed is kept in number and has bit 0 set before it is reused in
     * invoke.
     */
    constructor(
        flag: Boolean,
        content: ComposableLambdaImpl,
        changed: Int
    ) {
        this.constructorId = 4
        this.flag = flag
        this.captured = content
        this.number = changed
    }

    /**
     * Always returns Unit. changedArg is read only by the album and artist branches. The six
     * Compose helpers and the Modifier companion read at the top are used only by those two rows.
     */
    override fun invoke(composerArg: Any, changedArg: Any): Any {
        val rectangleShape = ColorKt.RectangleShape
        val setModifier = ComposeUiNode.Companion.SetModifier
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val nodeConstructor = LayoutNode.Constructor
        val companion = Modifier.Companion
        // Ids 0 to 3 have their own branches, and any other value, including 4, falls to the else
        // branch.
        when (constructorId) {
            0 -> {
                val composer = composerArg as GapComposer
                // Sets bit 0 on the stored flags before updateChangedFlags. For example, number 4
                // becomes 5, and number 5 stays 5.
                VersionChip(Updater.updateChangedFlags(1 or number), composer, captured as String, flag)
                return Unit
            }
            1 -> {
                val album = captured as MusicAlbum
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // The body runs only when shouldExecute allows it, given bit 0 of changed and
                // whether the low two bits differ from 2. For changed 2 the second argument is
                // false. On a skip, skipToGroupEnd leaves the previously emitted nodes in place.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // A full-width row padded 12 horizontally and 8 vertically, with children
                    // centered vertically.
                    val rowModifier = OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(companion, 1.0f), 12.0f, 8.0f)
                    val rowPolicy = RowKt.rowMeasurePolicy(
                        OffsetKt.Start_2, Alignment.Companion.CenterVertically, composer, 48
                    )
                    // The measure policy, key hash, locals and materialized modifier are all
                    // computed before the node is started, and every node below repeats this
                    // pattern.
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalScope()
                    val rowMaterialized = ZIndexModifierKt.materializeModifier(composer, rowModifier)
                    composer.startReusableNode()
                    // A LayoutNode is created only while inserting. On recomposition the existing
                    // node is reused, and the setters below update it in place.
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    // The policy, locals and key hash are set first, then reconcile_impl runs, and
                    // the modifier is applied last. Every node in this file keeps that order.
                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, rowLocals, setResolvedCompositionLocals)
                    Updater.set_impl(composer, rowKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, rowMaterialized, setModifier)

                    // Album art
                    val artModifier = ImageKt.background_bw27NRU(
                        BlurKt.clip(SizeKt.size_3ABfNKs(companion, number.toFloat()), AppShapeScale.medium),
                        MaterialTheme.getColorScheme(composer).surfaceVariant,
                        rectangleShape
                    )
                    // The art box is number dp square, clipped to AppShapeScale.medium, with a
                    // surfaceVariant background drawn behind the image. For example, number 56
                    // gives a 56 dp tile.
                    val center = Alignment.Companion.Center
                    val artPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false)
                    val artKeyHash = composer.compositeKeyHashCode.hashCode()
                    val artLocals = composer.currentCompositionLocalScope()
                    val artMaterialized = ZIndexModifierKt.materializeModifier(composer, artModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, artPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, artLocals, setResolvedCompositionLocals)
                    Updater.set_impl(composer, artKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, artMaterialized, setModifier)
                    val fillMaxSize = SizeKt.FillWholeMaxSize
                    // The image fills the whole box, so it takes the box's clipped shape and size.
                    LocalAlbumArtImage(album.albumArtUri, null, fillMaxSize, composer, 432)
                    // Selection overlay
                    if (flag) {
                        // The selected and unselected paths open replace groups with different
                        // keys. That lets the composer add or drop the overlay node when flag
                        // changes, instead of matching it against the wrong slot.
                        composer.startReplaceGroup(1524866862)
                        // The overlay covers the whole tile with primary at alpha 0.45 and centers
                        // a 24 dp white check icon. It relies on the parent box's clip for its
                        // rounded shape.
                        val overlayModifier = ImageKt.background_bw27NRU(
                            fillMaxSize,
                            Color.`copy_wmQWz5c$default`(0.45f, MaterialTheme.getColorScheme(composer).primary),
                            rectangleShape
                        )
                        val overlayPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false)
                        val overlayKeyHash = composer.compositeKeyHashCode.hashCode()
                        val overlayLocals = composer.currentCompositionLocalScope()
                        val overlayMaterialized = ZIndexModifierKt.materializeModifier(composer, overlayModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, overlayPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, overlayLocals, setResolvedCompositionLocals)
                        Updater.set_impl(composer, overlayKeyHash, setCompositeKeyHash)
                        Updater.reconcile_impl(composer)
                        Updater.set_impl(composer, overlayMaterialized, setModifier)
                        UuidKt.Icon_ww6aTOc(
                            Icons.Shared.CheckCircle,
                            "Selected",
                            SizeKt.size_3ABfNKs(companion, 24.0f),
                            Color.White,
                            composer,
                            3504,
                            0
                        )
                        // The first end closes the overlay node and the second closes the replace
                        // group, reversing the order in which they were started.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        // An empty group keeps the group nesting the same on both paths, so the
                        // end call after this if/else always closes the art box.
                        composer.startReplaceGroup(1525311805)
                        composer.end(false)
                    }
                    // Closes the art box node.
                    composer.end(true)

                    // A 14 dp gap between the image and the text column.
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 14.0f))

                    // Weight 1 with fill makes the column take whatever width is left after the
                    // art, the spacer and the song count text, which keeps the count at the row's
                    // trailing edge.
                    val columnModifier = LayoutWeightElement(1.0f, true)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        OffsetKt.Top, Alignment.Companion.Start, composer, 0
                    )
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnMaterialized = ZIndexModifierKt.materializeModifier(composer, columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, columnLocals, setResolvedCompositionLocals)
                    Updater.set_impl(composer, columnKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, columnMaterialized, setModifier)
                    val title = album.title
                    // bodyLarge with only the font weight changed to bold. The other arguments
                    // keep the style's own values.
                    val titleStyle = TextStyle.`copy_p1EtxEg$default`(
                        MaterialTheme.getTypography(composer).bodyLarge,
                        0L, 0L, FontWeight.Bold, null, null, 0L, 0L, null, null, 0L, null, 16777211
                    )
                    // The title and artist lines pass the same extra layout arguments, while the
                    // song count later uses the plain defaults.
                    TextKt.Text_Nvy7gAk(
                        title, null, MaterialTheme.getColorScheme(composer).onSurface, 0L, null,
                        null, null, 0L, null, null, 0L, 2, false, 1, 0, titleStyle, composer, 0, 24960, 110586
                    )
                    val artistName = album.artist
                    val bodySmall = MaterialTheme.getTypography(composer).bodySmall
                    TextKt.Text_Nvy7gAk(
                        artistName, null, MaterialTheme.getColorScheme(composer).onSurfaceVariant, 0L,
                        null, null, null, 0L, null, null, 0L, 2, false, 1, 0, bodySmall, composer, 0, 24960,
                        110586
                    )
                    // Closes the column. The song count is emitted after it, so it becomes the
                    // last child of the row, to the right of the column.
                    composer.end(true)

                    // For example, a songCount of 12 gives "12 songs".
                    val songs = "${album.songCount} songs"
                    val labelMedium = MaterialTheme.getTypography(composer).labelMedium
                    TextKt.Text_Nvy7gAk(
                        songs, null, MaterialTheme.getColorScheme(composer).primary, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, labelMedium, composer, 0, 0, 131066
                    )
                    // Closes the row node, matching the first startReusableNode in this branch.
                    composer.end(true)
                } else {
                    // Skipping leaves the row exactly as last composed, including its overlay
                    // state.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val artist = captured as MusicArtist
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // Same skip rule as the album row.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Same row layout and node-building steps as the album row.
                    val rowModifier = OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(companion, 1.0f), 12.0f, 8.0f)
                    val rowPolicy = RowKt.rowMeasurePolicy(
                        OffsetKt.Start_2, Alignment.Companion.CenterVertically, composer, 48
                    )
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalScope()
                    val rowMaterialized = ZIndexModifierKt.materializeModifier(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, rowLocals, setResolvedCompositionLocals)
                    Updater.set_impl(composer, rowKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, rowMaterialized, setModifier)

                    // Avatar is 1.3 times the given size, at least 48
                    val scaled = (number * 1.3f).toInt()
                    // For example, number 40 gives 52 dp. Number 36 gives 46.8, which is truncated
                    // to 46 and then raised to 48.
                    val avatarModifier = SizeKt.size_3ABfNKs(companion, (if (scaled < 48) 48 else scaled).toFloat())
                    val center = Alignment.Companion.Center
                    val avatarPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false)
                    val avatarKeyHash = composer.compositeKeyHashCode.hashCode()
                    val avatarLocals = composer.currentCompositionLocalScope()
                    val avatarMaterialized = ZIndexModifierKt.materializeModifier(composer, avatarModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, avatarPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, avatarLocals, setResolvedCompositionLocals)
                    Updater.set_impl(composer, avatarKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, avatarMaterialized, setModifier)
                    val fillMaxSize = SizeKt.FillWholeMaxSize
                    // The avatar fills its box. This box has no clip, so the overlay below clips
                    // itself to a circle.
                    ArtistAvatarImage_Fy0Xqo0(artist.name, fillMaxSize, null, composer, 48, 4)
                    // Selection overlay
                    if (flag) {
                        // Distinct group keys for the two paths, as in the album row.
                        composer.startReplaceGroup(-1576067151)
                        // The overlay is clipped to a circle and tinted with primary at alpha
                        // 0.45, and it shows the same centered 24 dp check icon as the album row.
                        val overlayModifier = ImageKt.background_bw27NRU(
                            BlurKt.clip(fillMaxSize, RoundedCornerShapeKt.CircleShape),
                            Color.`copy_wmQWz5c$default`(
                                0.45f,
                                (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values)
                                    .colorScheme.primary
                            ),
                            rectangleShape
                        )
                        val overlayPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false)
                        val overlayKeyHash = composer.compositeKeyHashCode.hashCode()
                        val overlayLocals = composer.currentCompositionLocalScope()
                        val overlayMaterialized = ZIndexModifierKt.materializeModifier(composer, overlayModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, overlayPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, overlayLocals, setResolvedCompositionLocals)
                        Updater.set_impl(composer, overlayKeyHash, setCompositeKeyHash)
                        Updater.reconcile_impl(composer)
                        Updater.set_impl(composer, overlayMaterialized, setModifier)
                        UuidKt.Icon_ww6aTOc(
                            Icons.Shared.CheckCircle,
                            "Selected",
                            SizeKt.size_3ABfNKs(companion, 24.0f),
                            Color.White,
                            composer,
                            3504,
                            0
                        )
                        // Closes the overlay node, then the replace group.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1575590495)
                        composer.end(false)
                    }
                    // Closes the avatar box.
                    composer.end(true)

                    // The same 14 dp gap as the album row.
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 14.0f))

                    // Weight 1 with fill gives the column all remaining width. Nothing follows it
                    // in this row.
                    val columnModifier = LayoutWeightElement(1.0f, true)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        OffsetKt.Top, Alignment.Companion.Start, composer, 0
                    )
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnMaterialized = ZIndexModifierKt.materializeModifier(composer, columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, columnLocals, setResolvedCompositionLocals)
                    Updater.set_impl(composer, columnKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, columnMaterialized, setModifier)
                    val name = artist.name
                    // Theme colors and typography are read from this composition local at each
                    // use, rather than through the getColorScheme and getTypography helpers used
                    // in the album branch.
                    val local = MaterialThemeKt._localMaterialTheme
                    val nameStyle = TextStyle.`copy_p1EtxEg$default`(
                        (composer.consume(local) as MaterialTheme.Values).typography.bodyLarge,
                        0L, 0L, FontWeight.Bold, null, null, 0L, 0L, null, null, 0L, null, 16777211
                    )
                    TextKt.Text_Nvy7gAk(
                        name, null, (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurface,
                        0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, nameStyle, composer, 0, 24960,
                        110586
                    )
                    // For example, 12 songs and 3 albums gives "12 songs • 3 albums". Unlike the
                    // album row, this line stays inside the column, under the name.
                    val counts = "${artist.songCount} songs • ${artist.albumCount} albums"
                    val bodySmall = (composer.consume(local) as MaterialTheme.Values).typography.bodySmall
                    TextKt.Text_Nvy7gAk(
                        counts, null, (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066
                    )
                    // This end closes the column holding both lines, and the next one closes the
                    // row.
                    composer.end(true)
                    composer.end(true)
                } else {
                    // Same skip handling as the album row.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as GapComposer
                // Forwards the stored values in a different argument order. The changed flags are
                // a fixed value passed through updateChangedFlags, and changedArg is not used.
                CombiningChevronsAnimation(
                    number, Updater.updateChangedFlags(7), composer, captured as Modifier, flag
                )
                return Unit
            }
            else -> {
                val composer = composerArg as GapComposer
                // As in the chip case, bit 0 is set on the stored flags before they are passed
                // back to PlayerButtonTheme.
                PlayerButtonTheme(
                    Updater.updateChangedFlags(number or 1), composer, captured as ComposableLambdaImpl, flag
                )
                return Unit
            }
        }
    }
}
