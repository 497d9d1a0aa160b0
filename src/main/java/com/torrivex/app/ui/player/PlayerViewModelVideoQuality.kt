package com.torrivex.app.ui.player

/** A track of the quality list: mpv's track-list entry (the fields [PlayerViewModelVideoQualityTracks] reads are [TrackNode]'s). */
typealias VideoTrack = TrackNode

/** The quality [track] offers: the smaller side of its demuxed size, else the height its title names ("1080p"); 0 when unknown. */
fun PlayerViewModel.qualityHeight(track: TrackNode): Long {
    val height = track.demuxH?.takeIf { it > 0L }
    val width = track.demuxW?.takeIf { it > 0L }
    if (width != null && height != null) return minOf(width, height)
    return height ?: width ?: PlayerViewModel.QUALITY_HEIGHT_REGEX.find(track.effectiveTitle.orEmpty())?.groupValues?.getOrNull(1)?.toLongOrNull() ?: 0L
}

/** The bitrate [track] reports; 0 when unknown. */
fun PlayerViewModel.qualityBitrate(track: TrackNode): Long = track.effectiveBitrate ?: 0L

/** The qualities the video quality sheet offers for [tracks] of the item [state] plays. */
suspend fun PlayerViewModel.videoQualityTracks(tracks: List<TrackNode>, state: PlaybackSessionState) =
    PlayerViewModelVideoQualityTracks(this).tracksFor(tracks, state)

/**
 * Plays the video track [node] (the quality sheet's pick): an audio track of the same program follows it (the
 * lowest-id audio track sharing a program id, [PlayerActivityFilter] 4), set before the video.
 */
fun PlayerViewModel.selectVideoQuality(node: TrackNode) {
    node.effectiveProgramIds.toSet().takeIf { it.isNotEmpty() }?.let { selectedProgramIds ->
        com.torrivex.app.ui.player.controls.decodeTrackList(PlaybackSession.propNode["track-list"].value)
            .asSequence()
            .filter { it.isAudio }
            .filter(PlayerActivityFilter(4, selectedProgramIds))
            .sortedBy { it.id }
            .firstOrNull()
            ?.let { PlaybackSession.setPropertyInt("aid", it.id) }
    }
    PlaybackSession.setPropertyInt("vid", node.id)
}
