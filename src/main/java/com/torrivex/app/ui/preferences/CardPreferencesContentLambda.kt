/*
 * Re-invokes one of seven composables with a stored modifier and content lambda, picking the
 * target by variant. Construction fixes the variant and the mask kept in flags. invoke takes a
 * composer and a changed mask and forwards the stored values with adjusted changed flags. The
 * incoming mask itself is ignored.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.text.contextmenu.internal.ProvideBothDefaultProviders
import androidx.compose.foundation.text.contextmenu.internal.ProvideDefaultPlatformTextContextMenuProviders
import androidx.compose.foundation.text.contextmenu.internal.ProvideDefaultTextContextMenuDropdown
import androidx.compose.foundation.text.contextmenu.internal.ProvidePlatformTextContextMenuToolbar
import androidx.compose.foundation.text.contextmenu.internal.`ProvidePlatformTextContextMenuToolbar$1`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torrivex.app.ui.player.controls.components.PlayerUpdate

internal class CardPreferencesContentLambda : (Any?, Any?) -> Any? {
    private val modifier: Modifier
    private val impl: ComposableLambdaImpl
    private val variant: Int
    private val flags: Int

    // Forwards to PreferenceCard; flags carries the default-parameter mask.
    constructor(modifier: Modifier, impl: ComposableLambdaImpl, changed: Int, defaults: Int) {
        // The changed argument is discarded here; only the defaults mask is kept.
        variant = 0
        this.modifier = modifier
        this.impl = impl
        flags = defaults
    }

    // The variant selects which composable is recomposed; flags carries the changed mask.
    constructor(modifier: Modifier, impl: ComposableLambdaImpl, changed: Int, variant: Int, marker: Byte) {
        // The Byte parameter is never read; it only makes this overload's signature differ from
        // the first constructor's.
        this.variant = variant
        this.modifier = modifier
        this.impl = impl
        flags = changed
    }

    override fun invoke(
        composer: Any?,
        changed: Any?
    ): Any? {
        val it = composer as GapComposer
        val `$changed` = changed as Int
        when (variant) {
            0 -> {
                // 49 is binary 110001, so bits 0, 4 and 5 are set; it goes in as a fixed changed
                // value, while flags goes through as the defaults mask.
                PreferenceCard(modifier, impl, it, updateChangedFlags(49), flags)
            }
            1 -> {
                // OR-ing 1 sets the lowest bit of the stored mask before it is updated, so a
                // stored 6 is passed on as 7.
                ProvidePlatformTextContextMenuToolbar(modifier, impl, it, updateChangedFlags(flags or 1))
            }
            2 -> {
                `ProvidePlatformTextContextMenuToolbar$1`(modifier, impl, it, updateChangedFlags(flags or 1))
            }
            3 -> {
                ProvideDefaultTextContextMenuDropdown(modifier, impl, it, updateChangedFlags(flags or 1))
            }
            4 -> {
                ProvideDefaultPlatformTextContextMenuProviders(modifier, impl, it, updateChangedFlags(flags or 1))
            }
            5 -> {
                ProvideBothDefaultProviders(modifier, impl, it, updateChangedFlags(flags or 1))
            }
            else -> {
                // Every variant above 5 lands here.
                PlayerUpdate(modifier, impl, it, updateChangedFlags(flags or 1))
            }
        }
        return Unit
    }
}
