/*
 * Turns the connection form's text fields and toggles into an updated NetworkConnection and hands
 * it to onSubmit. Text is trimmed, a bad port falls back to the protocol default and a blank path
 * becomes the root, while the copy keeps the connection's other fields.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.runtime.MutableState
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.domain.network.NetworkProtocol
import kotlin.text.isBlank
import kotlin.text.toIntOrNull

private class SubmitConnectionAction(
    private val connection: NetworkConnection,
    private val onSubmit: (NetworkConnection, Boolean) -> Unit,
    private val hostState: MutableState<String>,
    private val protocolState: MutableState<NetworkProtocol>,
    private val usernameState: MutableState<String>,
    private val portState: MutableState<String>,
    private val useDefaultState: MutableState<Boolean>,
    private val passwordState: MutableState<String>,
    private val keyState: MutableState<String>,
    private val pathState: MutableState<String>,
    private val flagState: MutableState<Boolean>,
    private val flagState2: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val s = hostState.value.trim()
        val value = protocolState.value
        val s1 = usernameState.value.trim()
        val integer = portState.value.toIntOrNull()
        // Blank or non-numeric port text gives null, so the protocol's defaultPort is used: "8080"
        // gives 8080, while "abc" gives the default.
        val i1 = integer ?: protocolState.value.defaultPort
        // With useDefaultState on, both secrets are sent as empty strings; otherwise the password
        // is trimmed but the key text is kept as typed.
        val s2 = if (useDefaultState.value) "" else passwordState.value.trim()
        val s3 = if (!useDefaultState.value) keyState.value else ""
        val value1 = pathState.value
        // Arguments bind by position to the helper below, and autoConnect is always false. The
        // second onSubmit argument is true when useDefaultState or flagState2 is set.
        onSubmit(connection.copy(
            s, value, s1, i1, s2, s3,
            if (value1.isBlank()) "/" else value1,
            useDefaultState.value, false,
            flagState.value
        ), useDefaultState.value || flagState2.value)
    }
}

/** The form's fields in the order the action passes them; the id and last-connected time are kept. */
private fun NetworkConnection.copy(
    name: String, protocol: NetworkProtocol, host: String, port: Int, username: String, password: String,
    path: String, isAnonymous: Boolean, autoConnect: Boolean, useHttps: Boolean,
) = copy(id = id, name = name, protocol = protocol, host = host, port = port, username = username, password = password,
    path = path, isAnonymous = isAnonymous, autoConnect = autoConnect, useHttps = useHttps)
