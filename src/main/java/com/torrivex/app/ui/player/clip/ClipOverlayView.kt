package com.torrivex.app.ui.player.clip

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The player's clip overlay (P19 clip export). Written from its callers; it holds only the
 * members code in the build calls: leaving crop mode.
 */
class ClipOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /** True while the crop rectangle is being edited. */
    var isCropMode = false
        private set

    /** Leaves crop mode and hides the crop controls. */
    fun exitCropMode() {
        isCropMode = false
        for (i in 0 until childCount) getChildAt(i).visibility = GONE
    }
}
