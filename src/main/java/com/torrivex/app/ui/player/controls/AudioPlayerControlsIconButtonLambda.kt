/*
 * Restarts ReactiveIconButton with the arguments captured when it was first composed. invoke takes
 * the composer from its first argument, ignores the second, and passes the stored click handlers,
 * modifier, flag and content again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.torrivex.app.ui.player.controls

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

class AudioPlayerControlsIconButtonLambda(
    @JvmField val onClick: Function0<Unit>,
    @JvmField val modifier: Modifier,
    @JvmField val onLongClick: Function0<Unit>?,
    @JvmField val flag: Boolean,
    @JvmField val content: ComposableLambdaImpl,
    @JvmField val changed: Int,
    @JvmField val defaults: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Sets the lowest bit of the captured changed mask before updateChangedFlags, and passes
     * defaults through unchanged.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as GapComposer
        PlayerPanelsKt.ReactiveIconButton(this.onClick, this.modifier, this.onLongClick, this.flag, this.content, composer,
            Updater.updateChangedFlags(this.changed or 1), this.defaults)
        return Unit
    }
}
