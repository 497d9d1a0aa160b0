package com.torrivex.app.ui.player

import com.torrivex.app.preferences.MpvConfigOverridePolicy
import com.torrivex.app.ui.player.ytdlp.YtdlpManager
import kotlinx.coroutines.flow.StateFlow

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
    // A stream yt-dlp resolves changes quality by loading again with a format selector, unless mpv.conf owns ytdl-format;
    // a load that does not start falls through to picking the track.
    if (currentItemRequiresYtdlp() && !MpvConfigOverridePolicy.overriddenOptionNames.contains("ytdl-format")) {
        val audioTrack = pairedYtdlTrack(node) { it.isAudio } ?: allTracks.value.firstOrNull { it.isAudio && it.isSelected }
        buildYtdlFormatSelector(node, audioTrack)?.let { selector ->
            if ((host as PlayerActivity).reloadCurrentYtdlFormat(selector)) return
        }
    }
    node.effectiveProgramIds.toSet().takeIf { it.isNotEmpty() }?.let { selectedProgramIds ->
        allTracks.value
            .asSequence()
            .filter { it.isAudio }
            .filter(PlayerActivityFilter(4, selectedProgramIds))
            .sortedBy { it.id }
            .firstOrNull()
            ?.let { PlaybackSession.setPropertyInt("aid", it.id) }
    }
    PlaybackSession.setPropertyInt("vid", node.id)
}

/** The tracks of the loaded file: the model's [PlayerViewModel.tracks]. */
val PlayerViewModel.allTracks: StateFlow<List<TrackNode>> get() = tracks

/** Whether the loaded item is a page yt-dlp resolves rather than a media link. */
fun PlayerViewModel.currentItemRequiresYtdlp(): Boolean =
    PlaybackSession.state.value.currentItem?.originalUri?.let(YtdlpManager::requiresYtdlp) == true

/**
 * The track of the kind [predicate] picks that yt-dlp chose along with [track]: mpv's ytdl hook flags the formats
 * yt-dlp selected as default tracks; null when there is none.
 */
fun PlayerViewModel.pairedYtdlTrack(track: TrackNode, predicate: (TrackNode) -> Boolean): TrackNode? =
    allTracks.value.firstOrNull { it.id != track.id && predicate(it) && it.default == true && it.ytdlFormatId != null }

/** yt-dlp's format selector for [video] with [audio] ("137+140"); null when [video] was not loaded as a yt-dlp format. */
fun PlayerViewModel.buildYtdlFormatSelector(video: TrackNode, audio: TrackNode?): String? =
    video.ytdlFormatId?.let { listOfNotNull(it, audio?.ytdlFormatId).joinToString("+") }

/** Loads the current item again where it plays, with yt-dlp format [selector]; false when nothing was loaded. */
fun PlayerActivity.reloadCurrentYtdlFormat(selector: String): Boolean {
    val item = PlaybackSession.state.value.currentItem ?: return false
    val restore = PlaybackPositionRestoreOverride(PlaybackSession.getPropertyDouble("time-pos"), PlaybackSession.getPropertyBoolean("pause") == true)
    return issuePlaybackLoad(item, 0, mediaRequestGeneration, legacyMediaIdentifier, selector, restore) >= 0
}
