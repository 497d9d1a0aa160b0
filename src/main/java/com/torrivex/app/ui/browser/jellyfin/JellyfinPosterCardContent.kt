/*
 * Holds every argument of a JellyfinPosterCard_ROuykTE call so the call can be replayed later with
 * only a composer. invoke casts its first argument to GapComposer, ignores the second, and calls
 * the card again with the stored values. The stored changed flags get their lowest bit set before
 * they pass through updateChangedFlags, while changedDefaults is passed on unchanged.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.ui.browser.jellyfin.JellyfinCardsKt.JellyfinPosterCard_ROuykTE

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

class JellyfinPosterCardContent(
    private val item: JellyfinItem,
    private val server: JellyfinServer,
    private val onClick: Function0<Any>,
    private val modifier: Modifier,
    private val width: Dp,
    private val onMore: Function0<Any>,
    private val highlighted: Boolean,
    private val compact: Boolean,
    private val changed: Int,
    private val changedDefaults: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        var composer = p1 as GapComposer
        val updatedFlags = Updater.updateChangedFlags(changed or 1)
        JellyfinPosterCard_ROuykTE(item, server, onClick, modifier, width, onMore, highlighted, compact, composer, updatedFlags, changedDefaults)
        return Unit
    }
}
