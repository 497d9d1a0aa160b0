package com.torrivex.app.ui.browser.jellyfin.seerr

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.torrivex.app.domain.seerr.JellyseerrUser
import com.torrivex.app.preferences.SeerrPreferences
import com.torrivex.app.repository.SeerrRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The Seerr connection: the server, the signed-in user, and the progress and error of a connect. */
data class SeerrUiState(
    val serverUrl: String = "",
    val apiKey: String? = null,
    val isLoggedIn: Boolean = false,
    val user: JellyseerrUser? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
    val showLoginDialog: Boolean = false,
) {
    val isConnected: Boolean get() = isLoggedIn
    val currentUser: JellyseerrUser? get() = user
    val isConnecting: Boolean get() = isLoading
    val connectionError: String? get() = error
}

/**
 * Connects to a Seerr server with an API key or a Jellyfin or local account. The server address
 * and the API key are saved, and a saved key connects again when the model starts.
 */
class SeerrViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    val seerrRepository: SeerrRepository by inject()
    val seerrPreferences: SeerrPreferences by inject()

    val _uiState = MutableStateFlow(SeerrUiState())
    val uiState: StateFlow<SeerrUiState> = _uiState.asStateFlow()

    init {
        val url = seerrPreferences.serverUrl.get()
        val key = seerrPreferences.apiKey.get()
        _uiState.update { it.copy(serverUrl = url, apiKey = key.ifBlank { null }) }
        if (url.isNotBlank() && key.isNotBlank()) connect(url, key, "", SeerrAuthType.API_KEY)
    }

    /** Signs in at [url]: [userOrKey] is the API key for [SeerrAuthType.API_KEY], else the user name or e-mail. */
    fun connect(url: String, userOrKey: String, password: String, authType: SeerrAuthType) {
        val target = url.trim().trimEnd('/')
        _uiState.update { it.copy(isLoading = true, error = null) }
        viewModelScope.launch {
            val result = when (authType) {
                SeerrAuthType.API_KEY -> seerrRepository.connectWithApiKey(target, userOrKey)
                SeerrAuthType.JELLYFIN -> seerrRepository.login(target, userOrKey, password, true)
                SeerrAuthType.LOCAL -> seerrRepository.login(target, userOrKey, password, false)
            }
            result.onSuccess { user ->
                val key = if (authType == SeerrAuthType.API_KEY) userOrKey.trim() else null
                seerrPreferences.serverUrl.set(target)
                seerrPreferences.apiKey.set(key ?: "")
                _uiState.update {
                    it.copy(serverUrl = target, apiKey = key, isLoggedIn = true, user = user, isLoading = false, error = null, showLoginDialog = false)
                }
            }.onFailure { e ->
                _uiState.update { it.copy(isLoggedIn = false, user = null, isLoading = false, error = e.message ?: "Failed to connect to server") }
            }
        }
    }

    /** Signs out but keeps the server address and key, so another account can sign in. */
    fun disconnect() {
        seerrPreferences.apiKey.set("")
        _uiState.update { it.copy(isLoggedIn = false, user = null, error = null) }
    }

    /** Forgets the server: address, key and user. */
    fun reset() {
        seerrPreferences.serverUrl.set("")
        seerrPreferences.apiKey.set("")
        seerrRepository.serverUrl = ""
        seerrRepository.apiKey = null
        _uiState.value = SeerrUiState()
    }

    /** Signs in with a user name and password, as a Jellyfin user when [jellyfin] is set, else as a local Seerr user. */
    fun connectWithCredentials(url: String, user: String, password: String, jellyfin: Boolean) =
        connect(url, user, password, if (jellyfin) SeerrAuthType.JELLYFIN else SeerrAuthType.LOCAL)
}
