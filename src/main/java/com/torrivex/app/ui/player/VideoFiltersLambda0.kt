package com.torrivex.app.ui.player

/**
 * The vertical slide offsets of the top controls' indicators (the translation and Syncplay badges),
 * by [classId]: 23 to 29 slide in from and out to above, by the indicator's full height.
 */
class VideoFiltersLambda0(private val classId: Int) : (Int) -> Int {
    override fun invoke(height: Int): Int = -height
}
