/*
 * Instances of one Function3 class render one of six small composable bodies, picked by
 * `$r8$classId` and all fed by the single integer `f$0`. The bodies are a primary tab indicator
 * placed at that tab index (ids 0 and 1), a rename-files row with a plural label (2), a warning
 * row with a delete message (3), an "Ep" label with a drop-down arrow (4), or an add-files button
 * text (any other id). Each branch casts the composer and the Int flags, lets shouldExecute decide
 * whether to emit, and otherwise calls skipToGroupEnd. invoke returns Unit.
 */
package androidx.compose.material3

import android.content.res.Resources
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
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
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.font.FontWeight
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.icons.Icons
import kotlin.uuid.UuidKt

/**
 * `$r8$classId` is fixed at construction and chooses the branch in invoke; `f$0` is the only
 * captured value and is read by every branch.
 */
class `TabRowKt$$ExternalSyntheticLambda0`(value: Int, classId: Int) : Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    val `$r8$classId`: Int = classId

    @JvmField
    val `f$0`: Int = value

    /**
     * scopeValue is cast only by ids 0 and 1 and ignored by the rest; changedValue must be a boxed
     * Int or the cast throws.
     */
    override fun invoke(scopeValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val modifierCompanion = Modifier.Companion
        val count = `f$0`
        when (`$r8$classId`) {
            0 -> {
                val scope = scopeValue as TabIndicatorScope
                val composer = composerValue as GapComposer
                var changed = changedValue as Int
                // Only when neither bit of mask 6 is set does this branch compare the scope
                // itself, ORing in 4 when it differs and 2 when it matches, so later checks see a
                // decided state.
                if ((changed and 6) == 0) {
                    // Bit 8 switches the comparison from changed to changedInstance.
                    val scopeChanged = if ((changed and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)
                    changed = changed or (if (scopeChanged) 4 else 2)
                }
                // Example: changed = 0 with an unchanged scope becomes 2, and 2 and 0x13 is 2, not
                // 18, so the second argument is true; changed = 18 skips the comparison above and
                // gives false here.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // The indicator's modifier comes from scope.tabIndicatorOffset(count), so the
                    // indicator follows the tab whose index is `f$0`.
                    MaterialTheme.`INSTANCE$3`.PrimaryIndicator_10LGxhE(Float.NaN, 0.0f, 196656, 0L, composer,
                        scope.tabIndicatorOffset(count), null)
                } else {
                    // Skipping keeps the composer's group position in step when the body is not
                    // emitted.
                    composer.skipToGroupEnd()
                }
            }
            // Same code as id 0, so both ids draw the same indicator.
            1 -> {
                val scope = scopeValue as TabIndicatorScope
                val composer = composerValue as GapComposer
                var changed = changedValue as Int
                if ((changed and 6) == 0) {
                    val scopeChanged = if ((changed and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)
                    changed = changed or (if (scopeChanged) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    MaterialTheme.`INSTANCE$3`.PrimaryIndicator_10LGxhE(Float.NaN, 0.0f, 196656, 0L, composer,
                        scope.tabIndicatorOffset(count), null)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val composer = composerValue as GapComposer
                val changed = changedValue as Int
                // Branches 2 onward take no scope, so they test only mask 0x11 against 16 and
                // compare no arguments.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    UuidKt.Icon_ww6aTOc(Icons.Shared.DriveFileRenameOutline, null,
                        SizeKt.size_3ABfNKs(modifierCompanion, 18.0f), 0L, composer, 432, 8)
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(modifierCompanion, 8.0f))
                    // Resources come from LocalResources; count is passed twice to
                    // getQuantityString, once to pick the plural form and once as the format
                    // argument.
                    val resources = composer.consume(AndroidCompositionLocals_androidKt.LocalResources) as Resources
                    TextKt.Text_Nvy7gAk(resources.getQuantityString(R.plurals.rename_files_action, count, count), null,
                        0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                        1572864, 0, 262078)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val composer = composerValue as GapComposer
                val changed = changedValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Emits a Row by hand with 14 padding, children spaced 10 apart and aligned to
                    // Top; the node opened by startReusableNode stays open until
                    // composer.end(true) after the icon and text.
                    val modifier = OffsetKt.padding_3ABfNKs(modifierCompanion, 14.0f)
                    val top = Alignment.Companion.Top
                    val policy = RowKt.rowMeasurePolicy(Arrangement.SpacedAligned(10.0f, true,
                        `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)), top, composer, 54)
                    // The key hash and composition locals are read before the node starts, then
                    // written into it through the setters below.
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    // On first composition a new LayoutNode is created; on later passes the
                    // existing node at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    val warning = Icons.Shared.Warning
                    val local = MaterialThemeKt._localMaterialTheme
                    val onErrorContainer = (composer.consume(local) as MaterialTheme.Values).colorScheme.onErrorContainer
                    UuidKt.Icon_ww6aTOc(warning, null, SizeKt.size_3ABfNKs(modifierCompanion, 20.0f), onErrorContainer,
                        composer, 432, 0)
                    // Example: count = 1 gives "The selected item will be permanently deleted.",
                    // while count = 0 or 2 adds the "s".
                    val message = "This action cannot be undone. The selected item" +
                        (if (count == 1) "" else "s") + " will be permanently deleted."
                    val bodyMedium = (composer.consume(local) as MaterialTheme.Values).typography.bodyMedium
                    val weight = FontWeight.Medium
                    // The text uses the same onErrorContainer colour as the icon, with bodyMedium
                    // and Medium weight; the theme local is consumed again for each read.
                    TextKt.Text_Nvy7gAk(message, null,
                        (composer.consume(local) as MaterialTheme.Values).colorScheme.onErrorContainer, 0L, null,
                        weight, null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium, composer, 1572864, 0, 131002)
                    // Closes the Row node opened above, so the icon and text stay its only
                    // children.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val composer = composerValue as GapComposer
                val changed = changedValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Example: count = 12 yields the label "Ep 12".
                    val label = "Ep " + count
                    val labelMedium = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).typography.labelMedium
                    TextKt.Text_Nvy7gAk(label, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false,
                        1, 0, labelMedium, composer, 1572864, 24576, 114622)
                    UuidKt.Icon_ww6aTOc(Icons.Shared.ArrowDropDown, null,
                        SizeKt.size_3ABfNKs(modifierCompanion, 18.0f), 0L, composer, 432, 8)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = composerValue as GapComposer
                val changed = changedValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The button text is the secure_folder_add_files_button string with count as
                    // its only format argument.
                    TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.secure_folder_add_files_button,
                        arrayOf<Any>(count), composer), null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
