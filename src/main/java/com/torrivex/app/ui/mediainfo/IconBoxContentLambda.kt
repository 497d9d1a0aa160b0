/*
 * Emits one layout node that uses a centered box measure policy and holds a 20dp icon built from
 * the captured fallbackIcon and fallbackColor. When shouldExecute reports no work, the group is
 * skipped. Otherwise the node is created or reused, its measure policy, composition locals, key
 * hash and modifier are written in that order, and the node is closed after the icon is emitted.
 */
package com.torrivex.app.ui.mediainfo

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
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

import com.torrivex.app.ui.icons.AppIcon

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.uuid.UuidKt

class IconBoxContentLambda(val fallbackIcon: AppIcon, val fallbackColor: Long) : Function2<GapComposer, Int, Unit> {

    override fun invoke(gapComposer: GapComposer, i: Int) {
        val setModifier = ComposeUiNode.Companion.SetModifier
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val nodeConstructor = LayoutNode.Constructor
        val companion = Modifier.Companion
        // The body runs only when shouldExecute returns true. For example, i = 2 gives (i and 3)
        // == 2, so the second argument is false and the skip branch can be taken.
        if (gapComposer.shouldExecute(i and 1, (i and 3) != 2)) {
            // Centered box holding a 20dp icon
            val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
            val compositeKeyHash = gapComposer.compositeKeyHashCode.hashCode()
            val compositionLocalMap = gapComposer.currentCompositionLocalScope()
            val materializedModifier = ZIndexModifierKt.materializeModifier(gapComposer, companion)
            gapComposer.startReusableNode()
            // On first composition the composer is inserting and must construct a new LayoutNode;
            // on later passes the existing node is reused.
            if (gapComposer.inserting) {
                gapComposer.createNode(nodeConstructor)
            } else {
                gapComposer.useNode()
            }
            Updater.set_impl(gapComposer, measurePolicy, setMeasurePolicy)
            Updater.set_impl(gapComposer, compositionLocalMap, setResolvedCompositionLocals)
            Updater.set_impl(gapComposer, compositeKeyHash, setCompositeKeyHash)
            Updater.reconcile_impl(gapComposer)
            // The modifier is set after reconcile_impl, the same order TrackSummaryColumnContent
            // uses for its nodes.
            Updater.set_impl(gapComposer, materializedModifier, setModifier)
            val iconModifier = SizeKt.size_3ABfNKs(companion, 20.0f)
            UuidKt.Icon_ww6aTOc(this.fallbackIcon, null, iconModifier, this.fallbackColor, gapComposer, 432, 0)
            // end(true) closes the node opened by startReusableNode; without it the composer's
            // groups would be unbalanced.
            gapComposer.end(true)
        } else {
            gapComposer.skipToGroupEnd()
        }
    }
}
