package com.torrivex.app.ui.player.controls.components.sheets

import com.torrivex.app.ui.player.TrackNode

class TrackSelectAction(
    private val onSelect: (Any) -> Unit,
    private val track: TrackNode,
    private val classId: Int
) : Function0<Unit> {
    // Variants 0 and 1 pass the whole track, the others only its id.
    override fun invoke() {
        // Any unknown variant falls back to the id path, the same as variant 2.
        when (classId) {
            0, 1 -> onSelect.invoke(track)
            2 -> onSelect.invoke(track.id)
            else -> onSelect.invoke(track.id)
        }
    }
}
