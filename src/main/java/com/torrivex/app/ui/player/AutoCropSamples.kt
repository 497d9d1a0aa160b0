/*
 * Pairs a list of edge sets with a flag saying whether frames were rotated.
 */
package com.torrivex.app.ui.player

data class AutoCropSamples(
        val edges: List<com.torrivex.app.domain.autocrop.AutoCropEdges>,
        val framesWereRotated: Boolean,
    )
