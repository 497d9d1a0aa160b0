package com.torrivex.app.ui.player.clip

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.Toast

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
    /** Shows [resId] as a short toast (the clip button's "no video" answer). */
    fun toast(resId: Int) = Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()

    /** The overlay comes into view over the export under way ([ClipExportManager.state]). */
    fun updateExportState() { visibility = VISIBLE }

    /** The clip draft the editor holds ([ClipEditorUiState.state]); null while it holds none. */
    fun ensureDraft(): Any? = ClipEditorUiState._state.value

    /** The overlay comes into view over the draft. */
    fun refreshDraftUi() { visibility = VISIBLE }
}
