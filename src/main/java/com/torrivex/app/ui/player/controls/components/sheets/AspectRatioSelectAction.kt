package com.torrivex.app.ui.player.controls.components.sheets

class AspectRatioSelectAction(
    private val onSelectRatio: Function1<*, *>,
    private val ratio: AspectRatio,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // The cast is unchecked: kind must match the callback's parameter type, or invoke throws
        // ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val callback = onSelectRatio as (Any) -> Any?
        // Kinds 0 and 1 hand over the numeric ratio, any other kind hands over the AspectRatio itself
        when (kind) {
            0, 1 -> callback(this.ratio.ratio)
            else -> callback(this.ratio)
        }
    }
}
