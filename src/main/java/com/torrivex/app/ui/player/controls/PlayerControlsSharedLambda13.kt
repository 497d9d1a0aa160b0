/*
 * Emits one horizontal row as a layout node in the current composition. The row shows a title and,
 * when the view model has playlist info, a second text with that info after a bullet. classId
 * picks one of three variants, which differ in padding, in how theme values are read and in how
 * the info text is styled. All three run the same steps in the same order: decide whether to run,
 * build the row measure policy, create or reuse the node, set its properties, emit the texts and
 * close the node. When the composer says not to run, the content emitted earlier is kept by
 * skipping to the end of the group.
 */
package com.torrivex.app.ui.player.controls

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.Start_2
import androidx.compose.foundation.layout.padding_VpY3zN4
import androidx.compose.foundation.layout.`padding_VpY3zN4$default`
import androidx.compose.foundation.layout.padding_qDBjuR0
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.material3._localMaterialTheme
import androidx.compose.material3.getTypography
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.`copy_wmQWz5c$default`
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import com.torrivex.app.ui.player.PlayerViewModel
import com.torrivex.app.ui.theme.SpacingKt.LocalSpacing
import com.torrivex.app.ui.theme.Spacing
import com.torrivex.app.ui.theme.SpacingKt.getSpacing

/**
 * text is the title and may be null. model is used only for getPlaylistInfo(). classId 0 and 1
 * each have their own case, and every other value, negative ones included, goes to the else
 * branch.
 */
class PlayerControlsSharedLambda13(
    val text: String?,
    val model: PlayerViewModel,
    val classId: Int,
) : (GapComposer, Int) -> Unit {

    /**
     * Must run inside a composition with the composer it is handed, because every step emits into
     * that composer's current group. changed is only used for the shouldExecute check.
     */
    override fun invoke(
        composer: GapComposer,
        changed: Int,
    ) {
        // The node setters and the LayoutNode constructor are fetched once here and shared by all
        // three cases, so each case applies the same properties to its node.
        val setModifier = ComposeUiNode.SetModifier
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        val constructor = LayoutNode.Constructor
        val companion = Modifier.Companion
        when (classId) {
            0 -> {
                // Worked bits: with changed = 2, (changed and 3) is 2, so the second argument is
                // false and the first is 0. With changed = 3 the second argument is true and the
                // first is 1. When shouldExecute returns false, the else branch calls
                // skipToGroupEnd and nothing below is emitted again.
                if (composer.shouldExecute(
                        changed and 1,
                        (changed and 3) != 2,
                    )
                ) {
                    val alignment = Alignment.Companion.CenterVertically
                    // Spacing is read here, but the padding uses fixed dimensions
                    composer.consume(LocalSpacing) as Spacing
                    composer.consume(LocalSpacing) as Spacing
                    // Uses the two-value overload, horizontal 4 and vertical 12, so this row is
                    // inset less at the sides than case 1.
                    val modifier = padding_VpY3zN4(companion, 4.0f, 12.0f)
                    // Children are placed from the start and centered vertically, so the title and
                    // the smaller info text share a center line.
                    val stack = rowMeasurePolicy(
                        Start_2,
                        alignment,
                        composer,
                        48,
                    )
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rememberedCompositionLocalMap = composer.currentCompositionLocalScope()
                    val materialized = composer.materializeModifier(modifier)
                    // The node must be started before any Updater setter runs, because the setters
                    // apply to the current node. While inserting, a new LayoutNode is built from
                    // the constructor; otherwise the node already in place is used.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy, composition locals and key hash are set before
                    // reconcile_impl, and the modifier after it. All three cases keep this order,
                    // so a change here should be made in each of them.
                    Updater.set_impl(composer, stack, setMeasurePolicy)
                    Updater.set_impl(composer, rememberedCompositionLocalMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    // A null title becomes an empty string, so the first text is always emitted
                    // and the info text keeps its place after it.
                    val displayText = if (text != null) text else ""
                    // Typography comes straight from the _localMaterialTheme value here, the same
                    // way as in the else case.
                    val bodyMedium = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.bodyMedium
                    // A weight of 1 with fill false makes the title measured after the unweighted
                    // info text. It takes only the width left over, so a long title gives way
                    // rather than pushing the playlist info out of the row.
                    Text_Nvy7gAk(
                        displayText,
                        LayoutWeightElement(1.0f, false),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        bodyMedium,
                        composer,
                        0,
                        24960,
                        110588,
                    )
                    // getPlaylistInfo() is read each time this block runs. A null result leaves a
                    // row with the title only.
                    val playlistInfo = model.getPlaylistInfo()
                    if (playlistInfo == null) {
                        // The null branch still opens and closes its own replace group, under a
                        // key different from the other branch. Switching between having and not
                        // having playlist info therefore swaps only this slot and leaves the title
                        // alone.
                        composer.startReplaceGroup(
                            -624495690,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(
                            -624495689,
                        )
                        // Example: if getPlaylistInfo() yields "2/5", the text shown is " • 2/5".
                        // String.plus takes any value, so a result that is not a String is turned
                        // into its string form.
                        Text_Nvy7gAk(
                            " • ".plus(playlistInfo),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            3,
                            false,
                            1,
                            0,
                            (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.bodySmall,
                            composer,
                            0,
                            24960,
                            110590,
                        )
                        composer.end(false)
                    }
                    // Closes the node opened by startReusableNode. Every path through the
                    // executing branch must reach this call, or the composer's groups are left
                    // unbalanced.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Same row as case 0, but with 16/12/16/12 padding. Theme values are read through
            // LocalSpacing and MaterialTheme.getTypography.
            1 -> {
                // The skip rule is the same as in case 0, with the same bit tests on changed.
                if (composer.shouldExecute(
                        changed and 1,
                        (changed and 3) != 2,
                    )
                ) {
                    val alignment = Alignment.Companion.CenterVertically
                    // Spacing is read here, but the padding uses fixed dimensions
                    composer.consume(LocalSpacing)
                    // Unlike in case 0, these LocalSpacing reads are not cast, and none of their
                    // results is kept.
                    composer.consume(LocalSpacing)
                    composer.consume(LocalSpacing)
                    composer.consume(LocalSpacing)
                    val modifier = padding_qDBjuR0(companion, 16.0f, 12.0f, 16.0f, 12.0f)
                    val stack = rowMeasurePolicy(
                        Start_2,
                        alignment,
                        composer,
                        48,
                    )
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rememberedCompositionLocalMap = composer.currentCompositionLocalScope()
                    val materialized = composer.materializeModifier(modifier)
                    // The node setup matches case 0 step for step, so a change to the setters or
                    // their order belongs in all three cases.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, stack, setMeasurePolicy)
                    Updater.set_impl(composer, rememberedCompositionLocalMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    val displayText = if (text != null) text else ""
                    val bodyMedium = MaterialTheme.getTypography(composer).bodyMedium
                    Text_Nvy7gAk(
                        displayText,
                        LayoutWeightElement(1.0f, false),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        bodyMedium,
                        composer,
                        0,
                        24960,
                        110588,
                    )
                    val playlistInfo = model.getPlaylistInfo()
                    if (playlistInfo == null) {
                        // This case has its own pair of replace-group keys, distinct from those of
                        // case 0 and the else case.
                        composer.startReplaceGroup(
                            -1715952990,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(
                            -1715952989,
                        )
                        // The bullet prefix and the null check work as in case 0, so an info value
                        // of "2/5" is shown as " • 2/5" here too.
                        Text_Nvy7gAk(
                            " • ".plus(playlistInfo),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            3,
                            false,
                            1,
                            0,
                            MaterialTheme.getTypography(composer).bodySmall,
                            composer,
                            0,
                            24960,
                            110590,
                        )
                        composer.end(false)
                    }
                    // Closes the row node of this case, paired with startReusableNode above.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Reached for any classId other than 0 and 1, including the ones that are
                // negative.
                if (composer.shouldExecute(
                        changed and 1,
                        (changed and 3) != 2,
                    )
                ) {
                    val alignment = Alignment.Companion.CenterVertically
                    // Uses the $default padding overload with 14 and, unlike the other two cases,
                    // reads no LocalSpacing.
                    val modifier = `padding_VpY3zN4$default`(companion, 14.0f, 0.0f, 2)
                    val stack = rowMeasurePolicy(
                        Start_2,
                        alignment,
                        composer,
                        48,
                    )
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rememberedCompositionLocalMap = composer.currentCompositionLocalScope()
                    val materialized = composer.materializeModifier(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, stack, setMeasurePolicy)
                    Updater.set_impl(composer, rememberedCompositionLocalMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materialized, setModifier)
                    // As in the other cases, a null title is shown as an empty string with weight
                    // 1.
                    val displayText = if (text != null) text else ""
                    val bodyMedium = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.bodyMedium
                    Text_Nvy7gAk(
                        displayText,
                        LayoutWeightElement(1.0f, false),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        bodyMedium,
                        composer,
                        0,
                        24960,
                        110588,
                    )
                    val playlistInfo = model.getPlaylistInfo()
                    if (playlistInfo == null) {
                        // A null info result still gets its own empty replace group, with a key
                        // distinct from the non-null branch.
                        composer.startReplaceGroup(
                            -1925987643,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(
                            -1925987642,
                        )
                        // The bullet prefix is built before the style is looked up. The text comes
                        // out the same as in the other cases.
                        val infoText = " • ".plus(playlistInfo)
                        val bodySmall = (composer.consume(_localMaterialTheme) as MaterialTheme.Values).typography.bodySmall
                        // The info text takes the current LocalContentColor at alpha 0.7, so it
                        // looks faded against whatever content color the caller has set. Its other
                        // arguments also differ from the two earlier cases.
                        Text_Nvy7gAk(
                            infoText,
                            null,
                            Color.`copy_wmQWz5c$default`(
                                0.7f,
                                (composer.consume(LocalContentColor) as Color),
                            ),
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            1,
                            0,
                            bodySmall,
                            composer,
                            0,
                            24576,
                            114682,
                        )
                        composer.end(false)
                    }
                    // Closes the row node, paired with startReusableNode in this branch.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
