/*
 * Builds a Box holding a Row by hand, node by node through the composer, and checks the offsets
 * Compose measures. PaddedRow is a composable function object: invoked with a composer and changed
 * flags, it opens a reusable node for the box and sets its measure policy, locals, key hash and
 * modifier. It then does the same for the row inside the box and runs the content there. The two
 * end(true) calls close the row first and then the box. The test reads where "A" and "B" landed:
 * 10dp from the box's left edge and 8dp apart.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // RowKt.rowMeasurePolicy returns the internal RowMeasurePolicy

package com.torrivex.app.compat

import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.shouldExecute
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import com.torrivex.app.createHostedComposeRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Composes a padded box around a spaced row with the exact R8-shaped calls the post-compiler files make
 * (AudioPlayerControlsLoopLabelLambda, TabRowKt$$ExternalSyntheticLambda0, IconBoxContentLambda), so the
 * layout it shows depends on every compat member keeping the library's meaning.
 */
@RunWith(RobolectricTestRunner::class)
class R8LayoutCompatTest {
    @get:Rule
    val rule = createHostedComposeRule()

    /**
     * content is kept as Any and handed to rememberComposableLambda, which wraps it so it can be
     * invoked with the composer and a changed value.
     */
    private class PaddedRow(val content: Any) : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            // shouldExecute decides from the changed bits whether this call has work to do; if
            // not, the else branch skips the whole group and the nodes stay as they were.
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // This padding is what puts A's left edge at 10dp in the first assertion.
                val boxModifier = OffsetKt.`padding_VpY3zN4$default`(Modifier.Companion, 10.0f, 0.0f, 2)
                val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                composer.startReusableNode()
                // While inserting, a new layout node is created; on recomposition the existing one
                // is reused. Either way a node must be open before the setters below run on it.
                if (composer.inserting) composer.createNode(ComposeUiNode.Constructor) else composer.useNode()
                Updater.set_impl(composer, boxPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater.set_impl(composer, composer.currentCompositionLocalScope(), ComposeUiNode.SetResolvedCompositionLocals)
                Updater.set_impl(composer, composer.compositeKeyHashCode.hashCode(), ComposeUiNode.SetCompositeKeyHash)
                Updater.reconcile_impl(composer)
                Updater.set_impl(composer, ZIndexModifierKt.materializeModifier(composer, boxModifier), ComposeUiNode.SetModifier)
                // The row's arrangement puts 8 between its children, which the last assertion
                // measures as the gap between A's right edge and B's left edge.
                val rowPolicy = RowKt.rowMeasurePolicy(
                    Arrangement.SpacedAligned(8.0f, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7)),
                    Alignment.Companion.CenterVertically, composer, 54,
                )
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(ComposeUiNode.Constructor) else composer.useNode()
                Updater.set_impl(composer, rowPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater.set_impl(composer, composer.currentCompositionLocalScope(), ComposeUiNode.SetResolvedCompositionLocals)
                Updater.set_impl(composer, composer.compositeKeyHashCode.hashCode(), ComposeUiNode.SetCompositeKeyHash)
                Updater.reconcile_impl(composer)
                // The row gets a fixed size of 200, so its measured size does not depend on the
                // texts inside it.
                Updater.set_impl(composer, ZIndexModifierKt.materializeModifier(composer, SizeKt.size_3ABfNKs(Modifier, 200.0f)), ComposeUiNode.SetModifier)
                Expect_jvmKt.rememberComposableLambda(-1174076910, content, composer).invoke(composer, Updater.updateChangedFlags(1))
                // The first end closes the row node opened above and the second closes the box.
                // Dropping either one leaves the composer's group stack unbalanced.
                composer.end(true)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    @Test
    fun shimsLayOutAPaddedSpacedRow() {
        val texts: @androidx.compose.runtime.Composable () -> Unit = { Text("A"); Text("B") }
        // PaddedRow is invoked directly with the current composer, so its nodes become children of
        // the rule's content.
        rule.setContent { PaddedRow(texts)(currentComposer, 0) }
        val a = rule.onNodeWithText("A").getUnclippedBoundsInRoot()
        val b = rule.onNodeWithText("B").getUnclippedBoundsInRoot()
        // The box padding sets A's left edge at 10dp, and the row spacing places B 8dp after A's
        // right edge.
        assertEquals(10.dp, a.left)
        assertEquals(8.dp, b.left - a.right)
    }
}
