/*
 * Draws a small centered label inside a Box. The label is a fixed letter when no position is
 * given, or the position formatted by PlayerPanelsKt.formatSec. invoke reads the composer and
 * changed mask from its two arguments, emits one layout node, and puts a single bold Text inside
 * it. The node setup must stay paired with the closing end(true).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.player.controls

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.StaticProvidableCompositionLocal
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.`copy_p1EtxEg$default`
import androidx.compose.ui.text.font.FontWeight

/**
 * variant selects both the fallback letter and which pair of group keys is used, so the two
 * variants never share keys.
 */
class AudioPlayerControlsLoopLabelLambda(@JvmField val position: Double?, @JvmField val variant: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as GapComposer
        val changed = p2 as Int
        // The body runs only when shouldExecute allows it for the low two bits of the changed
        // mask; a mask of 2 passes false as the second argument. Otherwise skipToGroupEnd keeps
        // the previous output.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val alignment = Alignment.Companion.Center
            // Adds 10 of horizontal padding; the trailing 2 leaves the vertical padding at its
            // default.
            val modifier = OffsetKt.`padding_VpY3zN4$default`(Modifier.Companion, 10.0f, 0.0f, 2)
            val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
            val compositeKeyHashCode = composer.compositeKeyHashCode.hashCode()
            val currentCompositionLocalScope = composer.currentCompositionLocalScope()
            val materializeModifier = ZIndexModifierKt.materializeModifier(composer, modifier)
            // A new LayoutNode is created on first insertion and reused on recomposition, then
            // updated in place by the setters below.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(LayoutNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
            Updater.set_impl(composer, currentCompositionLocalScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            Updater.set_impl(composer, compositeKeyHashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, materializeModifier, ComposeUiNode.Companion.SetModifier)
            val t = this.position
            // Without a position, variant 0 shows "A" and any other variant "B"
            val str = if (t == null) (if (this.variant == 0) "A" else "B") else PlayerPanelsKt.formatSec(t.toLong())
            val local = MaterialThemeKt._localMaterialTheme
            // Copies titleSmall from the current theme with only the font weight changed to bold.
            val copy = TextStyle.`copy_p1EtxEg$default`((composer.consume(local) as MaterialTheme.Values).typography.titleSmall,
                0L, 0L, FontWeight.Bold, null, null, 0L, 0L, null, null, 0L, null, 16777211)
            val color: Any
            if (t == null) {
                // No position gives onSurfaceVariant and a set position gives onPrimaryContainer.
                // Each branch has its own group key per variant, so switching between them
                // replaces the group.
                composer.startReplaceGroup(if (this.variant == 0) -1479136438 else -1174076910)
                color = (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant
                composer.end(false)
            } else {
                composer.startReplaceGroup(if (this.variant == 0) -1479243512 else -1174183984)
                color = (composer.consume(local) as MaterialTheme.Values).colorScheme.onPrimaryContainer
                composer.end(false)
            }
            TextKt.Text_Nvy7gAk(str, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                copy, composer, 0, 0, 131066)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
