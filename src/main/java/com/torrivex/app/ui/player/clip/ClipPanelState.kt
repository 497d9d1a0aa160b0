package com.torrivex.app.ui.player.clip

/**
 * What the clip editor panel shows; written from its callers. [progress] is the export progress in percent,
 * [startSeconds]/[endSeconds] the draft's range in a file of [durationSeconds], [exporting] while an export
 * runs, [message] the last export's outcome.
 */
class ClipPanelState(
    val progress: Int = 0,
    val startSeconds: Float? = null,
    val endSeconds: Float? = null,
    val durationSeconds: Float = 0f,
    val exporting: Boolean = false,
    val message: String? = null,
)
