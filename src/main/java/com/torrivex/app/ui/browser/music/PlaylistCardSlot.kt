package com.torrivex.app.ui.browser.music

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater

import com.torrivex.app.database.entities.PlaylistEntity

/**
 * Recomposes the playlist card with its captured arguments.
 */
class PlaylistCardSlot(
    private val playlist: PlaylistEntity,
    private val count: Int,
    private val tracks: List<*>,
    private val showArt: Boolean,
    private val selected: Boolean,
    private val size: Float,
    private val onClick: Function0<Unit>,
    private val onLongClick: Function0<Unit>,
    private val force: Int,
    private val changed: Int,
) : Function2<GapComposer?, Int?, Unit> {
    override fun invoke(
        composer: GapComposer?,
        changed: Int?
    ) {
        // This throws if the composer is null.
        composer as GapComposer
        // The flags are derived from the captured force value, not from the argument passed to
        // invoke.
        val updateChangedFlags = Updater.updateChangedFlags(force or 1)
        // The captured this.changed is passed here. The invoke parameter of the same name is never
        // read.
        MusicLibraryContentKt.MusicPlaylistCard_eHTjO5g(
            playlist,
            count,
            tracks,
            showArt,
            selected,
            size,
            onClick,
            onLongClick,
            composer,
            updateChangedFlags,
            this.changed
        )
    }
}
