/*
 * Draws one row of a lazy list of Wyzie subtitle sources and wires a tap on the row to a toggle
 * callback built from the shared selection state and preferences. The row is a horizontal node
 * holding a checkbox, a spacer and a weighted column; the column holds an inner row with the
 * capitalized source name followed by one chip per tag. The body emits layout nodes directly
 * through the composer, so every node it starts must be closed with end(true) in reverse order,
 * and every replace group with end(false). The non-zero classId branch adds a faded name, an
 * error-colored notice under the name row and a lock icon at the row's end for unavailable
 * sources.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.torrivex.app.ui.preferences

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.CardKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.State
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.`copy_wmQWz5c$default`
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode

import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.repository.wyzie.WyzieSourceItem
import com.torrivex.app.ui.preferences.WyzieSourceToggle as WyzieSourceToggleAction
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons

import java.util.Locale

import kotlin.uuid.UuidKt

// Lazy list row for a Wyzie subtitle source: checkbox, capitalized name and tags.
// classId 0 renders a plain row; any other value also marks sources that are not available.
class WyzieSourceItemContent(
    private val list: ArrayList<WyzieSourceItem>,
    private val state: State<Set<String>>,
    private val preferences: SubtitlesPreferences,
    private val classId: Int
) : Function4<LazyItemScopeImpl, Int, GapComposer, Int, Unit> {
    /**
     * index addresses list directly, so it must lie within the list's bounds. changed carries the
     * caller's parameter-change bits, and those bits decide whether the body may be skipped.
     */
    override fun invoke(impl: LazyItemScopeImpl, index: Int, composer: GapComposer, changed: Int) {
        // The node-applier lambdas and the Empty sentinel are fetched once here and reused for all
        // three nodes emitted below.
        val setModifier = ComposeUiNode.Companion.SetModifier
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val nodeConstructor = LayoutNode.Constructor
        val empty = Composer.Companion.Empty
        val companion = Modifier.Companion
        when (classId) {
            0 -> {
                // When both 0x30 bits of changed are clear, the caller gave no verdict on index,
                // so the composer compares it: 32 when it differs from the last composition, 16
                // when it is the same.
                var flags = changed
                if ((flags and 0x30) == 0) {
                    flags = flags or (if (composer.changed(index)) 32 else 16)
                }
                // The body is skipped only when flags and 0x91 equals 144. For example, flags 16
                // masks to 16 and flags 0 masks to 0, so both still run; only a value with 0x80
                // and 0x10 set and bit 0 clear reaches skipToGroupEnd.
                if (composer.shouldExecute(flags and 1, (flags and 0x91) != 144)) {
                    val item = list[index]
                    // A selection set that contains "all" shows this checkbox unchecked even if
                    // item.key is also in the set. Otherwise the box follows membership of
                    // item.key.
                    val selected = !state.value.contains("all") && state.value.contains(item.key)
                    val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val invalid = composer.changed(state) or composer.changed(selected) or
                            composer.changedInstance(item) or composer.changedInstance(preferences)
                    // The click handler is cached in the composition. It is rebuilt only when
                    // state, the selected flag, the item or preferences change, or when the slot
                    // still holds the Empty sentinel on first composition, so the same instance
                    // survives unchanged recompositions.
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === empty) {
                        // This branch passes 1 as the last WyzieSourceToggle argument; the other
                        // branch passes 0.
                        onClick = WyzieSourceToggleAction(selected, item, preferences, state, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    // Padding is chained after clickable on the full-width modifier, so the 8 of
                    // vertical padding is still part of the tap target.
                    @Suppress("UNCHECKED_CAST")
                    val rowModifier = OffsetKt.`padding_VpY3zN4$default`(
                        ImageKt.`clickable_oSLSa3U$default`(15, modifier, null, onClick as Function0<Unit>, false),
                        0.0f, 8.0f, 1
                    )
                    val vertical = Alignment.Companion.CenterVertically
                    val start = OffsetKt.Start_2

                    // Row
                    val rowPolicy = RowKt.rowMeasurePolicy(start, vertical, composer, 48)
                    // Node emission follows a fixed sequence: capture the key hash, the locals and
                    // the materialized modifier, start a reusable node, create it when inserting
                    // or reuse it otherwise, then apply policy, locals, hash and modifier. The
                    // column and the inner row repeat the same sequence.
                    val rowHash = composer.compositeKeyHashCode.hashCode()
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
                    Updater.set_impl(composer, rowHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, rowMaterialized, setModifier)
                    // The checkbox gets null where a change handler would go, so taps reach the
                    // toggle only through the row's clickable modifier.
                    CardKt.Checkbox(selected, null, null, false, null, composer, 48, 60)
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 8.0f))

                    // Column with weight 1
                    val weight = LayoutWeightElement(1.0f, true)
                    // The column carries a weight of 1 with fill on, so it takes the width left
                    // after the checkbox and the 8-wide spacer.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Companion.Start, composer, 0)
                    val columnHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnMaterialized = ZIndexModifierKt.materializeModifier(composer, weight)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, columnLocals, setResolvedCompositionLocals)
                    Updater.set_impl(composer, columnHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, columnMaterialized, setModifier)

                    // Inner row with name and tags
                    val innerPolicy = RowKt.rowMeasurePolicy(start, vertical, composer, 48)
                    val innerHash = composer.compositeKeyHashCode.hashCode()
                    val innerLocals = composer.currentCompositionLocalScope()
                    val innerMaterialized = ZIndexModifierKt.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, innerPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, innerLocals, setResolvedCompositionLocals)
                    Updater.set_impl(composer, innerHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, innerMaterialized, setModifier)
                    // Uppercases only the first character, using Locale.ROOT, so "abc tv" becomes
                    // "Abc tv". The length check keeps name[0] from throwing on an empty name,
                    // which is shown unchanged.
                    var name: String = item.name
                    if (name.length > 0) {
                        val first = name[0].toString()
                        val upper = first.uppercase(Locale.ROOT)
                        name = upper + name.substring(1)
                    }
                    // No explicit color is passed here; the other branch supplies one to fade
                    // unavailable sources.
                    TextKt.Text_Nvy7gAk(name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                    // The tag loop sits in its own replace group, so a different number of tags
                    // replaces only this group's contents.
                    composer.startReplaceGroup(-1254853746)
                    for (tag in item.tags) {
                        // A 6-wide spacer precedes every tag chip, including the first one after
                        // the name. The chip is padded 4 by 2 on a secondaryContainer background
                        // with the extraSmall shape.
                        OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 6.0f))
                        val local = MaterialThemeKt._localMaterialTheme
                        val bodySmall = (composer.consume(local) as MaterialTheme.Values).typography.bodySmall
                        val onSecondaryContainer = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSecondaryContainer
                        TextKt.Text_Nvy7gAk(tag,
                            OffsetKt.padding_VpY3zN4(ImageKt.background_bw27NRU(companion,
                                (composer.consume(local) as MaterialTheme.Values).colorScheme.secondaryContainer,
                                (composer.consume(local) as MaterialTheme.Values).shapes.extraSmall), 4.0f, 2.0f),
                            onSecondaryContainer, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            bodySmall, composer, 0, 0, 131064)
                    }
                    // Closing mirrors opening: end(false) closes the tag group, then the three
                    // end(true) calls close the inner row, the column and the outer row. A missing
                    // or extra call would misalign the composer's group stack.
                    composer.end(false)
                    composer.end(true)
                    composer.end(true)
                    composer.end(true)
                } else {
                    // A skipped composition leaves the previously emitted row as it was.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Same index-change check as the other branch, written as one expression.
                val flags = if ((changed and 0x30) == 0) changed or (if (composer.changed(index)) 32 else 16) else changed
                if (composer.shouldExecute(flags and 1, (flags and 0x91) != 144)) {
                    val item = list[index]
                    // available is read once and drives three things: the name color, the notice
                    // under the name and the lock icon.
                    val selected = !state.value.contains("all") && state.value.contains(item.key)
                    val available = item.available
                    val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val invalid = composer.changed(state) or composer.changed(selected) or
                            composer.changedInstance(item) or composer.changedInstance(preferences)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === empty) {
                        // The last argument is 0 here, against 1 in the plain branch.
                        onClick = WyzieSourceToggleAction(selected, item, preferences, state, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val rowModifier = OffsetKt.`padding_VpY3zN4$default`(
                        ImageKt.`clickable_oSLSa3U$default`(15, modifier, null, onClick as Function0<Unit>, false),
                        0.0f, 8.0f, 1
                    )
                    val vertical = Alignment.Companion.CenterVertically
                    val start = OffsetKt.Start_2

                    // Row
                    val rowPolicy = RowKt.rowMeasurePolicy(start, vertical, composer, 48)
                    val rowHash = composer.compositeKeyHashCode.hashCode()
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
                    Updater.set_impl(composer, rowHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, rowMaterialized, setModifier)
                    CardKt.Checkbox(selected, null, null, false, null, composer, 48, 60)
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 8.0f))

                    // Column with weight 1
                    val weight = LayoutWeightElement(1.0f, true)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Companion.Start, composer, 0)
                    val columnHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnMaterialized = ZIndexModifierKt.materializeModifier(composer, weight)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, columnLocals, setResolvedCompositionLocals)
                    Updater.set_impl(composer, columnHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, columnMaterialized, setModifier)

                    // Inner row with name and tags
                    val innerPolicy = RowKt.rowMeasurePolicy(start, vertical, composer, 48)
                    val innerHash = composer.compositeKeyHashCode.hashCode()
                    val innerLocals = composer.currentCompositionLocalScope()
                    val innerMaterialized = ZIndexModifierKt.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, innerPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, innerLocals, setResolvedCompositionLocals)
                    Updater.set_impl(composer, innerHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, innerMaterialized, setModifier)
                    var name: String = item.name
                    if (name.length > 0) {
                        val first = name[0].toString()
                        val upper = first.uppercase(Locale.ROOT)
                        name = upper + name.substring(1)
                    }
                    // Unavailable sources are shown with a faded name
                    val nameColor: Color
                    // Each side opens its own replace group with a distinct key, so a change in
                    // availability swaps the group rather than reusing slots built for the other
                    // color.
                    if (available) {
                        composer.startReplaceGroup(-855716473)
                        nameColor = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-855585622)
                        // The faded color is onSurface with its alpha set to 0.6.
                        nameColor = Color.`copy_wmQWz5c$default`(0.6f,
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface)
                        composer.end(false)
                    }
                    TextKt.Text_Nvy7gAk(name, null, nameColor, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 0, 0, 262138)
                    composer.startReplaceGroup(249507415)
                    for (tag in item.tags) {
                        OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 6.0f))
                        val local = MaterialThemeKt._localMaterialTheme
                        val bodySmall = (composer.consume(local) as MaterialTheme.Values).typography.bodySmall
                        val onSecondaryContainer = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSecondaryContainer
                        TextKt.Text_Nvy7gAk(tag,
                            OffsetKt.padding_VpY3zN4(ImageKt.background_bw27NRU(companion,
                                (composer.consume(local) as MaterialTheme.Values).colorScheme.secondaryContainer,
                                (composer.consume(local) as MaterialTheme.Values).shapes.extraSmall), 4.0f, 2.0f),
                            onSecondaryContainer, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            bodySmall, composer, 0, 0, 131064)
                    }
                    // Only the tag group and the inner row close here, because the notice below
                    // still belongs to the column.
                    composer.end(false)
                    composer.end(true)
                    // The empty else group keeps a group at this position whether or not the
                    // notice is shown, so the slot layout matches in both cases.
                    if (!available) {
                        composer.startReplaceGroup(314860413)
                        // The notice is loaded through stringResource and drawn in the error color
                        // with bodySmall, beneath the name row inside the column.
                        val restrictedText = PlaylistDaoDeleteUpdateAdapter.stringResource(
                            R.string.ui_restricted_requires_paid_api_key, composer)
                        val local = MaterialThemeKt._localMaterialTheme
                        val bodySmall = (composer.consume(local) as MaterialTheme.Values).typography.bodySmall
                        TextKt.Text_Nvy7gAk(restrictedText, null,
                            (composer.consume(local) as MaterialTheme.Values).colorScheme.error, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(315356444)
                        composer.end(false)
                    }
                    // This closes the column, so the lock icon below joins the outer row after it.
                    composer.end(true)
                    // The icon follows the weighted column, which places it at the row's trailing
                    // edge. It is 16 in size, in the error color, with its description taken from
                    // the ui_restricted string.
                    if (!available) {
                        composer.startReplaceGroup(1456804349)
                        val lockIcon: AppIcon = Icons.Shared.Lock
                        val restrictedLabel = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_restricted, composer)
                        val error = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.error
                        UuidKt.Icon_ww6aTOc(lockIcon, restrictedLabel, SizeKt.size_3ABfNKs(companion, 16.0f), error,
                            composer, 384, 0)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1457338758)
                        composer.end(false)
                    }
                    // This closes the outer row opened at the top of this branch.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
