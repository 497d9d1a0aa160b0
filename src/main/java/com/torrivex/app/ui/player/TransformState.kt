/*
 * Two flags: whether the output is mirrored and whether it is flipped vertically.
 */
package com.torrivex.app.ui.player

data class TransformState(
    val isMirrored: Boolean,
    val isVerticalFlipped: Boolean
)
