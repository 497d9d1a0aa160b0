/*
 * When invoked, builds a NetworkConnection from the current form states and passes it to onSubmit;
 * as a () -> Unit it can serve as a click handler. Host and user are trimmed, a blank name or path
 * is replaced, and a port that does not parse falls back to the protocol's default.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.runtime.MutableState
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkProtocol

class AddConnectionDialogSubmit(
    private val onSubmit: (NetworkConnection) -> Unit,
    private val nameState: MutableState<String>,
    private val protocolState: MutableState<NetworkProtocol>,
    private val hostState: MutableState<String>,
    private val portState: MutableState<String>,
    private val anonymousState: MutableState<Boolean>,
    private val userState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val pathState: MutableState<String>,
    private val secureState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val value = nameState.value
        // A blank name falls back to "<protocol> - <host>"
        val name = if (value.isBlank()) protocolState.value.displayName + " - " + hostState.value else value
        val protocol = protocolState.value
        val host = hostState.value.trim()
        // For example, "" or "80a" yields defaultPort. toIntOrNull still accepts values such as
        // "-5" or "99999" unchanged.
        val port = portState.value.toIntOrNull() ?: protocolState.value.defaultPort
        // While anonymous is checked, both user and password become empty strings, whatever was
        // typed.
        val user = if (anonymousState.value) "" else userState.value.trim()
        val password = if (!anonymousState.value) passwordState.value else ""
        val pathValue = pathState.value
        val path = if (pathValue.isBlank()) "/" else pathValue
        val anonymous = anonymousState.value
        val secure = secureState.value
        onSubmit(NetworkConnection(0L, name, protocol, host, port, user, password, path, anonymous, 0L, false, secure))
    }
}
