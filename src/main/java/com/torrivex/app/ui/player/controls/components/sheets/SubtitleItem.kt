package com.torrivex.app.ui.player.controls.components.sheets

import com.torrivex.app.repository.subtitle.OnlineSubtitle
import com.torrivex.app.ui.player.TrackNode

/** A row of the subtitle tracks list: a track, a section header, the "off" row or a divider (AboutScreenLambda13 ids 20 and 21 give its key and content type). */
sealed class SubtitleItem {
    data class Track(val node: TrackNode) : SubtitleItem()
    data class Header(val title: String) : SubtitleItem()
    data object Off : SubtitleItem()
    data object Divider : SubtitleItem()
}

/** A row of the online subtitle results: a found subtitle, a section header or a divider (AboutScreenLambda13 ids 14 and 15). */
sealed class OnlineSubtitleItem {
    data class OnlineTrack(val subtitle: OnlineSubtitle) : OnlineSubtitleItem()
    data class Header(val title: String) : OnlineSubtitleItem()
    data object Divider : OnlineSubtitleItem()
}
