/*
 * Stores every argument of LocalNetworkContent so that the composable can be called again with
 * exactly the values captured when the instance was built. invoke takes no input of its own and
 * simply forwards those stored values.
 */
package com.torrivex.app.ui.browser.networkstreaming

import androidx.compose.runtime.Composable
import com.torrivex.app.domain.network.ConnectionStatus
import com.torrivex.app.domain.network.NetworkConnection

/** Re-runs [LocalNetworkContent] with the arguments it was first composed with. */
class NetworkStreamingScreenLambda6(
    private val connections: List<NetworkConnection>,
    private val secondaryList: List<Any?>,
    private val connectionStatuses: Map<Long, ConnectionStatus>,
    private val tertiaryList: List<Any?>,
    private val flag: Boolean,
    private val firstAction: (Any?) -> Unit,
    private val secondAction: (Any?) -> Unit,
    private val thirdAction: (Any?) -> Unit,
    private val fourthAction: (Any?) -> Unit,
    private val onConnect: (NetworkConnection) -> Unit,
    private val onDisconnect: (NetworkConnection) -> Unit,
    private val onEdit: (NetworkConnection) -> Unit,
    private val onDelete: (NetworkConnection) -> Unit,
    private val onBrowse: (NetworkConnection, ConnectionStatus?) -> Unit,
    private val onAutoConnectChange: (NetworkConnection, Boolean) -> Unit,
    private val lastAction: (Any?) -> Unit,
    private val action: () -> Unit,
    changed: Int,
) {

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so their order must match LocalNetworkContent's
        // parameter list. Swapping two lambdas of the same type, such as onEdit and onDelete,
        // would still compile but would wire the wrong actions.
        LocalNetworkContent(
            connections,
            secondaryList as List<ResolvedNetworkFolderBookmark>,
            connectionStatuses,
            tertiaryList as List<com.torrivex.app.database.entities.NetworkStreamEntryEntity>,
            flag,
            firstAction,
            secondAction,
            thirdAction,
            fourthAction,
            onConnect,
            onDisconnect,
            onEdit,
            onDelete,
            onBrowse,
            onAutoConnectChange,
            lastAction,
            action,
        )
    }
}
