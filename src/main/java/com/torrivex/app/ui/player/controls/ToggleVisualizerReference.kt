/*
 * Wraps a bound reference to PlayerViewModel.toggleAudioVisualizer, so calling it with no
 * arguments toggles the visualizer on its receiver.
 */
package com.torrivex.app.ui.player.controls

import com.torrivex.app.ui.player.PlayerViewModel

import kotlin.jvm.internal.AdaptedFunctionReference

internal class ToggleVisualizerReference(arity: Int, flags: Int, owner: Class<*>?, boundReceiver: Any?, name: String, signature: String) : AdaptedFunctionReference(arity, boundReceiver, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any? = (receiver as PlayerViewModel).toggleAudioVisualizer()
}
