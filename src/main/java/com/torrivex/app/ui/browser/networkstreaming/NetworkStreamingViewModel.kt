package com.torrivex.app.ui.browser.networkstreaming

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.torrivex.app.domain.network.ConnectionStatus
import com.torrivex.app.domain.network.NetworkConnection
import com.torrivex.app.repository.NetworkRepository
import com.torrivex.app.repository.updateConnection
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The Network tab's saved shares: add, edit, delete, connect and disconnect them. */
class NetworkStreamingViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    val repository: NetworkRepository by inject()

    val connections: StateFlow<List<NetworkConnection>> =
        repository.getAllConnections().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val connectionStatuses: StateFlow<Map<Long, ConnectionStatus>> get() = repository.connectionStatuses

    fun addConnection(connection: NetworkConnection) {
        viewModelScope.launch { repository.addConnection(connection) }
    }

    /** Saves [updated]; an emptied password field keeps the stored password unless the share became anonymous. */
    fun updateConnection(original: NetworkConnection, updated: NetworkConnection) {
        viewModelScope.launch { repository.updateConnection(updated.copy(id = original.id), clearPassword = false) }
    }

    fun deleteConnection(connection: NetworkConnection) {
        viewModelScope.launch { repository.deleteConnection(connection) }
    }

    /** Connects (lists the share root) so the card shows the link's state. */
    fun connect(connection: NetworkConnection) {
        viewModelScope.launch {
            repository.updateConnectionStatus(connection.id, ConnectionStatus(connection.id, isConnecting = true))
            repository.listFiles(connection, "/")
        }
    }

    fun disconnect(connection: NetworkConnection) {
        viewModelScope.launch { repository.disconnect(connection) }
    }
}
