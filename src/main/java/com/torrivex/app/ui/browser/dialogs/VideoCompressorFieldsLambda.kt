/*
 * Composes a scrollable input column in one of two layouts chosen by classId. classId 0 emits four
 * outlined text fields bound to state through state3, the third with a different keyboard option,
 * followed by a small hint text. Any other classId first emits a row of two filter chips tied to
 * state3, then three text fields bound to state, state1 and state2, then the same hint. Each
 * field's change handler and each chip's click handler is remembered in its own slot and recreated
 * only when its state instance changes. Layout nodes are emitted by hand: start the node, create
 * or reuse it, push policy, locals, hash and modifier, emit the children, then end it.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ChipKt
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TabKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.browser.folderlist.FolderListStateSetter as FolderListScreenLambda12

/**
 * The caller owns the four states. This lambda reads their values for display and builds
 * remembered handlers around each one.
 */
class VideoCompressorFieldsLambda(
    private val state: MutableState<String>,
    private val state1: MutableState<String>,
    private val state2: MutableState<String>,
    private val state3: MutableState<String>,
    private val classId: Int,
) : (Any?, Any?) -> Any {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(composerObject: Any?, flagsObject: Any?): Any {
    // Node appliers and the node constructor are read once here, so both branches share them for
    // every node they emit.
    val setModifier = ComposeUiNode.SetModifier
    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
    val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
    val nodeConstructor = LayoutNode.Constructor
    val companion = Modifier
    // rememberedValue returns this value for a slot that has not been written yet.
    val empty = Composer.Empty
    when (classId) {
      0 -> {
        val composer = composerObject as GapComposer
        val flags = flagsObject as Int
        // The low bits of flags decide whether the column is composed or the previous one is kept.
        if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
          // rememberScrollState keeps the scroll position in the composition, so the column stays
          // scrolled across recompositions.
          val modifier =
              ImageKt.`verticalScroll$default`(companion, ImageKt.rememberScrollState(composer), false, 14)
          // Children are stacked top to bottom with 10.dp between them and aligned to the start
          // edge.
          val columnPolicy =
              ColumnKt.columnMeasurePolicy(
                  Arrangement.SpacedAligned(10.dp, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                  Alignment.Start,
                  composer,
                  6,
              )
          // These are the values pushed onto the column node below: its composite key hash, the
          // current composition locals and the modifier resolved against this composer.
          val hashCode = composer.compositeKeyHashCode.hashCode()
          val locals = composer.currentCompositionLocalScope()
          val columnModifier = ZIndexModifierKt.materializeModifier(composer, modifier)
          // While inserting (first composition), a fresh LayoutNode is created. On later passes
          // the node already in the slot table is reused.
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(nodeConstructor)
          } else {
            composer.useNode()
          }
          // Pushes the measure policy, locals and key hash onto the node, then sets the modifier
          // after reconcile_impl.
          Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
          Updater.set_impl(composer, locals, setResolvedCompositionLocals)
          Updater.set_impl(composer, hashCode, setCompositeKeyHash)
          Updater.reconcile_impl(composer)
          Updater.set_impl(composer, columnModifier, setModifier)

          // Each field's onValueChange is cached in its own slot and rebuilt only when that
          // field's state instance changes. The integer given to FolderListScreenLambda12 differs
          // per field: 12 to 15 here, and 16 to 18 in the other branch.
          val changed = composer.changed(state)
          var onValueChange = composer.rememberedValue()
          if (changed || onValueChange === empty) {
            onValueChange = FolderListScreenLambda12(state as MutableState<Any?>, 12)
            composer.updateRememberedValue(onValueChange)
          }
          // These remember-then-field blocks must keep their order, because rememberedValue reads
          // slots by position.
          TabKt.OutlinedTextField(
              state.value,
              onValueChange as (String) -> Unit,
              SizeKt.fillMaxWidth(companion, 1.0f),
              false,
              false,
              null,
              SortDialogKt.qualityPresetFirstFieldLabel,
              null,
              null,
              null,
              null,
              null,
              false,
              null,
              KeyboardOptions(3, 0, 123),
              null,
              true,
              0,
              0,
              null,
              null,
              composer,
              1573248,
              12779520,
              8224696,
          )

          // Reads the next slot. Reordering these blocks would hand one field's cached handler to
          // another field on the next recomposition.
          val changed1 = composer.changed(state1)
          var onValueChange1 = composer.rememberedValue()
          if (changed1 || onValueChange1 === empty) {
            onValueChange1 = FolderListScreenLambda12(state1 as MutableState<Any?>, 13)
            composer.updateRememberedValue(onValueChange1)
          }
          TabKt.OutlinedTextField(
              state1.value,
              onValueChange1 as (String) -> Unit,
              SizeKt.fillMaxWidth(companion, 1.0f),
              false,
              false,
              null,
              SortDialogKt.qualityPresetSecondFieldLabel,
              null,
              null,
              null,
              null,
              null,
              false,
              null,
              KeyboardOptions(3, 0, 123),
              null,
              true,
              0,
              0,
              null,
              null,
              composer,
              1573248,
              12779520,
              8224696,
          )

          // This field matches the others except for the first KeyboardOptions argument, which is
          // 9 instead of 3.
          val changed2 = composer.changed(state2)
          var onValueChange2 = composer.rememberedValue()
          if (changed2 || onValueChange2 === empty) {
            onValueChange2 = FolderListScreenLambda12(state2 as MutableState<Any?>, 14)
            composer.updateRememberedValue(onValueChange2)
          }
          TabKt.OutlinedTextField(
              state2.value,
              onValueChange2 as (String) -> Unit,
              SizeKt.fillMaxWidth(companion, 1.0f),
              false,
              false,
              null,
              SortDialogKt.qualityPresetDecimalFieldLabel,
              null,
              null,
              null,
              null,
              null,
              false,
              null,
              KeyboardOptions(9, 0, 123),
              null,
              true,
              0,
              0,
              null,
              null,
              composer,
              1573248,
              12779520,
              8224696,
          )

          // Last field, bound to state3. In this branch state3 is free text, while the other
          // branch uses it only for the chips.
          val changed3 = composer.changed(state3)
          var onValueChange3 = composer.rememberedValue()
          if (changed3 || onValueChange3 === empty) {
            onValueChange3 = FolderListScreenLambda12(state3 as MutableState<Any?>, 15)
            composer.updateRememberedValue(onValueChange3)
          }
          TabKt.OutlinedTextField(
              state3.value,
              onValueChange3 as (String) -> Unit,
              SizeKt.fillMaxWidth(companion, 1.0f),
              false,
              false,
              null,
              SortDialogKt.qualityPresetLastFieldLabel,
              null,
              null,
              null,
              null,
              null,
              false,
              null,
              KeyboardOptions(3, 0, 123),
              null,
              true,
              0,
              0,
              null,
              null,
              composer,
              1573248,
              12779520,
              8224696,
          )

          // Hint text from R.string.compressor_zero_keeps_original, drawn in the theme's bodySmall
          // style and onSurfaceVariant color.
          val hint = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.compressor_zero_keeps_original, composer)
          val local = MaterialThemeKt._localMaterialTheme
          // The theme local is consumed twice, once for typography and once for the color scheme.
          // Both reads come from the same provided theme.
          val bodySmall = composer.consume(local).typography.bodySmall
          TextKt.Text_Nvy7gAk(
              hint, null, composer.consume(local).colorScheme.onSurfaceVariant, 0L, null, null, null, 0L, null,
              null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066)
          // Ends the column node opened by startReusableNode, after all of its children have been
          // emitted.
          composer.end(true)
        } else {
          // Skipped: the children from the previous composition are left untouched.
          composer.skipToGroupEnd()
        }
        // Returns Unit to satisfy the (Any?, Any?) -> Any signature.
        return Unit
      }

      else -> {
        // The column setup matches branch 0; only the children differ.
        val composer = composerObject as GapComposer
        val flags = flagsObject as Int
        if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
          val modifier =
              ImageKt.`verticalScroll$default`(companion, ImageKt.rememberScrollState(composer), false, 14)
          val columnPolicy =
              ColumnKt.columnMeasurePolicy(
                  Arrangement.SpacedAligned(10.dp, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                  Alignment.Start,
                  composer,
                  6,
              )
          val hashCode = composer.compositeKeyHashCode.hashCode()
          val locals = composer.currentCompositionLocalScope()
          val columnModifier = ZIndexModifierKt.materializeModifier(composer, modifier)
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(nodeConstructor)
          } else {
            composer.useNode()
          }
          Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
          Updater.set_impl(composer, locals, setResolvedCompositionLocals)
          Updater.set_impl(composer, hashCode, setCompositeKeyHash)
          Updater.reconcile_impl(composer)
          Updater.set_impl(composer, columnModifier, setModifier)

          // Codec chips row
          val rowPolicy =
              RowKt.rowMeasurePolicy(
                  Arrangement.SpacedAligned(8.dp, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                  Alignment.Top,
                  composer,
                  6,
              )
          // The chip row is a nested node inside the column, with its own hash, locals and a plain
          // Modifier.
          val rowHashCode = composer.compositeKeyHashCode.hashCode()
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
          // Here the key hash goes through ChipKt's shared helper, which takes the composer twice,
          // instead of the set_impl and reconcile_impl calls used for the column.
          `ChipKt$$ExternalSyntheticOutline0`.m(rowHashCode, composer, setCompositeKeyHash, composer)
          Updater.set_impl(composer, rowModifier, setModifier)

          // Selection is an exact string match: the chip is on only when state3 equals
          // "video/hevc". If state3 matches neither value, both chips appear off.
          val hevcSelected = state3.value == "video/hevc"
          val hevcChanged = composer.changed(state3)
          var onHevcClick = composer.rememberedValue()
          if (hevcChanged || onHevcClick === empty) {
            onHevcClick = SortDialogStateLambda(state3, 11)
            composer.updateRememberedValue(onHevcClick)
          }
          ChipKt.FilterChip(
              hevcSelected, onHevcClick as Function0<Unit>, SortDialogKt.hevcChipLabel, null, false, null, null,
              null, null, null, null, null, composer, 384, 16376)

          val avcSelected = state3.value == "video/avc"
          // changed(state3) is called again rather than reusing hevcChanged, because every call
          // takes its own slot. Dropping it would shift every slot read after it.
          val avcChanged = composer.changed(state3)
          var onAvcClick = composer.rememberedValue()
          if (avcChanged || onAvcClick === empty) {
            onAvcClick = SortDialogStateLambda(state3, 12)
            composer.updateRememberedValue(onAvcClick)
          }
          ChipKt.FilterChip(
              avcSelected, onAvcClick as Function0<Unit>, SortDialogKt.avcChipLabel, null, false, null, null,
              null, null, null, null, null, composer, 384, 16376)
          // Ends the chip row, so the text fields below become children of the column rather than
          // of the row.
          composer.end(true)

          // Three fields follow, bound to state, state1 and state2 with handler ids 16 to 18.
          // state3 gets no text field in this branch.
          val changed = composer.changed(state)
          var onValueChange = composer.rememberedValue()
          if (changed || onValueChange === empty) {
            onValueChange = FolderListScreenLambda12(state as MutableState<Any?>, 16)
            composer.updateRememberedValue(onValueChange)
          }
          TabKt.OutlinedTextField(
              state.value,
              onValueChange as (String) -> Unit,
              SizeKt.fillMaxWidth(companion, 1.0f),
              false,
              false,
              null,
              SortDialogKt.defaultConfigFirstFieldLabel,
              null,
              null,
              null,
              null,
              null,
              false,
              null,
              KeyboardOptions(3, 0, 123),
              null,
              true,
              0,
              0,
              null,
              null,
              composer,
              1573248,
              12779520,
              8224696,
          )

          val changed1 = composer.changed(state1)
          var onValueChange1 = composer.rememberedValue()
          if (changed1 || onValueChange1 === empty) {
            onValueChange1 = FolderListScreenLambda12(state1 as MutableState<Any?>, 17)
            composer.updateRememberedValue(onValueChange1)
          }
          TabKt.OutlinedTextField(
              state1.value,
              onValueChange1 as (String) -> Unit,
              SizeKt.fillMaxWidth(companion, 1.0f),
              false,
              false,
              null,
              SortDialogKt.defaultConfigSecondFieldLabel,
              null,
              null,
              null,
              null,
              null,
              false,
              null,
              KeyboardOptions(3, 0, 123),
              null,
              true,
              0,
              0,
              null,
              null,
              composer,
              1573248,
              12779520,
              8224696,
          )

          // Like the third field of branch 0, this one uses the KeyboardOptions variant with 9,
          // but it is bound to state2.
          val changed2 = composer.changed(state2)
          var onValueChange2 = composer.rememberedValue()
          if (changed2 || onValueChange2 === empty) {
            onValueChange2 = FolderListScreenLambda12(state2 as MutableState<Any?>, 18)
            composer.updateRememberedValue(onValueChange2)
          }
          TabKt.OutlinedTextField(
              state2.value,
              onValueChange2 as (String) -> Unit,
              SizeKt.fillMaxWidth(companion, 1.0f),
              false,
              false,
              null,
              SortDialogKt.defaultConfigDecimalFieldLabel,
              null,
              null,
              null,
              null,
              null,
              false,
              null,
              KeyboardOptions(9, 0, 123),
              null,
              true,
              0,
              0,
              null,
              null,
              composer,
              1573248,
              12779520,
              8224696,
          )

          // Same hint as branch 0, placed last in the column.
          val hint = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.compressor_zero_keeps_original, composer)
          val local = MaterialThemeKt._localMaterialTheme
          val bodySmall = composer.consume(local).typography.bodySmall
          TextKt.Text_Nvy7gAk(
              hint, null, composer.consume(local).colorScheme.onSurfaceVariant, 0L, null, null, null, 0L, null,
              null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131066)
          // Ends the outer column node. The row was ended earlier, so each startReusableNode in
          // this branch is matched by one end(true).
          composer.end(true)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
    }
  }
}
