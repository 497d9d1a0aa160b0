/*
 * Saves an edited connection under the client-lifecycle lock, then the credential lock, and works
 * out which password to store; only when settings or the saved password changed is the cached
 * client closed and a status posted.
 */
package com.torrivex.app.repository

import com.torrivex.app.domain.network.ConnectionStatus
import com.torrivex.app.domain.network.NetworkConnection
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.withLock

private suspend fun NetworkRepository.updateConnectionLocked(
    connection: NetworkConnection,
    clearPassword: Boolean
) = clientLifecycleMutex.withLock {
    val passwordChanged = credentialMutex.withLock {
        val existing = dao.getConnectionById(connection.id)
        // True when a new non-empty password replaces the stored one, or when clearing or going
        // anonymous removes an existing one.
        val shouldDropSavedPassword = if (!connection.isAnonymous && !clearPassword) {
            connection.password.isNotEmpty()
        } else {
            existing?.password?.isNotEmpty() == true
        }
        val nextPassword = if (connection.isAnonymous || clearPassword) {
            ""
        } else if (connection.password.isNotEmpty()) {
            encryptForStorage(connection.password)
        } else when {
            // With no new password the stored value is kept, and a plaintext one is migrated.
            existing == null || existing.password.isEmpty() -> ""
            // Already encrypted values are stored as they are
            existing.password.startsWith("mpvrx-credential:v1:") -> existing.password
            else -> migratePlaintextPasswordLocked(existing)
        }
        val updated = connection.copy(password = nextPassword)
        // A missing row always counts as changed, so any cached client is dropped.
        val changed = existing?.let {
            !hasSameConnectionSettings(existing, updated) || shouldDropSavedPassword
        } ?: true
        dao.updateConnection(updated)
        changed
    }
    if (passwordChanged) {
        // A failure while closing the old client becomes the status message instead of being
        // thrown.
        val closeError = activeClients.remove(connection.id)?.let { closeClient(it) }
        updateConnectionStatus(
            connectionId = connection.id,
            status = ConnectionStatus(6, connection.id, closeError?.message, false)
        )
    }
    currentCoroutineContext().ensureActive()
}

/** Saves [connection]; [clearPassword] drops the stored password. A changed link closes the cached client. */
suspend fun NetworkRepository.updateConnection(connection: NetworkConnection, clearPassword: Boolean) = updateConnectionLocked(connection, clearPassword)
