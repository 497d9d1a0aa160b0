package com.torrivex.app.ui.player.clip

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.Toast
import com.torrivex.app.R
import com.torrivex.app.ui.player.PlaybackSession

/**
 * The player's clip overlay (clip export). Written from its callers; it holds only the
 * members code in the build calls: the clip draft and leaving crop mode.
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
    val draft: ClipDraft? get() = ClipEditorUiState._state.value as ClipDraft?

    /**
     * The draft, made when there is none: from the playing position to the end of the file. A file
     * without a duration cannot be clipped (toast, null).
     */
    fun ensureDraft(): ClipDraft? {
        draft?.let { return it }
        val duration = PlaybackSession.getPropertyDouble("duration")?.takeIf { it > 0 }
            ?: return null.also { toast(R.string.clip_video_unavailable) }
        val position = (PlaybackSession.getPropertyDouble("time-pos") ?: 0.0).coerceIn(0.0, duration)
        return ClipDraft(position, duration).also { ClipEditorUiState._state.value = it }
    }

    /** Sets the draft to [start]..[end] (within the file, the end not before the start) and seeks to [seekTo]. */
    fun updateClipRange(start: Float, end: Float, seekTo: Float) {
        val current = draft ?: return
        val duration = PlaybackSession.getPropertyDouble("duration") ?: end.toDouble()
        val newStart = start.toDouble().coerceIn(0.0, duration)
        ClipEditorUiState._state.value = ClipDraft(newStart, end.toDouble().coerceIn(newStart, duration)).also { it.crop = current.crop }
        PlaybackSession.command("seek", seekTo.toString(), "absolute+exact")
    }

    /** Drops the draft and hides the overlay. */
    fun closeDraft() {
        ClipEditorUiState._state.value = null
        exitCropMode()
        visibility = GONE
    }

    /** The overlay comes into view over the draft. */
    fun refreshDraftUi() { visibility = VISIBLE }
}

/** A clip being edited: [startSeconds] to [endSeconds] of the playing file, cropped to [crop] when set. */
class ClipDraft(val startSeconds: Double, val endSeconds: Double?) {
    var crop: ClipCrop? = null
}
