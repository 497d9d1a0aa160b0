/*
 * Emits one row layout node for a rating badge, picking one of four layouts by the id given at
 * construction. The score is shown either as a one-decimal number or as a rounded percentage. Each
 * call casts its two arguments to a composer and a changed-bits integer, then either skips the
 * group or rebuilds the row. Building follows a fixed order: prepare the measure policy and
 * modifier, start or reuse the node, write its properties through Updater, emit the children, then
 * close the node with end(true). The branches share nothing beyond the two constructor values, and
 * every path returns Unit.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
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
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.FontWeight
import com.torrivex.app.ui.icons.Icons
import kotlin.math.roundToInt
import kotlin.uuid.UuidKt

// Rating badge row: 0 and 2 show a star with the score, 1 and the rest a tomato with a percentage;
// 0 and 1 are the compact white variants, 2 and the rest the larger on-surface variants.
class JellyfinCardsLambda28(
   val score: Double,
   val id: Int,
) : (Any?, Any?) -> Any {

   /**
    * The arguments must be a GapComposer and an Int, or the casts throw ClassCastException before
    * anything is emitted.
    */
   override fun invoke(composerArg: Any?, changedArg: Any?): Any {
      // These node setters and the constructor are read once so every branch can pass the same
      // references to Updater and createNode.
      val setModifier = ComposeUiNode.Companion.SetModifier
      val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
      val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
      val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
      val constructor = LayoutNode.Constructor
      val companion = Modifier.Companion
      // Ids 0 through 2 have their own branches, and any other value, including a negative one,
      // falls to the else branch.
      when (id) {
         0 -> {
            val composer = composerArg as GapComposer
            val changed = changedArg as Int
            // By the Compose convention, the body runs unless the low two bits of changed equal 2
            // and the composer permits skipping; otherwise skipToGroupEnd keeps what the previous
            // pass emitted.
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
               // Padding of 6 horizontally and 2 vertically gives the compact badge, while
               // branches 2 and else use 8 and 4.
               val modifier = OffsetKt.padding_VpY3zN4(companion, 6.0f, 2.0f)
               val vertical = Alignment.Companion.CenterVertically
               // Children are spaced 3 apart, packed at the start, and each is centered vertically
               // in the row.
               val policy = RowKt.rowMeasurePolicy(
                  Arrangement.SpacedAligned(3.0f, true) { size, layoutDirection ->
                     Alignment.Companion.Start.align(0, size, layoutDirection)
                  },
                  vertical, composer, 54
               )
               // The key hash, current locals and materialized modifier are all read before
               // startReusableNode opens the node group.
               val hashCode = composer.compositeKeyHashCode.hashCode()
               val map = composer.currentCompositionLocalScope()
               val materialized = ZIndexModifierKt.materializeModifier(composer, modifier)
               composer.startReusableNode()
               // On first composition the node is created from the LayoutNode constructor; on
               // recomposition the existing node is reused, so the setters below only update it.
               if (composer.inserting) {
                  composer.createNode(constructor)
               } else {
                  composer.useNode()
               }
               // The measure policy, locals and key hash are written first, reconcile_impl runs
               // next, and the modifier is applied last.
               Updater.set_impl(composer, policy, setMeasurePolicy)
               Updater.set_impl(composer, map, setLocals)
               Updater.set_impl(composer, hashCode, setCompositeKeyHash)
               Updater.reconcile_impl(composer)
               Updater.set_impl(composer, materialized, setModifier)
               // The star is fixed at 12 by 12, tinted with a constant color and given no content
               // description.
               val icon = Icons.Shared.Star
               val tint = ColorKt.Color(4294951175L)
               UuidKt.Icon_ww6aTOc(icon, null, SizeKt.size_3ABfNKs(companion, 12.0f), tint, composer, 3504, 0)
               // String.format keeps one decimal and uses the default locale, so a score of 7.86
               // shows as "7.9", or as "7,9" where the locale uses a comma.
               val text = String.format("%.1f", score)
               // Only the weight of labelSmall changes to bold, so size and spacing still follow
               // the theme.
               val style = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values)
                  .typography.labelSmall.copy(fontWeight = FontWeight.Bold)
               // The text is always white here, whereas branches 2 and else take onSurface from
               // the theme.
               TextKt.Text_Nvy7gAk(text, null, Color.White, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                  0, style, composer, 384, 0, 131066)
               // end(true) closes the node opened by startReusableNode, so the icon and text
               // emitted above become its children.
               composer.end(true)
            } else {
               // Skipping keeps the existing row and its children without rereading score.
               composer.skipToGroupEnd()
            }
            return Unit
         }
         1 -> {
            val composer = composerArg as GapComposer
            val changed = changedArg as Int
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
               val modifier = OffsetKt.padding_VpY3zN4(companion, 6.0f, 2.0f)
               val vertical = Alignment.Companion.CenterVertically
               val policy = RowKt.rowMeasurePolicy(
                  Arrangement.SpacedAligned(3.0f, true) { size, layoutDirection ->
                     Alignment.Companion.Start.align(0, size, layoutDirection)
                  },
                  vertical, composer, 54
               )
               val hashCode = composer.compositeKeyHashCode.hashCode()
               val map = composer.currentCompositionLocalScope()
               val materialized = ZIndexModifierKt.materializeModifier(composer, modifier)
               composer.startReusableNode()
               if (composer.inserting) {
                  composer.createNode(constructor)
               } else {
                  composer.useNode()
               }
               Updater.set_impl(composer, policy, setMeasurePolicy)
               Updater.set_impl(composer, map, setLocals)
               Updater.set_impl(composer, hashCode, setCompositeKeyHash)
               Updater.reconcile_impl(composer)
               Updater.set_impl(composer, materialized, setModifier)
               val local = MaterialThemeKt._localMaterialTheme
               // The first child is a fixed emoji string in the default color, styled with
               // labelSmall unchanged.
               TextKt.Text_Nvy7gAk("\ud83c\udf45", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                  false, 0, 0, (composer.consume(local) as MaterialTheme.Values).typography.labelSmall,
                  composer, 6, 0, 131070)
               // The score is not scaled. roundToInt rounds ties toward positive infinity, so 87.5
               // gives "88%" and 87.4 gives "87%". A NaN score makes it throw
               // IllegalArgumentException.
               val text = "${score.roundToInt()}%"
               val style = (composer.consume(local) as MaterialTheme.Values)
                  .typography.labelSmall.copy(fontWeight = FontWeight.Bold)
               TextKt.Text_Nvy7gAk(text, null, Color.White, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                  0, style, composer, 384, 0, 131066)
               composer.end(true)
            } else {
               composer.skipToGroupEnd()
            }
            return Unit
         }
         2 -> {
            val composer = composerArg as GapComposer
            val changed = changedArg as Int
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
               // The larger variant pads 8 by 4 and spaces its children 4 apart.
               val modifier = OffsetKt.padding_VpY3zN4(companion, 8.0f, 4.0f)
               val vertical = Alignment.Companion.CenterVertically
               val policy = RowKt.rowMeasurePolicy(
                  Arrangement.SpacedAligned(4.0f, true) { size, layoutDirection ->
                     Alignment.Companion.Start.align(0, size, layoutDirection)
                  },
                  vertical, composer, 54
               )
               val hashCode = composer.compositeKeyHashCode.hashCode()
               val map = composer.currentCompositionLocalScope()
               val materialized = ZIndexModifierKt.materializeModifier(composer, modifier)
               composer.startReusableNode()
               if (composer.inserting) {
                  composer.createNode(constructor)
               } else {
                  composer.useNode()
               }
               Updater.set_impl(composer, policy, setMeasurePolicy)
               Updater.set_impl(composer, map, setLocals)
               Updater.set_impl(composer, hashCode, setCompositeKeyHash)
               Updater.reconcile_impl(composer)
               Updater.set_impl(composer, materialized, setModifier)
               val icon = Icons.Shared.Star
               val tint = ColorKt.Color(4294951175L)
               // The star grows to 14, and the text below uses labelMedium instead of labelSmall.
               UuidKt.Icon_ww6aTOc(icon, null, SizeKt.size_3ABfNKs(companion, 14.0f), tint, composer, 3504, 0)
               val text = String.format("%.1f", score)
               val local = MaterialThemeKt._localMaterialTheme
               val style = (composer.consume(local) as MaterialTheme.Values)
                  .typography.labelMedium.copy(fontWeight = FontWeight.Bold)
               // The color is onSurface, read through the same composition local as the style, so
               // it follows whichever color scheme the theme provides.
               TextKt.Text_Nvy7gAk(text, null,
                  (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurface, 0L, null, null,
                  null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066)
               composer.end(true)
            } else {
               composer.skipToGroupEnd()
            }
            return Unit
         }
         else -> {
            val composer = composerArg as GapComposer
            val changed = changedArg as Int
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
               val modifier = OffsetKt.padding_VpY3zN4(companion, 8.0f, 4.0f)
               val vertical = Alignment.Companion.CenterVertically
               val policy = RowKt.rowMeasurePolicy(
                  Arrangement.SpacedAligned(4.0f, true) { size, layoutDirection ->
                     Alignment.Companion.Start.align(0, size, layoutDirection)
                  },
                  vertical, composer, 54
               )
               val hashCode = composer.compositeKeyHashCode.hashCode()
               val map = composer.currentCompositionLocalScope()
               val materialized = ZIndexModifierKt.materializeModifier(composer, modifier)
               composer.startReusableNode()
               if (composer.inserting) {
                  composer.createNode(constructor)
               } else {
                  composer.useNode()
               }
               Updater.set_impl(composer, policy, setMeasurePolicy)
               Updater.set_impl(composer, map, setLocals)
               Updater.set_impl(composer, hashCode, setCompositeKeyHash)
               Updater.reconcile_impl(composer)
               Updater.set_impl(composer, materialized, setModifier)
               val local = MaterialThemeKt._localMaterialTheme
               // Same layout as branch 1, except the emoji and the percentage both use
               // labelMedium.
               TextKt.Text_Nvy7gAk("\ud83c\udf45", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                  false, 0, 0, (composer.consume(local) as MaterialTheme.Values).typography.labelMedium,
                  composer, 6, 0, 131070)
               // Formatting matches branch 1, so 62.5 gives "63%".
               val text = "${score.roundToInt()}%"
               val style = (composer.consume(local) as MaterialTheme.Values)
                  .typography.labelMedium.copy(fontWeight = FontWeight.Bold)
               // Unlike branch 1, the percentage takes onSurface from the theme instead of fixed
               // white.
               TextKt.Text_Nvy7gAk(text, null,
                  (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurface, 0L, null, null,
                  null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066)
               // Closing the node here ends the row after exactly two text children.
               composer.end(true)
            } else {
               composer.skipToGroupEnd()
            }
            return Unit
         }
      }
   }
}
