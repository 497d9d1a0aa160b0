package com.torrivex.app.ui.player

// Bundles three transform values emitted together into one triple.
internal class TransformTriple {

    /**
     * Never actually suspends. It returns the triple at once.
     */
    suspend operator fun invoke(
        first: Float,
        second: Float,
        third: Float,
    ): Triple<Float, Float, Float> = Triple(first, second, third)
}
