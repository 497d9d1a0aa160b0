/*
 * Integer width and height with an x, y offset; no ranges are checked.
 */
package com.torrivex.app.ui.player

data class AutoCropMetadata(
    val width: Int,
    val height: Int,
    val x: Int,
    val y: Int,
)
