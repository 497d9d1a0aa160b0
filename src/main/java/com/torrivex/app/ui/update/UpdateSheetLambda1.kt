/*
 * Builds the body of the update bottom sheet as one outer column: a header, a weighted scrollable
 * column with the version change, release metadata, a divider, a "what's new" title and markdown
 * notes, then an optional progress section and a row of action buttons. Each layout node is
 * emitted in the same order: measure policy, key hash, locals and materialized modifier are read
 * first, then the node is started, created or reused, given those properties, filled with children
 * and ended. The flags isDownloading and isDownloaded decide which of those sections and buttons
 * appear.
 */
package com.torrivex.app.ui.update

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.material3.CardKt
import androidx.compose.material3.`ChipKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.FontWeight

import com.mikepenz.markdown.m3.MarkdownKt
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.domain.update.Release

/** Content of the update bottom sheet: header, release notes, progress and action buttons. */
internal class UpdateSheetLambda1(
    private val isDownloaded: Boolean,
    private val latestVersion: String,
    private val isDownloading: Boolean,
    private val progress: Float,
    private val currentVersion: String,
    private val release: Release,
    private val assetSize: Long,
    private val onSkip: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onInstall: () -> Unit
) : (ColumnScope, GapComposer, Int) -> Unit {
  /**
   * Called with the column scope, the composer and the changed bitmask that the caller passes in;
   * the constructor fields supply all the data, so the scope itself is not read.
   */
  public override fun invoke(
    scope: ColumnScope,
    composer: GapComposer,
    changed: Int,
  ) {
    // The second argument is false only when changed masked with 0x11 equals 16, for example
    // changed = 16; then the composer may skip this call and jump to the else branch.
    if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
      val companion = Modifier.Companion
      // Full width first, then navigation bar insets, then padding of 24, so the sheet content
      // stays clear of the system navigation bar.
      val modifier = OffsetKt.`padding_VpY3zN4$default`(
          OffsetKt.navigationBarsPadding(SizeKt.fillMaxWidth(companion, 1.0f)), 24.0f, 0.0f, 2)
      val top = OffsetKt.Top
      val start = Alignment.Companion.Start
      val columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
      val keyHash = composer.compositeKeyHashCode.hashCode()
      val locals = composer.currentCompositionLocalScope()
      val materialized = ZIndexModifierKt.materializeModifier(composer, modifier)
      // Outer column node
      composer.startReusableNode()
      // On the first composition a new LayoutNode is created; on later recompositions the existing
      // node at this slot is reused.
      val inserting = composer.inserting
      val nodeFactory = LayoutNode.Constructor
      if (inserting) {
        composer.createNode(nodeFactory)
      } else {
        composer.useNode()
      }
      val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
      // Properties are applied in a fixed order: measure policy, composition locals, key hash,
      // reconcile, then modifier; the nested column and row repeat this order, using a shared
      // helper for the key hash step.
      Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
      val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
      Updater.set_impl(composer, locals, setLocals)
      val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
      Updater.set_impl(composer, keyHash, setKeyHash)
      Updater.reconcile_impl(composer)
      val setModifier = ComposeUiNode.Companion.SetModifier
      Updater.set_impl(composer, materialized, setModifier)
      // The header is given the latest version and the downloaded flag, so it reflects the
      // download state.
      UpdateSheetKt.SheetHeader(0, composer, latestVersion, isDownloaded)
      OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16.0f))
      // Scrollable column with version info and release notes
      val scrollModifier = ImageKt.`verticalScroll$default`(LayoutWeightElement(1.0f, false),
          ImageKt.rememberScrollState(composer), false, 14)
      // The scroll modifier uses weight 1 without fill, so the notes area takes the height left
      // over and the button row below stays on screen while the notes scroll.
      val scrollPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
      val scrollKeyHash = composer.compositeKeyHashCode.hashCode()
      val scrollLocals = composer.currentCompositionLocalScope()
      val scrollMaterialized = ZIndexModifierKt.materializeModifier(composer, scrollModifier)
      composer.startReusableNode()
      if (composer.inserting) {
        composer.createNode(nodeFactory)
      } else {
        composer.useNode()
      }
      Updater.set_impl(composer, scrollPolicy, setMeasurePolicy)
      Updater.set_impl(composer, scrollLocals, setLocals)
      `ChipKt$$ExternalSyntheticOutline0`.m(scrollKeyHash, composer, setKeyHash, composer)
      Updater.set_impl(composer, scrollMaterialized, setModifier)
      UpdateSheetKt.VersionTransitionRow(currentVersion, latestVersion, composer, 0)
      OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
      // Metadata comes from the release's publish time together with the asset size passed into
      // this class.
      UpdateSheetKt.ReleaseMetaRow(release.publishedAt, assetSize, composer, 0)
      val dividerModifier = OffsetKt.`padding_VpY3zN4$default`(companion, 0.0f, 16.0f, 1)
      val localTheme = MaterialThemeKt._localMaterialTheme
      // The divider color is read from the current MaterialTheme outlineVariant, with vertical
      // padding of 16 from the modifier above.
      CardKt.HorizontalDivider_9IZ8Weo(0.0f, 6, 2,
          (composer.consume(localTheme) as MaterialTheme.Values).colorScheme.outlineVariant, composer,
          dividerModifier)
      val whatsNew = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.update_whats_new, composer)
      val titleMedium = (composer.consume(localTheme) as MaterialTheme.Values).typography.titleMedium
      val weight = FontWeight.SemiBold
      TextKt.Text_Nvy7gAk(whatsNew, null,
          (composer.consume(localTheme) as MaterialTheme.Values).colorScheme.onSurface, 0L,
          null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, titleMedium, composer, 1572864, 0, 131002)
      OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
      // The notes are built in a replace group because stringResource is called only when the body
      // is blank, so the composable calls here vary between compositions.
      composer.startReplaceGroup(1229428719)
      val body = release.body
      // Fall back to a placeholder text when the release has no notes
      val notes = if (body.isBlank()) {
        PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.update_no_release_notes, composer)
      } else {
        body
      }
      composer.end(false)
      MarkdownKt.Markdown(notes, null, null, SizeKt.fillMaxWidth(companion, 1.0f), null, null, null, null, null,
          null, null, null, null, null, null, null, null, null, composer, 3072)
      OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16.0f))
      // Closes the scrollable column node; the progress section and buttons are siblings of it
      // inside the outer column.
      composer.end(true)
      // While downloading, the progress section is shown; otherwise an empty group with its own
      // key keeps the group structure stable across the switch.
      if (isDownloading) {
        composer.startReplaceGroup(350924551)
        UpdateSheetKt.DownloadProgressSection(progress, composer, 0)
        composer.end(false)
      } else {
        composer.startReplaceGroup(350984133)
        composer.end(false)
      }
      // Action button row
      val rowModifier = OffsetKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(companion, 1.0f), 0.0f, 12.0f, 1)
      // Children of the row are spaced 8 apart and centered vertically.
      val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.SpacedAligned(8.0f, true,
          `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)), Alignment.Companion.CenterVertically,
          composer, 54)
      val rowKeyHash = composer.compositeKeyHashCode.hashCode()
      val rowLocals = composer.currentCompositionLocalScope()
      val rowMaterialized = ZIndexModifierKt.materializeModifier(composer, rowModifier)
      composer.startReusableNode()
      if (composer.inserting) {
        composer.createNode(nodeFactory)
      } else {
        composer.useNode()
      }
      Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
      Updater.set_impl(composer, rowLocals, setLocals)
      `ChipKt$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, setKeyHash, composer)
      Updater.set_impl(composer, rowMaterialized, setModifier)
      // The skip button appears only before any download starts: with isDownloading false and
      // isDownloaded true, it is left out while dismiss and install remain.
      if (!isDownloading && !isDownloaded) {
        composer.startReplaceGroup(-447562198)
        CardKt.TextButton(onSkip, null, false, null, null, null, UpdateSheetKt.`_lambda$_1838310439`, composer,
            805306368, 510)
        composer.end(false)
      } else {
        composer.startReplaceGroup(-447447839)
        composer.end(false)
      }
      // The filling spacer pushes every button after it to the end of the row.
      OffsetKt.Spacer(composer, LayoutWeightElement(1.0f, true))
      // While downloading, neither dismiss nor install is shown, so the row holds only the spacer.
      if (!isDownloading) {
        composer.startReplaceGroup(-447360388)
        CardKt.TextButton(onDismiss, null, false, null, null, null, UpdateSheetKt.`lambda$935136528`, composer,
            805306368, 510)
        // The install button's content is a remembered composable lambda built from isDownloaded,
        // so its label can follow the download state.
        val installLabel = Expect_jvmKt.rememberComposableLambda(1305074243,
            UpdateSheetLambda3(isDownloaded, 0), composer)
        CardKt.Button(onInstall, null, false, null, null, null, null, null, installLabel, composer, 805306368, 510)
        composer.end(false)
      } else {
        composer.startReplaceGroup(-446986559)
        composer.end(false)
      }
      // Closes the button row node first, then the outer column on the next line; both close in
      // reverse order of opening.
      composer.end(true)
      composer.end(true)
    } else {
      // Reached when the call may be skipped; the previous output of this group is kept as it was.
      composer.skipToGroupEnd()
    }
  }
}
