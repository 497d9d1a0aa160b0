/*
 * Acts as a no-argument callback for one Jellyfin server, its view model and a Boolean state. The
 * state is always set to false first. Then the server goes to selectServer when classId is 0, and
 * to deleteServer for any other classId.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.runtime.MutableState
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel

class MediaServersPreferencesScreenExternalSyntheticLambda64(
    val model: JellyfinViewModel,
    val server: JellyfinServer,
    val state: MutableState<Boolean>,
    val classId: Int
) : Function0<Unit> {

    override fun invoke() {
        val jellyfinViewModel = this.model
        val jellyfinServer = this.server
        val mutableState = this.state
        when (this.classId) {
            0 -> {
                mutableState.value = false
                jellyfinViewModel.selectServer(jellyfinServer)
            }
            else -> {
                mutableState.value = false
                jellyfinViewModel.deleteServer(jellyfinServer)
            }
        }
    }
}
