/*
 * Builds the contents of the audio track list in a fixed order. Embedded tracks come first, then
 * external tracks, then a single trailing item holding the channel controls. Each track section
 * gets a header only when it is non-empty. Both sections render their rows through
 * TrackItemContent, with variant 0 for embedded tracks and 1 for external ones.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.torrivex.app.preferences.AudioChannels
import androidx.compose.ui.focus.FocusRequester

import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.ui.browser.components.MiniPlayerContent
import com.torrivex.app.ui.editor.MpvHelpIndexedContent
import com.torrivex.app.ui.player.TrackNode
import com.torrivex.app.ui.player.controls.PlayerControlsItemKey
import com.torrivex.app.ui.preferences.AboutScreenItemLambda

class AudioTracksLazyContent(
    private val embeddedTracks: List<TrackNode>,
    private val externalTracks: List<TrackNode>,
    private val initialTrackId: Int?,
    private val initialFocusRequester: FocusRequester,
    private val onSelect: (Any) -> Unit,
    private val audioChannels: State<AudioChannels>,
    private val reverseStereoEnabled: Boolean,
    private val audioChannelsEnabled: Boolean,
    private val audioPreferences: AudioPreferences,
    private val showAddIcon: Boolean
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        if (embeddedTracks.isNotEmpty()) {
            // The fixed string key keeps the header distinct from the track items' keys.
            scope.item(key = "embedded_audio_tracks_header", content = LyricsSheetKt.`lambda$1568381618`)
        }
        val embeddedItemContent = TrackItemContent(embeddedTracks, initialTrackId, initialFocusRequester, onSelect, 0)
        // The item count is the list size, so an empty list adds no rows. The key and content-type
        // factories are built over the same list, which keeps their indices aligned with the rows.
        scope.items(embeddedTracks.size, PlayerControlsItemKey(14, AboutScreenItemLambda(7), embeddedTracks), MpvHelpIndexedContent(12, embeddedTracks, false)) { index ->
            embeddedItemContent(this, index)
        }
        if (externalTracks.isNotEmpty()) {
            scope.item(key = "external_audio_tracks_header", content = LyricsSheetKt.`lambda$1974963163`)
        }
        // Variant 1 behaves like variant 0 in TrackSelectAction: selecting an external track also
        // passes the whole track to onSelect.
        val externalItemContent = TrackItemContent(externalTracks, initialTrackId, initialFocusRequester, onSelect, 1)
        scope.items(externalTracks.size, PlayerControlsItemKey(15, AboutScreenItemLambda(5), externalTracks), MpvHelpIndexedContent(13, externalTracks, false)) { index ->
            externalItemContent(this, index)
        }
        // The channel-controls item is always added, even when both track lists are empty. It is
        // given no key.
        scope.item(content = MiniPlayerContent(audioChannels, reverseStereoEnabled, audioChannelsEnabled, audioPreferences, showAddIcon))
    }
}
