/*
 * Relays subtitle events to the view model, passing a null realtime name as an empty one.
 */
package com.torrivex.app.ui.player

object AddSubtitleSuspendLambda {
    fun showAdded(model: PlayerViewModel, displayName: String) {
        model.showToast("$displayName added")
    }

    fun startRealtime(model: PlayerViewModel, displayName: String?) {
        model.startRealtimeSubtitles(displayName ?: "")
    }
}
