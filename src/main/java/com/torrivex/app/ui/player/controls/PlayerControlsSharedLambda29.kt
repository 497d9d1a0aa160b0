/*
 * Draws one of six small player control contents, picked by classId. Each is a Compose layout node
 * that uses a box measure policy with Alignment.Center and holds one child. Every branch runs the
 * same sequence: check the changed bits, open a reusable node, push the measure policy,
 * composition locals, key hash and modifier through Updater, emit the child, then close the node
 * with end(true). Branches 0, 1, 3 and 4 emit an icon with a looked-up description, branch 2 a
 * circular progress indicator, and branches 5 and else a MiniAudioVisualizer. The constructor's
 * color and isPlaying set the tint or are passed straight to the child.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.player.controls

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.`copy_wmQWz5c$default`
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons
import com.torrivex.app.ui.player.controls.components.TvFocusKt
import com.torrivex.app.ui.theme.Spacing
import com.torrivex.app.ui.theme.SpacingKt
import kotlin.uuid.UuidKt

/**
 * Content of the small shared player control buttons, each drawn inside a centered box.
 * [classId] selects which button content is emitted.
 */
internal class PlayerControlsSharedLambda29(
    private val classId: Int,
    private val color: Color,
    private val isPlaying: Boolean
) : Function2<Any?, Any?, Unit> {
    /**
     * p1 must be the GapComposer and p2 the Int changed bitmask; any other types fail with a
     * ClassCastException at the casts inside each branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Unit {
        // Starts as the constructor color, and some branches replace it with a theme color before
        // the child is emitted. Because it is a local, the replacement never carries over to a
        // later invocation.
        var tint = color
        // The four node setters and the LayoutNode constructor are read once here and shared by
        // every branch, so each branch pushes the same node properties in the same order.
        val setModifier = ComposeUiNode.Companion.SetModifier
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val nodeConstructor = LayoutNode.Constructor
        val companion = Modifier.Companion
        // Any classId outside 0 to 5, including negative values, falls into the else branch. For
        // example, classId 9 draws the 14 by 12 visualizer.
        when (this.classId) {
            0 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                // The low two bits equal to 2 mean the caller reported no changed inputs. For
                // example, changed = 2 gives (2 and 3) != 2 false and bit 0 clear, so the composer
                // may skip, while changed = 3 forces the body to run.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The policy lays out the box's content at Alignment.Center; the false
                    // argument is passed through unchanged.
                    val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val compositionLocalMap = composer.currentCompositionLocalScope()
                    // Resolves the bare Modifier against this composer, so the node receives a
                    // ready modifier before its child is composed.
                    val modifier: Modifier = ZIndexModifierKt.materializeModifier(composer, companion)
                    // Opens a node group that must be closed by the end(true) at the bottom of the
                    // branch; emitting the child before this call would attach it to the wrong
                    // parent.
                    composer.startReusableNode()
                    // On first composition a fresh LayoutNode is created; on recomposition the
                    // existing node is reused so its children and state survive.
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    // Updater applies each value only when it differs from the stored one, so
                    // repeated recompositions with the same policy, locals and hash do no node
                    // work.
                    Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, compositionLocalMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHash, setCompositeKeyHash)
                    // Reconcile runs after the hash and locals are set and before the modifier, so
                    // the modifier is applied to a node that already carries them.
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, modifier, setModifier)
                    val icon: AppIcon = Icons.Shared.Flip
                    val description = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_vertical_flip, composer)
                    // Here isPlaying true dims the icon: the tint is derived from the theme's
                    // onSurface and 0.38f via copy_wmQWz5c$default. When isPlaying is false the
                    // constructor color is kept.
                    if (isPlaying) {
                        composer.startReplaceGroup(1430376136)
                        // Dimmed tint
                        tint = Color.`copy_wmQWz5c$default`(
                            0.38f,
                            (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface
                        )
                        // Each startReplaceGroup is paired with end(false). The distinct keys let
                        // the composer tell which branch ran last time and replace its content
                        // when the branch flips.
                        composer.end(false)
                    } else {
                        // This empty group is still needed so that both outcomes of the condition
                        // open and close one group at this position.
                        composer.startReplaceGroup(1430376927)
                        composer.end(false)
                    }
                    composer.consume(SpacingKt.LocalSpacing) as Spacing
                    // The modifier chain is padding 12 outside a size of 20, so the icon takes 20
                    // plus 2 × 12 = 44 units in each direction, and BlurKt.rotate with 90.0f is
                    // applied on top.
                    UuidKt.Icon_ww6aTOc(
                        icon,
                        description,
                        BlurKt.rotate(SizeKt.size_3ABfNKs(OffsetKt.padding_3ABfNKs(companion, 12.0f), 20.0f), 90.0f),
                        tint,
                        composer,
                        0,
                        0
                    )
                    // Closes the node opened by startReusableNode, and with it the child emitted
                    // inside it.
                    composer.end(true)
                } else {
                    // Skipping keeps the previously emitted node and child untouched, including
                    // the tint chosen then.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val compositionLocalMap = composer.currentCompositionLocalScope()
                    val modifier: Modifier = ZIndexModifierKt.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, compositionLocalMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, modifier, setModifier)
                    val icon: AppIcon = Icons.Shared.FastRewind
                    val description = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_previous_frame, composer)
                    // Unlike branch 0, isPlaying true keeps the constructor color; only false
                    // switches to the theme's onSurface.
                    if (isPlaying) {
                        composer.startReplaceGroup(314235704)
                    } else {
                        composer.startReplaceGroup(314237109)
                        tint = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface
                    }
                    // One end(false) closes whichever replace group the if or else opened, so both
                    // paths stay balanced.
                    composer.end(false)
                    UuidKt.Icon_ww6aTOc(icon, description, SizeKt.size_3ABfNKs(companion, 20.0f), tint, composer, 384, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Draws a progress indicator instead of an icon, inside a box that fills the whole
            // maximum size from its parent.
            2 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val alignment = Alignment.Center
                    // FillWholeMaxSize makes this box as large as the incoming constraints allow,
                    // while the indicator itself stays at 16.
                    val fillElement = SizeKt.FillWholeMaxSize
                    val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val compositionLocalMap = composer.currentCompositionLocalScope()
                    val modifier: Modifier = ZIndexModifierKt.materializeModifier(composer, fillElement)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, compositionLocalMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, modifier, setModifier)
                    val indicatorModifier = SizeKt.size_3ABfNKs(companion, 16.0f)
                    // When isPlaying is false the indicator switches to the theme's primary color;
                    // when it is true the constructor color is used.
                    if (isPlaying) {
                        composer.startReplaceGroup(275208115)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(275209518)
                        tint = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary
                        composer.end(false)
                    }
                    // Passes the 16-unit modifier, the chosen tint and 2.0f, with the remaining
                    // positional arguments left at 0L, 0 and 0.0f.
                    ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                        indicatorModifier,
                        tint,
                        2.0f,
                        0L,
                        0,
                        0.0f,
                        composer,
                        390,
                        56
                    )
                    // Closes the filled box node after the indicator has been emitted inside it.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val compositionLocalMap = composer.currentCompositionLocalScope()
                    val modifier: Modifier = ZIndexModifierKt.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, compositionLocalMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, modifier, setModifier)
                    // Same tint rule as branch 1: the constructor color is kept only when
                    // isPlaying is true.
                    val icon: AppIcon = Icons.Shared.Aperture
                    val description = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_take_screenshot, composer)
                    if (isPlaying) {
                        composer.startReplaceGroup(1922470780)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1922472185)
                        tint = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface
                        composer.end(false)
                    }
                    UuidKt.Icon_ww6aTOc(icon, description, SizeKt.size_3ABfNKs(companion, 20.0f), tint, composer, 384, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val compositionLocalMap = composer.currentCompositionLocalScope()
                    val modifier: Modifier = ZIndexModifierKt.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, compositionLocalMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, modifier, setModifier)
                    // Same tint rule as branches 1 and 3: isPlaying false switches to the theme's
                    // onSurface, and a single end(false) closes either group.
                    val icon: AppIcon = Icons.Shared.FastForward
                    val description = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_next_frame, composer)
                    if (isPlaying) {
                        composer.startReplaceGroup(75075599)
                    } else {
                        composer.startReplaceGroup(75077004)
                        tint = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface
                    }
                    composer.end(false)
                    UuidKt.Icon_ww6aTOc(icon, description, SizeKt.size_3ABfNKs(companion, 20.0f), tint, composer, 384, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // No icon or description here. isPlaying and the unmodified color are handed to
            // MiniAudioVisualizer, so the tint variable is not used in this branch.
            5 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Horizontal padding 10 and vertical 6 around the 16 by 14 visualizer give a
                    // box of 16 + 20 = 36 by 14 + 12 = 26.
                    val paddedModifier = OffsetKt.padding_VpY3zN4(companion, 10.0f, 6.0f)
                    val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val compositionLocalMap = composer.currentCompositionLocalScope()
                    val modifier: Modifier = ZIndexModifierKt.materializeModifier(composer, paddedModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, compositionLocalMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, modifier, setModifier)
                    val visualizerModifier = SizeKt.size_VpY3zN4(companion, 16.0f, 14.0f)
                    // Receives isPlaying, the 16 by 14 modifier and the constructor color, plus
                    // fixed trailing arguments.
                    TvFocusKt.MiniAudioVisualizer_YDg2F_k(isPlaying, visualizerModifier, color, 0, 0.0f, 0.0f, composer, 48, 56)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Smaller form of branch 5, used for every classId not matched above.
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Horizontal padding 6 and vertical 4 around the 14 by 12 visualizer give a
                    // box of 14 + 12 = 26 by 12 + 8 = 20.
                    val paddedModifier = OffsetKt.padding_VpY3zN4(companion, 6.0f, 4.0f)
                    val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val compositionLocalMap = composer.currentCompositionLocalScope()
                    val modifier: Modifier = ZIndexModifierKt.materializeModifier(composer, paddedModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, compositionLocalMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, modifier, setModifier)
                    val visualizerModifier = SizeKt.size_VpY3zN4(companion, 14.0f, 12.0f)
                    TvFocusKt.MiniAudioVisualizer_YDg2F_k(isPlaying, visualizerModifier, color, 0, 0.0f, 0.0f, composer, 48, 56)
                    // Closes the padded node; the child emitted before this call belongs to it.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
