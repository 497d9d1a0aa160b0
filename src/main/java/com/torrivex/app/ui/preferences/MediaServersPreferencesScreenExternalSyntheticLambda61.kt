/*
 * Acts as a no-argument callback for one Navidrome server, its view model and a Boolean state,
 * with the captured classId choosing the action. Both branches first set the state to false. Case
 * 0 then makes the server active in the UI state and reloads data. Any other classId deletes the
 * server instead.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.runtime.MutableState
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel

class MediaServersPreferencesScreenExternalSyntheticLambda61(
    val model: NavidromeViewModel,
    val server: NavidromeServer,
    val state: MutableState<Boolean>,
    val classId: Int
) : Function0<Unit> {

    override fun invoke() {
        val navidromeViewModel = this.model
        val navidromeServer = this.server
        val mutableState = this.state
        when (this.classId) {
            0 -> {
                mutableState.value = false
                // Make the server the selected one in the UI state, then reload its data
                val stateFlow = navidromeViewModel._uiState
                // The loop rereads and retries until compareAndSet succeeds, so a change to
                // another UI-state field made between the read and the write is kept, not
                // overwritten.
                do {
                    val value = stateFlow.value
                    val copy = value.copy(activeServer = navidromeServer)
                } while (!stateFlow.compareAndSet(value, copy))
                // The reload runs only after the new active server has been stored.
                navidromeViewModel.loadAllData()
            }
            else -> {
                mutableState.value = false
                navidromeViewModel.deleteServer(navidromeServer)
            }
        }
    }
}
