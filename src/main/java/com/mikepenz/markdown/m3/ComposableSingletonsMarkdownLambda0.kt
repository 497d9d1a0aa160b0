/*
 * Runs one of many small composable bodies chosen by classId, so one Function3 class can serve as
 * many different lambdas. Each call takes a receiver or model in p1, the GapComposer in p2 and an
 * Int bitmask in p3, casts them to the types its branch expects, and returns Unit. Every branch
 * first asks composer.shouldExecute whether to run, and otherwise calls skipToGroupEnd so the
 * group keeps its previous output. The bodies draw markdown elements from a
 * MarkdownComponentModel, resource-string labels, icon-and-label pairs, an error banner Surface,
 * or a row that pairs a progress indicator with a label.
 */
package com.mikepenz.markdown.m3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.SurfaceKt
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
import androidx.compose.ui.graphics.`copy_wmQWz5c$default`
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.FontWeight
import com.mikepenz.markdown.compose.components.MarkdownComponentModel
import com.mikepenz.markdown.compose.elements.MarkdownCodeKt
import com.mikepenz.markdown.m3.elements.MarkdownCheckBoxKt
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.presentation.crash.DebugLogsScreenKt
import com.torrivex.app.ui.icons.Icons
import kotlin.uuid.UuidKt

// classId selects which composable body this instance renders.
class ComposableSingletonsMarkdownLambda0(val classId: Int) : Function3<Any?, Any?, Any?, Any> {
    /**
     * The branch, not the static type, decides how p1 to p3 are read. If the classId's branch
     * expects a different p1 type, or p3 is not an Int, the call ends in ClassCastException. Any
     * classId outside 0 to 28, including a negative one, lands in the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Base of the modifier chains built in branches 3, 9 and 17.
        val companion = Modifier.Companion
        when (classId) {
        // Branches 0 to 2 read a MarkdownComponentModel and track it as their only argument in
        // changed.
        0 -> {
            val model = p1 as MarkdownComponentModel
            val composer = p2 as GapComposer
            var changed = p3 as Int
            // When the caller left bits 1 and 2 (mask 6) at zero, the composer compares model with
            // the value it saw last time. It records 4 if the model differs and 2 if it is the
            // same; nonzero bits from the caller are kept as they are.
            if ((changed and 6) == 0) {
                changed = changed or if (composer.changed(model)) 4 else 2
            }
            // The second argument is false only when changed & 0x13 equals 18. Worked: changed = 2
            // | 16 = 18 with bit 0 clear gives exactly 18, so a recomposition with the same model
            // may skip. With changed = 4 | 16 = 20, 20 & 0x13 = 16, so true is passed and the
            // checkbox is drawn again.
            if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                // Passing 0 as the callee's changed value leaves it to compare content, node and
                // the text style on its own.
                MarkdownCheckBoxKt.MarkdownCheckBox(model.content, model.node, model.typography.text, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
        }

        1 -> {
            val model = p1 as MarkdownComponentModel
            val composer = p2 as GapComposer
            var changed = p3 as Int
            if ((changed and 6) == 0) {
                changed = changed or if (composer.changed(model)) 4 else 2
            }
            if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                // Renders MarkdownImage for model.node over model.content.
                MarkdownCodeKt.MarkdownImage(model.content, model.node, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
        }

        2 -> {
            val model = p1 as MarkdownComponentModel
            val composer = p2 as GapComposer
            var changed = p3 as Int
            if ((changed and 6) == 0) {
                changed = changed or if (composer.changed(model)) 4 else 2
            }
            if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                // Same inputs as branch 1, routed to MarkdownInlineImage.
                MarkdownCodeKt.MarkdownInlineImage(model.content, model.node, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
        }

        // No argument is tracked here, so nothing is folded into changed and the test drops to
        // mask 0x11 against 16. Worked: changed = 16 passes false, while 17 or 0 pass true.
        3 -> {
            val model = p1 as MarkdownComponentModel
            val composer = p2 as GapComposer
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                // The divider's modifier is fillMaxWidth(1.0f) on the bare companion, so it spans
                // its parent's width.
                MarkdownCodeKt.MarkdownDivider_aM_cp0Q(0.0f, 6, 6, 0L, composer, SizeKt.fillMaxWidth(companion, 1.0f))
            } else {
                composer.skipToGroupEnd()
            }
        }

        // Branch 4 renders the generic_cancel label at Medium weight inside a RowScope.
        4 -> {
            val scope = p1 as RowScope
            val composer = p2 as GapComposer
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                // The trailing Ints 1572864 and 262078 appear in the calls that pass a FontWeight;
                // the plain-label calls pass null there and use 0 and 262142 instead.
                TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_cancel, composer), null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078)
            } else {
                composer.skipToGroupEnd()
            }
        }

        5 -> {
            val scope = p1 as RowScope
            val composer = p2 as GapComposer
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                // The confirm label uses FontWeight.Bold, with the same trailing Ints as the
                // Medium cancel label.
                TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_confirm, composer), null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078)
            } else {
                composer.skipToGroupEnd()
            }
        }

        // Branches 6 to 8 show the crash_screen_fix_crash, crash_screen_share and
        // crash_screen_restart labels in the default text style.
        6 -> {
            val scope = p1 as RowScope
            val composer = p2 as GapComposer
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.crash_screen_fix_crash, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
        }

        7 -> {
            val scope = p1 as RowScope
            val composer = p2 as GapComposer
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.crash_screen_share, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
        }

        8 -> {
            val scope = p1 as RowScope
            val composer = p2 as GapComposer
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.crash_screen_restart, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
        }

        9 -> {
            val scope = p1 as AnimatedVisibilityScope
            val composer = p2 as GapComposer
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                // Draws a full-width Surface with 12.0f rounded corners and padding from
                // padding_qDBjuR0$default, whose only non-zero value is 8.0f. Its color is
                // errorContainer, read from the current MaterialTheme via consume, and its content
                // is DebugLogsScreenKt.errorBannerContent.
                SurfaceKt.Surface_T9BRK9s(OffsetKt.`padding_qDBjuR0$default`(SizeKt.fillMaxWidth(companion, 1.0f), 0.0f, 8.0f, 0.0f, 0.0f, 13), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12.0f), (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.errorContainer, 0L, 0.0f, 0.0f, null, DebugLogsScreenKt.errorBannerContent, composer, 12582918, 120)
            } else {
                composer.skipToGroupEnd()
            }
        }

        // Branches 10 to 15 each render one default-style label, either generic_configure or
        // music_source_local.
        10 -> {
            val scope = p1 as RowScope
            val composer = p2 as GapComposer
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_configure, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
        }

        11 -> {
            val scope = p1 as RowScope
            val composer = p2 as GapComposer
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.music_source_local, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
        }

        12 -> {
            val scope = p1 as RowScope
            val composer = p2 as GapComposer
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.music_source_local, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
        }

        13 -> {
            val scope = p1 as RowScope
            val composer = p2 as GapComposer
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_configure, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
        }

        14 -> {
            val scope = p1 as RowScope
            val composer = p2 as GapComposer
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_configure, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
        }

        15 -> {
            val scope = p1 as RowScope
            val composer = p2 as GapComposer
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.music_source_local, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
        }

        16 -> {
            val modifier = p1 as Modifier
            val composer = p2 as GapComposer
            val changed = p3 as Int
            if (!composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                composer.skipToGroupEnd()
            }
        }

        // Branch 17 builds a row layout node directly: it computes the measure policy, emits a
        // LayoutNode and sets its properties before emitting the children.
        17 -> {
            val scope = p1 as RowScope
            val composer = p2 as GapComposer
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                val vertical = Alignment.CenterVertically
                // Children are centered vertically and spaced by 8.0f through
                // Arrangement.SpacedAligned.
                val policy = RowKt.rowMeasurePolicy(Arrangement.SpacedAligned(8.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)), vertical, composer, 54)
                // The key hash, the composition locals and the materialized modifier are captured
                // here and written into the node below.
                val hashCode = composer.compositeKeyHashCode.hashCode()
                val map = composer.currentCompositionLocalScope()
                val modifier = ZIndexModifierKt.materializeModifier(composer, companion)
                // Emit the row layout node, reusing it when not inserting.
                composer.startReusableNode()
                // On the first composition the node is created through LayoutNode.Constructor. On
                // later passes the existing node is reused, and the set_impl calls below write
                // onto whichever node is current.
                if (composer.inserting) {
                    composer.createNode(LayoutNode.Constructor)
                } else {
                    composer.useNode()
                }
                // The node gets its measure policy, locals and key hash first; the modifier is set
                // only after reconcile_impl.
                Updater.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
                Updater.set_impl(composer, map, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                Updater.set_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
                Updater.reconcile_impl(composer)
                Updater.set_impl(composer, modifier, ComposeUiNode.Companion.SetModifier)
                // The indicator is a 16.0f square. Both it and the label tint onSurface from the
                // theme, copied with alpha 0.38 through copy_wmQWz5c$default.
                val indicatorModifier = SizeKt.size_3ABfNKs(companion, 16.0f)
                val local = MaterialThemeKt._localMaterialTheme
                ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(indicatorModifier, Color.`copy_wmQWz5c$default`(0.38f, (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurface), 2.0f, 0L, 0, 0.0f, composer, 390, 56)
                // The ui_connecting label becomes the row's second child because it is emitted
                // before end(true).
                TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_connecting, composer), null, Color.`copy_wmQWz5c$default`(0.38f, (composer.consume(local) as MaterialTheme.Values).colorScheme.onSurface), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                // Closes the node opened by startReusableNode, so later emissions from the caller
                // no longer become children of this row.
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
        }

        // Branches 18 to 20 put an icon before a label. The icon is padded by
        // padding_qDBjuR0$default, whose only non-zero value is 8.0f.
        18 -> {
            val scope = p1 as RowScope
            val composer = p2 as GapComposer
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                // Pairs the FolderOpen icon with the ui_browse label.
                UuidKt.Icon_ww6aTOc(Icons.Shared.FolderOpen, null, OffsetKt.`padding_qDBjuR0$default`(Modifier.Companion, 0.0f, 0.0f, 8.0f, 0.0f, 11), 0L, composer, 432, 8)
                TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_browse, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
        }

        19 -> {
            val scope = p1 as RowScope
            val composer = p2 as GapComposer
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                // Pairs the LinkOff icon with the ui_disconnect label.
                UuidKt.Icon_ww6aTOc(Icons.Shared.LinkOff, null, OffsetKt.`padding_qDBjuR0$default`(Modifier.Companion, 0.0f, 0.0f, 8.0f, 0.0f, 11), 0L, composer, 432, 8)
                TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_disconnect, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
        }

        20 -> {
            val scope = p1 as RowScope
            val composer = p2 as GapComposer
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                // Pairs the Link icon with the ui_connect label.
                UuidKt.Icon_ww6aTOc(Icons.Shared.Link, null, OffsetKt.`padding_qDBjuR0$default`(Modifier.Companion, 0.0f, 0.0f, 8.0f, 0.0f, 11), 0L, composer, 432, 8)
                TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_connect, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.skipToGroupEnd()
            }
        }

        21, 22, 23, 24, 25, 26 -> {
            val scope = p1 as RowScope
            val composer = p2 as GapComposer
            val changed = p3 as Int
            if (!composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                composer.skipToGroupEnd()
            }
        }

        27 -> {
            val scope = p1 as RowScope
            val composer = p2 as GapComposer
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                // The save label is SemiBold, with the same trailing Ints as the other weighted
                // labels.
                TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_save, composer), null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078)
            } else {
                composer.skipToGroupEnd()
            }
        }

        28 -> {
            val scope = p1 as RowScope
            val composer = p2 as GapComposer
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                // Renders the same generic_cancel label at Medium weight as branch 4.
                TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.generic_cancel, composer), null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078)
            } else {
                composer.skipToGroupEnd()
            }
        }

        else -> {
            // Reached for classId 29 and above and for negative ids; renders ui_done at Bold
            // weight.
            val scope = p1 as RowScope
            val composer = p2 as GapComposer
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                TextKt.Text_Nvy7gAk(PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_done, composer), null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078)
            } else {
                composer.skipToGroupEnd()
            }
        }
        }
        // Every branch, whether drawn or skipped, returns Unit, since the Function3 contract needs
        // a value.
        return Unit
    }
}
