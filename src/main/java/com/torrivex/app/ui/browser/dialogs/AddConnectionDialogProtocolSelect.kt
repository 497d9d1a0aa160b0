/*
 * Handles a click on one protocol menu item: it stores the protocol, resets the port text to that
 * protocol's defaultPort and closes the menu. Because it implements () -> Unit, it can be passed
 * directly as onClick.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.runtime.MutableState
import com.torrivex.app.domain.network.NetworkProtocol

class AddConnectionDialogProtocolSelect(
    private val protocol: NetworkProtocol,
    private val protocolState: MutableState<NetworkProtocol>,
    private val portState: MutableState<String>,
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        protocolState.value = protocol
        portState.value = protocol.defaultPort.toString()
        expandedState.value = false
    }
}
