package com.torrivex.app.ui.player.controls

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/** A lyrics line's layer (LuaScriptsItemContent's lyrics lines): its animated alpha and scale. */
class LyricsGraphicsLayerBlock(
    private val alphaState: State<Float>,
    private val scaleState: State<Float>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = alphaState.value
        scope.scaleX = scaleState.value
        scope.scaleY = scaleState.value
    }
}
