/*
 * Draws one debug log entry as a column, or, for classId 1, restarts the animated play/pause icon
 * with the stored arguments. For an entry it emits layout nodes by hand. Each node is opened with
 * startReusableNode, then created on first composition or reused afterwards. It is given its
 * measure policy, composition locals, key hash and modifier in that order, filled with children
 * and closed with end(true). The column holds a header row with badge, timestamp and tag, then the
 * message, then a pid/tid line shown only when expanded.
 */
package com.torrivex.app.presentation.crash

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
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
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.torrivex.app.ui.player.controls.components.TvFocusKt
import com.torrivex.app.presentation.crash.DebugLogsScreenKt.DebugLogLevelBadge
import androidx.compose.ui.graphics.Color

/**
 * Both public constructors fix classId, so value always has the type its branch casts to. The
 * color field holds packed Compose color bits, used for the tag and message text or for the icon.
 */
class DebugLogsScreenLambda31 private constructor(
    @JvmField val classId: Int,
    @JvmField val value: Any,
    @JvmField val expanded: Boolean,
    @JvmField val color: Long
) : Function2<GapComposer, Int, Unit> {

    constructor(entry: DebugLogEntry, expanded: Boolean, color: Long) : this(0, entry, expanded, color)

    constructor(expanded: Boolean, modifier: Modifier, color: Long, changed: Int) : this(1, modifier, expanded, color)

    override fun invoke(composer: GapComposer, changed: Int) {
        // Id 1 rebuilds Color from the packed bits and calls AnimatedPlayPauseIcon with bit 0 set
        // in the changed flags.
        when (classId) {
            0 -> {
                val entry = value as DebugLogEntry
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Column holding the header row, the message and the pid/tid details.
                    val companion = Modifier
                    // Padding goes only on the column; the header row gets the plain Modifier.
                    val modifier = OffsetKt.padding_VpY3zN4(companion, 16.0f, 12.0f)
                    // Column children sit 6 dp apart and align to the start edge.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.SpacedAligned(6.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        Alignment.Start,
                        composer,
                        6
                    )
                    // Key hash, locals and modifier are read before the node opens and are written
                    // into it after the measure policy.
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnModifier = ZIndexModifierKt.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    val nodeConstructor = LayoutNode.Constructor
                    // On first composition a new LayoutNode is created. On recomposition the
                    // existing node at this slot is reused, so the setters below apply only values
                    // that changed.
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.set_impl(composer, columnLocals, setResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater.set_impl(composer, columnKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.set_impl(composer, columnModifier, setModifier)

                    // Header row: level badge, timestamp and tag.
                    val rowPolicy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(10.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                        Alignment.CenterVertically,
                        composer,
                        54
                    )
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalScope()
                    val rowModifier = ZIndexModifierKt.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, rowLocals, setResolvedCompositionLocals)
                    `ChipKt$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, setCompositeKeyHash, composer)
                    Updater.set_impl(composer, rowModifier, setModifier)

                    val pid = entry.pid
                    // The badge is drawn unfocused.
                    DebugLogLevelBadge(entry.level, false, composer, 0, 2)
                    val monospace = FontFamily.Monospace
                    // The timestamp uses the monospace family and onSurfaceVariant, so it stays
                    // muted next to the entry-coloured tag.
                    TextKt.Text_Nvy7gAk(
                        entry.timestamp, null, MaterialTheme.getColorScheme(composer).onSurfaceVariant, 0L, null, null,
                        monospace, 0L, null, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(composer).labelMedium,
                        composer, 0, 0, 130938
                    )
                    val blank = entry.tag.isBlank()
                    // Both branches open a replace group with their own key, even the empty one.
                    // This way, switching between a blank and a non-blank tag swaps the group
                    // instead of misaligning the slots.
                    if (!blank) {
                        composer.startReplaceGroup(-1535172037)
                        // Weight 1 lets the tag take the row's leftover width, and the tag is
                        // limited to one line.
                        TextKt.Text_Nvy7gAk(
                            entry.tag, LayoutWeightElement(1.0f, true), color, 0L, null, FontWeight.Bold, null, 0L,
                            null, null, 0L, 2, false, 1, 0, MaterialTheme.getTypography(composer).labelMedium,
                            composer, 1572864, 24960, 110520
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1534878622)
                        composer.end(false)
                    }
                    // Closes the header row node; the message and details belong to the column.
                    composer.end(true)

                    // Collapsed entries stop at 4 lines, so a 10-line message shows only its first
                    // 4. Expanding lifts the limit to Int.MAX_VALUE.
                    TextKt.Text_Nvy7gAk(
                        entry.message, null, color, 0L, null, null, monospace, 0L, null, null, 0L, 2, false,
                        if (expanded) Int.MAX_VALUE else 4, 0, MaterialTheme.getTypography(composer).bodyMedium,
                        composer, 0, 384, 110458
                    )
                    // Details need both expanded and a pid; tid is optional. This gives, for
                    // example, "pid 1234 • tid 5678 • long-press to copy", or "pid 1234 •
                    // long-press to copy" when tid is null.
                    if (expanded && pid != null) {
                        composer.startReplaceGroup(1702031629)
                        val tid = entry.tid
                        val copyHint = buildString {
                            append("pid ")
                            append(pid)
                            if (tid != null) {
                                append(" • tid ")
                                append(tid)
                            }
                            append(" • long-press to copy")
                        }
                        TextKt.Text_Nvy7gAk(
                            copyHint, null, MaterialTheme.getColorScheme(composer).onSurfaceVariant, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, MaterialTheme.getTypography(composer).labelSmall,
                            composer, 0, 0, 131066
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1702401862)
                        composer.end(false)
                    }
                    // Closes the column node opened at the top of this branch.
                    composer.end(true)
                } else {
                    // Skipped calls keep the previously emitted entry unchanged.
                    composer.skipToGroupEnd()
                }
            }
            else -> TvFocusKt.AnimatedPlayPauseIcon_FNF3uiM(
                expanded,
                value as Modifier,
                Color(color.toULong()),
                composer,
                Updater.updateChangedFlags(1)
            )
        }
    }
}
