package com.torrivex.app.ui.preferences

import android.content.Context
import android.graphics.Bitmap

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.`MaterialTheme$Values`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.layout.`ContentScale$Companion`
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.style.TextAlign
import androidx.core.os.BundleKt
import androidx.navigation3.runtime.NavBackStack

import com.jcraft.jsch.`ProxyHTTP$$ExternalSyntheticOutline0`
import com.torrivex.app.R
import com.torrivex.app.database.dao.`PlaylistDao_Impl$3`
import com.torrivex.app.domain.network.NetworkFile
import com.torrivex.app.preferences.AdvancedPreferences
import com.torrivex.app.ui.browser.cards.`NetworkVideoCardKt$$ExternalSyntheticLambda2`
import com.torrivex.app.ui.icons.`Icons$Shared`
import com.torrivex.app.ui.lua.LuaScriptsCatalogState
import com.torrivex.app.ui.theme.AppShapeScale
import com.torrivex.app.ui.theme.Spacing
import com.torrivex.app.ui.theme.SpacingKt

/**
 * One composable body serves two screens, selected by kind: 0 draws the script list and 1 draws a
 * network video card. Both constructors fill the same untyped fields with different objects, so
 * each branch of invoke must cast every field to the type its own constructor stored there.
 */
class LuaScriptsScreenLambda3 : Function3<Any?, Any?, Any?, Any?> {
    val kind: Int
    val thumbnail: MutableState<*>
    val expanded: State<*>
    val maxLines: Int
    val item: Any?
    val preferences: Any?
    val title: Any?
    val compact: Boolean
    val context: Any?
    val onClick: Any?

    constructor(maxLines: Int, context: Context, thumbnail: MutableState<*>, expanded: MutableState<*>, title: MutableState<*>, stack: NavBackStack<*>, advancedPreferences: AdvancedPreferences, luaScriptsCatalogState: LuaScriptsCatalogState, compact: Boolean) {
        // Kind 0 stores the catalog state in item, the preferences in preferences, the context in
        // context and the back stack in onClick. The casts under branch 0 rely on exactly this
        // mapping.
        this.kind = 0
        this.thumbnail = thumbnail
        this.expanded = expanded
        this.maxLines = maxLines
        this.item = luaScriptsCatalogState
        this.preferences = advancedPreferences
        this.title = title
        this.compact = compact
        this.context = context
        this.onClick = stack
    }

    constructor(compact: Boolean, expanded: MutableState<*>, title: String, maxLines: Int, thumbnail: MutableState<*>, file: NetworkFile, fileState: MutableState<*>, extraState: MutableState<*>, onClick: Function0<*>) {
        // Kind 1 reuses the same fields for the file, its two states and the click callback. Any
        // kind other than 0 falls through to this branch's casts.
        this.kind = 1
        this.compact = compact
        this.expanded = expanded
        this.title = title
        this.maxLines = maxLines
        this.thumbnail = thumbnail
        this.item = file
        this.preferences = fileState
        this.context = extraState
        this.onClick = onClick
    }

    public override fun invoke(receiver: Any?, composerArg: Any?, flags: Any?): Unit {
        val unit = Unit
        val empty = `Composer$Companion`.Empty
        val onClickArg = this.onClick
        val contextArg = this.context
        val preferencesArg = this.preferences
        val itemArg = this.item
        val titleArg = this.title
        val state = this.expanded
        when (this.kind) {
            0 -> {
                // Script list: a padded LazyColumn whose content lambda is remembered against its inputs
                val expandedState = state as MutableState<*>
                val catalogState = itemArg as LuaScriptsCatalogState
                val advancedPreferences = preferencesArg as AdvancedPreferences
                val titleState = titleArg as MutableState<*>
                val contextValue = contextArg as Context
                val stack = onClickArg as NavBackStack<*>
                val values = receiver as PaddingValues
                val gapComposer = composerArg as GapComposer
                val intValue = flags as Int
                // If the caller passed no change bits for the padding (bits 2 and 4 both clear),
                // the padding is compared here. A result of 4 marks it changed and 2 marks it
                // unchanged.
                val unchecked = (intValue and 6) == 0
                var i = intValue
                if (unchecked) {
                    i = i or (if (gapComposer.changed(values)) 4 else 2)
                }
                // The body is skipped only when (i and 0x13) is exactly 18, that is, bit 16 and
                // the unchanged bit 2 are set while bit 1 is clear. For example, flags 16 with the
                // same padding gives i = 18 and skips, while flags 0 with the same padding gives i
                // = 2 and runs.
                if (gapComposer.shouldExecute(i and 1, (i and 0x13) != 18)) {
                    val modifierPadding = OffsetKt.padding(SizeKt.FillWholeMaxSize, values)
                    val localSpacing = SpacingKt.LocalSpacing
                    gapComposer.consume(localSpacing) as Spacing
                    gapComposer.consume(localSpacing) as Spacing
                    gapComposer.consume(localSpacing) as Spacing
                    gapComposer.consume(localSpacing) as Spacing
                    // The bottom inset is 96 against 16 on the other sides, so the last item can
                    // scroll 96 clear of the bottom edge.
                    val paddingValuesImpl = PaddingValuesImpl(16.0f, 16.0f, 16.0f, 96.0f)
                    gapComposer.consume(localSpacing) as Spacing
                    // Items are spaced 16 apart, which matches the side padding.
                    val spacedAligned = `Arrangement$SpacedAligned`(16.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7))
                    val thumbnailState = this.thumbnail
                    val maxLines = this.maxLines
                    val compact = this.compact
                    // A change in any of these nine inputs rebuilds the list content. Objects go
                    // through changedInstance, so a new instance counts as a change even when it
                    // is equal. Leaving an input out would let the list keep a lambda holding a
                    // stale value.
                    val invalid = gapComposer.changed(thumbnailState) or gapComposer.changed(expandedState) or gapComposer.changed(maxLines) or gapComposer.changedInstance(catalogState) or gapComposer.changedInstance(advancedPreferences) or gapComposer.changed(titleState) or gapComposer.changed(compact) or gapComposer.changedInstance(contextValue) or gapComposer.changedInstance(stack)
                    var objRememberedValue = gapComposer.rememberedValue()
                    // Empty means the slot was never written, so the first composition always
                    // builds the lambda.
                    if (invalid || objRememberedValue === empty) {
                        val content = LuaScriptsScreenLambda5(maxLines, contextValue, thumbnailState, expandedState, titleState, stack, advancedPreferences, catalogState, compact)
                        gapComposer.updateRememberedValue(content)
                        objRememberedValue = content
                    }
                    BundleKt.LazyColumn(modifierPadding, null, paddingValuesImpl, spacedAligned, null, null, false, null, objRememberedValue as Function1<*, *>, gapComposer, 0, 490)
                } else {
                    // Skipping keeps the previously emitted list as it is.
                    gapComposer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // Network video card: thumbnail above the text when compact, beside it otherwise
                val text = titleArg as String
                val file = itemArg as NetworkFile
                val fileState = preferencesArg as State<*>
                val extraState = contextArg as State<*>
                val onClick = onClickArg as Function0<*>
                receiver as ColumnScopeInstance
                val gapComposer2 = composerArg as GapComposer
                val intValue2 = flags as Int
                val arrangementStart = OffsetKt.Start_2
                val alignmentCenter = `Alignment$Companion`.Center
                val top = OffsetKt.Top
                val alignmentStart = `Alignment$Companion`.Start
                // The card is redrawn unless bit 16 is set and bit 1 is clear in flags.
                if (gapComposer2.shouldExecute(intValue2 and 1, (intValue2 and 0x11) != 16)) {
                    val companion = `Modifier$Companion`.`$$INSTANCE`
                    val modifierFillMaxWidth = SizeKt.fillMaxWidth(companion, 1.0f)
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
                    val boxKeyHash = gapComposer2.compositeKeyHashCode.hashCode()
                    val boxMap = gapComposer2.currentCompositionLocalScope()
                    val boxMaterialized = ZIndexModifierKt.materializeModifier(gapComposer2, modifierFillMaxWidth)
                    // On the first composition a new LayoutNode is created; later passes reuse it,
                    // and set_impl writes only the properties whose value changed. The same
                    // pattern repeats for every nested box, column and row below.
                    gapComposer2.startReusableNode()
                    val inserting = gapComposer2.inserting
                    val nodeFactory = LayoutNode.Constructor
                    if (inserting) {
                        gapComposer2.createNode(nodeFactory)
                    } else {
                        gapComposer2.useNode()
                    }
                    val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
                    Updater.set_impl(gapComposer2, boxPolicy, setMeasurePolicy)
                    val setLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
                    Updater.set_impl(gapComposer2, boxMap, setLocals)
                    val setKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    Updater.set_impl(gapComposer2, boxKeyHash, setKeyHash)
                    Updater.reconcile_impl(gapComposer2)
                    val setModifier = `ComposeUiNode$Companion`.SetModifier
                    Updater.set_impl(gapComposer2, boxMaterialized, setModifier)
                    gapComposer2.startReplaceGroup(1670510522)
                    gapComposer2.end(false)
                    val rectangleShape = ColorKt.RectangleShape
                    val isCompact = this.compact
                    val maxLines = this.maxLines
                    val thumbnailState = this.thumbnail
                    val crop = `ContentScale$Companion`.Crop
                    val boxScope = BoxScopeInstance.INSTANCE
                    // The compact layout puts a full-width thumbnail above the text. The wide
                    // layout puts a 128-wide thumbnail beside a weighted text column.
                    if (isCompact) {
                        gapComposer2.startReplaceGroup(1670633313)
                        val columnModifier = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 12.0f)
                        // When the expanded state is true the column's children are centered;
                        // otherwise they start-align. The text alignment and the FlowRow
                        // arrangement below follow the same state, so all three line up.
                        val columnPolicy = ColumnKt.columnMeasurePolicy(top, if (state.value as Boolean) `Alignment$Companion`.CenterHorizontally else alignmentStart, gapComposer2, 0)
                        val columnKeyHash = gapComposer2.compositeKeyHashCode.hashCode()
                        val columnMap = gapComposer2.currentCompositionLocalScope()
                        val columnMaterialized = ZIndexModifierKt.materializeModifier(gapComposer2, columnModifier)
                        gapComposer2.startReusableNode()
                        if (gapComposer2.inserting) {
                            gapComposer2.createNode(nodeFactory)
                        } else {
                            gapComposer2.useNode()
                        }
                        Updater.set_impl(gapComposer2, columnPolicy, setMeasurePolicy)
                        Updater.set_impl(gapComposer2, columnMap, setLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(columnKeyHash, gapComposer2, setKeyHash, gapComposer2)
                        Updater.set_impl(gapComposer2, columnMaterialized, setModifier)
                        // The thumbnail is 16:9, since 1.7777778 is 16/9. A 360-wide card
                        // therefore gets an image area 202.5 tall.
                        val thumbModifier = BlurKt.clip(OffsetKt.aspectRatio(SizeKt.fillMaxWidth(companion, 1.0f), 1.7777778f, false), AppShapeScale.medium)
                        val local = MaterialThemeKt._localMaterialTheme
                        val thumbBackground = ImageKt.background_bw27NRU(thumbModifier, (gapComposer2.consume(local) as `MaterialTheme$Values`).colorScheme.surfaceContainerHigh, rectangleShape)
                        val thumbPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCenter, false)
                        val thumbKeyHash = gapComposer2.compositeKeyHashCode.hashCode()
                        val thumbMap = gapComposer2.currentCompositionLocalScope()
                        val thumbMaterialized = ZIndexModifierKt.materializeModifier(gapComposer2, thumbBackground)
                        gapComposer2.startReusableNode()
                        if (gapComposer2.inserting) {
                            gapComposer2.createNode(nodeFactory)
                        } else {
                            gapComposer2.useNode()
                        }
                        Updater.set_impl(gapComposer2, thumbPolicy, setMeasurePolicy)
                        Updater.set_impl(gapComposer2, thumbMap, setLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(thumbKeyHash, gapComposer2, setKeyHash, gapComposer2)
                        Updater.set_impl(gapComposer2, thumbMaterialized, setModifier)
                        // The ImageBitmap wrapper is remembered against the current Bitmap, so a
                        // new wrapper is made only when the state holds a different Bitmap. A null
                        // Bitmap is stored as null, and the play icon is shown instead.
                        val bitmapChanged = gapComposer2.changed(thumbnailState.value as Bitmap?)
                        var rememberedBitmap = gapComposer2.rememberedValue()
                        if (bitmapChanged || rememberedBitmap === empty) {
                            val value = thumbnailState.value as Bitmap?
                            val imageBitmap = if (value != null) AndroidImageBitmap(value) else null
                            gapComposer2.updateRememberedValue(imageBitmap)
                            rememberedBitmap = imageBitmap
                        }
                        val bitmap = rememberedBitmap as AndroidImageBitmap?
                        if (bitmap != null) {
                            gapComposer2.startReplaceGroup(-732436327)
                            // matchParentSize lets the image take the box's 16:9 bounds without
                            // changing the box's own size. Crop fills those bounds by trimming
                            // whatever overflows.
                            ImageKt.Image_5h_nEew(bitmap, `PlaylistDao_Impl$3`.stringResource(R.string.ui_thumbnail, gapComposer2), boxScope.matchParentSize(companion), crop, 0.0f, gapComposer2, 24576, 232)
                            gapComposer2.end(false)
                        } else {
                            gapComposer2.startReplaceGroup(-732093994)
                            // With no bitmap, the box shows a play icon of size 48 in the
                            // secondary color over the surfaceContainerHigh background.
                            UuidKt.Icon_ww6aTOc(`Icons$Shared`.getPlayArrow(), `PlaylistDao_Impl$3`.stringResource(R.string.ui_play, gapComposer2), SizeKt.size_3ABfNKs(companion, 48.0f), (gapComposer2.consume(local) as `MaterialTheme$Values`).colorScheme.secondary, gapComposer2, 384, 0)
                            gapComposer2.end(false)
                        }
                        `ProxyHTTP$$ExternalSyntheticOutline0`.m(gapComposer2, true, companion, 8.0f, gapComposer2)
                        val titleSmall = (gapComposer2.consume(local) as `MaterialTheme$Values`).typography.titleSmall
                        val onSurface = (gapComposer2.consume(local) as `MaterialTheme$Values`).colorScheme.onSurface
                        val textAlign = if (state.value as Boolean) 3 else 5
                        TextKt.Text_Nvy7gAk(text, SizeKt.fillMaxWidth(companion, 1.0f), onSurface, 0L, null, null, null, 0L, null, TextAlign(textAlign), 0L, 2, false, maxLines, 0, titleSmall, gapComposer2, 48, 384, 109560)
                        OffsetKt.Spacer(gapComposer2, SizeKt.height_3ABfNKs(companion, 4.0f))
                        OffsetKt.FlowRow(null, if (state.value as Boolean) OffsetKt.Center else arrangementStart, `Arrangement$SpacedAligned`(4.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)), null, 0, 0, Expect_jvmKt.rememberComposableLambda(1235244949, `NetworkVideoCardKt$$ExternalSyntheticLambda2`(file, fileState, extraState, 0), gapComposer2), gapComposer2, 1573248, 57)
                        // Every started node or group must be ended in reverse order. Adding a
                        // node here means adding its matching end, or the groups that follow will
                        // be misaligned.
                        gapComposer2.end(true)
                        gapComposer2.end(false)
                    } else {
                        gapComposer2.startReplaceGroup(1673811030)
                        val rowModifier = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 16.0f)
                        val rowPolicy = RowKt.rowMeasurePolicy(arrangementStart, `Alignment$Companion`.CenterVertically, gapComposer2, 48)
                        val rowKeyHash = gapComposer2.compositeKeyHashCode.hashCode()
                        val rowMap = gapComposer2.currentCompositionLocalScope()
                        val rowMaterialized = ZIndexModifierKt.materializeModifier(gapComposer2, rowModifier)
                        gapComposer2.startReusableNode()
                        if (gapComposer2.inserting) {
                            gapComposer2.createNode(nodeFactory)
                        } else {
                            gapComposer2.useNode()
                        }
                        Updater.set_impl(gapComposer2, rowPolicy, setMeasurePolicy)
                        Updater.set_impl(gapComposer2, rowMap, setLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(rowKeyHash, gapComposer2, setKeyHash, gapComposer2)
                        Updater.set_impl(gapComposer2, rowMaterialized, setModifier)
                        // The click handler is attached only in this wide layout; the compact
                        // thumbnail gets no click modifier here.
                        val thumbModifier = BlurKt.clip(OffsetKt.aspectRatio(SizeKt.width_3ABfNKs(companion, 128.0f), 1.7777778f, false), AppShapeScale.medium)
                        val local = MaterialThemeKt._localMaterialTheme
                        val thumbClickable = ImageKt.`combinedClickable_hoGz1lA$default`(ImageKt.background_bw27NRU(thumbModifier, (gapComposer2.consume(local) as `MaterialTheme$Values`).colorScheme.surfaceContainerHigh, rectangleShape), null, onClick)
                        val thumbPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCenter, false)
                        val thumbKeyHash = gapComposer2.compositeKeyHashCode.hashCode()
                        val thumbMap = gapComposer2.currentCompositionLocalScope()
                        val thumbMaterialized = ZIndexModifierKt.materializeModifier(gapComposer2, thumbClickable)
                        gapComposer2.startReusableNode()
                        if (gapComposer2.inserting) {
                            gapComposer2.createNode(nodeFactory)
                        } else {
                            gapComposer2.useNode()
                        }
                        Updater.set_impl(gapComposer2, thumbPolicy, setMeasurePolicy)
                        Updater.set_impl(gapComposer2, thumbMap, setLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(thumbKeyHash, gapComposer2, setKeyHash, gapComposer2)
                        Updater.set_impl(gapComposer2, thumbMaterialized, setModifier)
                        // This is the same remembered wrapper as in the compact layout. A null
                        // Bitmap again falls back to the play icon.
                        val bitmapChanged = gapComposer2.changed(thumbnailState.value as Bitmap?)
                        var rememberedBitmap = gapComposer2.rememberedValue()
                        if (bitmapChanged || rememberedBitmap === empty) {
                            val value = thumbnailState.value as Bitmap?
                            val imageBitmap = if (value != null) AndroidImageBitmap(value) else null
                            gapComposer2.updateRememberedValue(imageBitmap)
                            rememberedBitmap = imageBitmap
                        }
                        val bitmap = rememberedBitmap as AndroidImageBitmap?
                        if (bitmap != null) {
                            gapComposer2.startReplaceGroup(1605247166)
                            ImageKt.Image_5h_nEew(bitmap, `PlaylistDao_Impl$3`.stringResource(R.string.ui_thumbnail, gapComposer2), boxScope.matchParentSize(companion), crop, 0.0f, gapComposer2, 24576, 232)
                            gapComposer2.end(false)
                        } else {
                            gapComposer2.startReplaceGroup(1605593343)
                            UuidKt.Icon_ww6aTOc(`Icons$Shared`.getPlayArrow(), `PlaylistDao_Impl$3`.stringResource(R.string.ui_play, gapComposer2), SizeKt.size_3ABfNKs(companion, 48.0f), (gapComposer2.consume(local) as `MaterialTheme$Values`).colorScheme.secondary, gapComposer2, 384, 0)
                            gapComposer2.end(false)
                        }
                        gapComposer2.end(true)
                        OffsetKt.Spacer(gapComposer2, SizeKt.width_3ABfNKs(companion, 16.0f))
                        // Weight 1 gives the text column whatever width the row has left. For
                        // example, a 400-wide row minus 2 × 16 padding, the 128 thumbnail and the
                        // 16 spacer leaves 224 for the text.
                        val weightElement = LayoutWeightElement(1.0f, true)
                        val detailsPolicy = ColumnKt.columnMeasurePolicy(top, alignmentStart, gapComposer2, 0)
                        val detailsKeyHash = gapComposer2.compositeKeyHashCode.hashCode()
                        val detailsMap = gapComposer2.currentCompositionLocalScope()
                        val detailsMaterialized = ZIndexModifierKt.materializeModifier(gapComposer2, weightElement)
                        gapComposer2.startReusableNode()
                        if (gapComposer2.inserting) {
                            gapComposer2.createNode(nodeFactory)
                        } else {
                            gapComposer2.useNode()
                        }
                        Updater.set_impl(gapComposer2, detailsPolicy, setMeasurePolicy)
                        Updater.set_impl(gapComposer2, detailsMap, setLocals)
                        `ChipKt$$ExternalSyntheticOutline0`.m(detailsKeyHash, gapComposer2, setKeyHash, gapComposer2)
                        Updater.set_impl(gapComposer2, detailsMaterialized, setModifier)
                        val titleSmall = (gapComposer2.consume(local) as `MaterialTheme$Values`).typography.titleSmall
                        TextKt.Text_Nvy7gAk(text, null, (gapComposer2.consume(local) as `MaterialTheme$Values`).colorScheme.onSurface, 0L, null, null, null, 0L, null, null, 0L, 2, false, maxLines, 0, titleSmall, gapComposer2, 0, 384, 110586)
                        OffsetKt.Spacer(gapComposer2, SizeKt.height_3ABfNKs(companion, 4.0f))
                        // Here the chip content is built with a trailing 1, while the compact
                        // layout passes 0. Both read the same file and states, and the items are
                        // spaced 4 apart in both directions.
                        OffsetKt.FlowRow(null, `Arrangement$SpacedAligned`(4.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)), `Arrangement$SpacedAligned`(4.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)), null, 0, 0, Expect_jvmKt.rememberComposableLambda(1939141762, `NetworkVideoCardKt$$ExternalSyntheticLambda2`(file, fileState, extraState, 1), gapComposer2), gapComposer2, 1573296, 57)
                        `ChipKt$$ExternalSyntheticOutline0`.m(gapComposer2, true, true, false)
                    }
                    gapComposer2.end(true)
                } else {
                    // Skipping keeps the previously emitted card nodes as they are.
                    gapComposer2.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
