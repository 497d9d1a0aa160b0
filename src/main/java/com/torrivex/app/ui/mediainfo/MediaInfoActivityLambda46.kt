/*
 * Supplies column-scoped content lambdas for the media info screen, chosen by classId. With
 * classId 0 it builds a padded column node by hand. The column holds a tinted, bordered chip
 * Surface whose content is built from url, followed by a bold title showing text. Any other
 * classId fills the space with a RemoteImage cropped to size, given text and url as its first two
 * arguments. The text and url fields are fixed at construction.
 */
package com.torrivex.app.ui.mediainfo

import androidx.compose.foundation.BorderStroke_cXLIe8U
import androidx.compose.foundation.`MarqueeSpacing$Companion$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.r8.SizeKt.FillWholeMaxSize
import androidx.compose.foundation.layout.SpacedAligned
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding_3ABfNKs
import androidx.compose.foundation.shape.RoundedCornerShape_0680j_4
import androidx.compose.material3._localMaterialTheme
import androidx.compose.material3.Surface_T9BRK9s
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.FontWeight
import com.torrivex.app.presentation.components.RemoteImage
import com.torrivex.app.ui.editor.MpvHelpScreenKtLambda2
import kotlin.jvm.functions.Function3

class MediaInfoActivityLambda46(
    private val classId: Int,
    private val text: String,
    private val url: String
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.classId) {
            0 -> {
                p1 as ColumnScopeInstance
                val composer2 = p2 as GapComposer
                val changed = p3 as Int
                // The mask 17 checks the low bit and bit 4 of the flags, unlike the mask of 3 used
                // by the two-argument lambdas. When the check fails, skipToGroupEnd reuses the
                // earlier output.
                if (composer2.shouldExecute(1 and changed, (changed and 17) != 16)) {
                    val modifier = padding_3ABfNKs(Modifier, 20f)
                    val spacing = 8f
                    // Children are spaced 8 apart, and the column's content sits 20 in from each
                    // edge because of the padding modifier.
                    val arrangement = Arrangement.SpacedAligned(spacing, true, `MarqueeSpacing$Companion$$ExternalSyntheticLambda0`(7))
                    val horizontal = Alignment.Start
                    val measurePolicy = columnMeasurePolicy(arrangement, horizontal, composer2, 6)
                    val compositeKeyHash = composer2.compositeKeyHashCode.hashCode()
                    val localMap = composer2.currentCompositionLocalScope()
                    val materialized = ZIndexModifierKt.materializeModifier(composer2, modifier)
                    // Starting a reusable node opens a group that must be closed by the matching
                    // end(true) at the end of this branch. Every setter below writes to the node
                    // opened here.
                    composer2.startReusableNode()
                    // During first insertion a new LayoutNode is created. On later compositions
                    // the existing node is reused, so the setters only update it.
                    if (composer2.inserting) {
                        composer2.createNode(LayoutNode.Constructor)
                    } else {
                        composer2.useNode()
                    }
                    // The measure policy, composition locals, key hash and modifier must be
                    // applied after the node exists and before its children are emitted.
                    Updater.set_impl(composer2, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer2, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(composer2, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer2)
                    Updater.set_impl(composer2, materialized, ComposeUiNode.SetModifier)
                    val shape = RoundedCornerShape_0680j_4(8.0f)
                    val local = _localMaterialTheme
                    // The container uses the theme's primary colour at 15% alpha, and the border
                    // uses primary at 30% alpha. The chip therefore follows the current colour
                    // scheme, including dark mode.
                    val containerColor = composer2.consume(local).colorScheme.primary.copy(alpha = 0.15f)
                    val contentColor = composer2.consume(local).colorScheme.primary
                    val borderStroke = BorderStroke_cXLIe8U(
                        1.0f,
                        composer2.consume(local).colorScheme.primary.copy(alpha = 0.3f)
                    )
                    val chipContent = rememberComposableLambda(424727390, MpvHelpScreenKtLambda2(this.url, 24), composer2)
                    Surface_T9BRK9s(
                        null,
                        shape,
                        containerColor,
                        contentColor,
                        0f,
                        0f,
                        borderStroke,
                        chipContent,
                        composer2,
                        12582912,
                        49
                    )
                    // The title copies the theme's titleLarge style with only the weight changed
                    // to Black, so its size and line height follow the theme.
                    val textStyle4 = composer2.consume(local).typography.titleLarge
                        .copy(
                            fontWeight = FontWeight.Companion.Black
                        )
                    val onSurface = composer2.consume(local).colorScheme.onSurface
                    Text_Nvy7gAk(
                        this.text,
                        null,
                        onSurface,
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
                        2,
                        0,
                        textStyle4,
                        composer2,
                        0,
                        24960,
                        110586
                    )
                    // This closes the node opened by startReusableNode. Without it, the Surface
                    // and Text would stay inside an unclosed group.
                    composer2.end(true)
                } else {
                    composer2.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                p1 as ColumnScopeInstance
                val composer = p2 as GapComposer
                val changed = p3 as Int
                if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) {
                    // The image fills all available space, and Crop scales it to cover that area
                    // while keeping its aspect ratio, trimming any overflow.
                    val fillModifier = FillWholeMaxSize
                    val contentScale = ContentScale.Crop
                    RemoteImage(
                        this.text,
                        this.url,
                        fillModifier,
                        contentScale,
                        0f,
                        composer,
                        3456,
                        16
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
