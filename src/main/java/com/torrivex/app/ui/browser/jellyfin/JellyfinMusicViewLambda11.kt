/*
 * Wraps one music card render as a two-argument function: invoke casts its first argument to the
 * composer and runs JellyfinMusicCard_HYR8e34 again with the captured item, server, callbacks,
 * modifier and size.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Modifier

import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer

class JellyfinMusicViewLambda11(
    private val item: JellyfinItem,
    private val server: JellyfinServer,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val onLongClick: () -> Unit,
    private val size: Float,
    private val changedFlags: Int,
    private val extraFlags: Int
) : Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        val composer = p1 as GapComposer
        // The captured change flags are ORed with 1 before going through updateChangedFlags, and
        // extraFlags is passed on unchanged; the second argument is ignored.
        JellyfinCardsKt.JellyfinMusicCard_HYR8e34(item, server, onClick, modifier, onLongClick, size, composer, Updater.updateChangedFlags(changedFlags or 1), extraFlags)
        return Unit
    }
}
