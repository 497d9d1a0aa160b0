/*
 * Draws the ambience mode button content: a 24-unit icon in a centered box node. The icon switches
 * between BlurOn and BlurOff based on ambienceEnabled. Its tint is chosen by a fixed priority of
 * disabled, enabled, custom color and default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.player.controls

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentCompositionLocalScope
import androidx.compose.runtime.end
import androidx.compose.runtime.shouldExecute
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.`copy_wmQWz5c$default`
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import com.torrivex.app.R
import com.torrivex.app.database.dao.PlaylistDaoDeleteUpdateAdapter
import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons
import kotlin.uuid.UuidKt

/** Content of the ambience mode button: blur icon tinted by disabled, enabled and custom color state. */
internal class PlayerControlsSharedLambda36(
    private val isDisabled: Boolean,
    private val hasCustomColor: Boolean,
    private val customColor: Long,
    private val ambienceEnabled: MutableState<Boolean>
) : Function2<Any?, Any?, Unit> {
    /**
     * The composer and changed bits come in as p1 and p2, and skipping follows the same
     * low-two-bits rule as the other shared control contents.
     */
    override fun invoke(p1: Any?, p2: Any?): Unit {
        val composer = p1 as GapComposer
        val changed = p2 as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val compositionLocalMap = composer.currentCompositionLocalScope()
            val companion = Modifier.Companion
            val modifier: Modifier = ZIndexModifierKt.materializeModifier(composer, companion)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(LayoutNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
            Updater.set_impl(composer, compositionLocalMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
            Updater.reconcile_impl(composer)
            Updater.set_impl(composer, modifier, ComposeUiNode.Companion.SetModifier)
            // Reading ambienceEnabled.value during composition subscribes this content to that
            // state, so toggling it recomposes the icon and its tint together.
            val icon: AppIcon = if (ambienceEnabled.value) Icons.Shared.BlurOn else Icons.Shared.BlurOff
            val description = PlaylistDaoDeleteUpdateAdapter.stringResource(R.string.ui_ambience_mode, composer)
            val tint: Any
            // Checks run in priority order. For example, isDisabled false, ambience on and
            // hasCustomColor true give the theme primary, so the custom color is ignored whenever
            // ambience is on.
            if (isDisabled) {
                composer.startReplaceGroup(-892424809)
                // The disabled tint is derived from the theme's onSurface and 0.38f via
                // copy_wmQWz5c$default, and it applies whatever the other flags are.
                tint = Color.`copy_wmQWz5c$default`(
                    0.38f,
                    (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface
                )
                composer.end(false)
            } else if (ambienceEnabled.value) {
                composer.startReplaceGroup(-892309427)
                tint = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primary
                composer.end(false)
            } else if (hasCustomColor) {
                composer.startReplaceGroup(-892217822)
                // This group is closed before the assignment because nothing is read from
                // composition locals on this path. customColor is a Long, which is why tint is
                // typed Any.
                composer.end(false)
                tint = customColor
            } else {
                // Fallback for an enabled button with ambience off and no custom color.
                composer.startReplaceGroup(-892165525)
                tint = (composer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.onSurface
                composer.end(false)
            }
            // Passes the chosen icon, the looked-up description, a 24-unit size and the tint
            // chosen above.
            UuidKt.Icon_ww6aTOc(icon, description, SizeKt.size_3ABfNKs(companion, 24.0f), tint, composer, 384, 0)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
