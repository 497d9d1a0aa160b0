/*
 * Renders the card for one position in a lazy list of saved connections, pairing each connection
 * with its entry in connectionStatuses by id. The card's callbacks forward to the handlers given
 * at construction.
 */
package com.torrivex.app.ui.browser.networkstreaming

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrivex.app.domain.network.ConnectionStatus
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.ui.browser.cards.NetworkConnectionCard

/** Draws one saved connection of the list as a card with its current status. */
class LocalNetworkContentItemLambda(
    private val items: List<NetworkConnection>,
    private val connectionStatuses: Map<Long, ConnectionStatus>,
    private val onConnect: (NetworkConnection) -> Unit,
    private val onDisconnect: (NetworkConnection) -> Unit,
    private val onEdit: (NetworkConnection) -> Unit,
    private val onDelete: (NetworkConnection) -> Unit,
    private val onBrowse: (NetworkConnection, ConnectionStatus?) -> Unit,
    private val onAutoConnectChange: (NetworkConnection, Boolean) -> Unit,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // index must lie within items; an out-of-range index throws here.
        val connection = items[index]
        // A connection with no entry in the map gets null. The card then shows it as not
        // connected, not connecting and with no error.
        val status = connectionStatuses[connection.id]
        // The status looked up during this composition is captured in the browse callback, so a
        // click passes that status along with the connection.
        NetworkConnectionCard(
            connection,
            { onConnect(it) },
            { onDisconnect(it) },
            { onEdit(it) },
            { onDelete(it) },
            { onBrowse(it, status) },
            { item, enabled -> onAutoConnectChange(item, enabled) },
            Modifier.padding(bottom = 0.dp),
            status?.isConnected ?: false,
            status?.isConnecting ?: false,
            status?.error,
        )
    }
}
