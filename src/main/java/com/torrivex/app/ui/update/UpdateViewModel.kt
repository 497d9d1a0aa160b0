/*
 * Holds the update screen's state. It asks UpdateManager for a release on the channel saved in
 * shared preferences and publishes the outcome through a state flow the UI observes. The
 * auto-update flag and the channel are read from preferences once, at construction. checkForUpdate
 * cancels any check still running, so only the newest result lands in updateState. ignoreVersion
 * saves a tag for each channel, which later silent checks compare against release.tagName.
 */
package com.torrivex.app.ui.update

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.torrivex.app.domain.update.AppUpdateChannel
import com.torrivex.app.domain.update.Release
import com.torrivex.app.domain.update.UpdateManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UpdateViewModel(application: Application) : AndroidViewModel(application) {
    val updateManager = UpdateManager(application)
    
    val _updateState = MutableStateFlow<UpdateState>(UpdateState.Idle)
    val updateState = _updateState.asStateFlow()

    val _downloadProgress = MutableStateFlow(0f)
    val downloadProgress = _downloadProgress.asStateFlow()

    val _isDownloading = MutableStateFlow(false)
    val isDownloading = _isDownloading.asStateFlow()

    val prefs: SharedPreferences = application.getSharedPreferences("mpvrx_prefs", Context.MODE_PRIVATE)
    
    private val _isAutoUpdateEnabled = MutableStateFlow(prefs.getBoolean("auto_update", false))
    val isAutoUpdateEnabled = _isAutoUpdateEnabled.asStateFlow()

    /**
     * The saved name is matched against the enum entry names, ignoring case. A missing value, or
     * one that matches no entry, falls back to STABLE.
     */
    val _updateChannel = MutableStateFlow(
        prefs.getString("app_update_channel", null)
            ?.let { channel -> AppUpdateChannel.entries.firstOrNull { it.name.equals(channel, ignoreCase = true) } }
            ?: AppUpdateChannel.STABLE
    )
    val updateChannel = _updateChannel.asStateFlow()

    private var updateCheckJob: Job? = null

    init {
        if (_isAutoUpdateEnabled.value) {
            @Suppress("UNCHECKED_CAST")
            viewModelScope.launch(block = `UpdateViewModel$1`(this, null, 0) as suspend CoroutineScope.() -> Unit)
        }
    }

    fun checkForUpdate(silent: Boolean) {
        // Cancelling the earlier job stops a slow older check from overwriting the result of this
        // newer one.
        updateCheckJob?.cancel()
        updateCheckJob = viewModelScope.launch {
            if (!silent) {
                _updateState.value = UpdateState.Idle
            }
            // The channel is read once, so the ignored-version key matches the channel that was
            // queried even if the channel changes while the check is suspended.
            val channel = _updateChannel.value
            val result = updateManager.checkForUpdate(channel)
            result.onSuccess { release ->
                if (release != null) {
                    // A silent check skips the version the user chose to ignore on this channel
                    val ignored = prefs.getString("ignored_version_${channel.name.lowercase()}", null)
                    // For example, with "v1.2" ignored, a silent check that returns tag "v1.2"
                    // leaves the state Idle, while a non-silent check still shows Available.
                    if (silent && release.tagName == ignored) {
                        _updateState.value = UpdateState.Idle
                    } else {
                        _updateState.value = UpdateState.Available(release)
                    }
                } else {
                    _updateState.value = UpdateState.NoUpdate
                }
            }.onFailure {
                // A failed silent check leaves the state as it was; a visible one reports
                // NoUpdate.
                if (!silent) {
                    _updateState.value = UpdateState.NoUpdate
                }
            }
        }
    }

    fun ignoreVersion(version: String) {
        val channel = _updateChannel.value
        // The key must match the one read in checkForUpdate: "ignored_version_" plus the
        // lowercased channel name. apply() writes the change asynchronously.
        updateManager.context.getSharedPreferences("mpvrx_prefs", Context.MODE_PRIVATE).edit()
            .putString("ignored_version_" + channel.name.lowercase(), version)
            .apply()
        _updateState.value = UpdateState.Idle
    }

    fun toggleAutoUpdate(enabled: Boolean) {
        // The flag is saved so that the next construction's init block sees it.
        prefs.edit().putBoolean("auto_update", enabled).apply()
        _isAutoUpdateEnabled.value = enabled
        if (enabled) {
            checkForUpdate(silent = false)
        }
    }

    sealed class UpdateState {
        object Idle : UpdateState()
        object NoUpdate : UpdateState()
        data class Available(val release: Release) : UpdateState()
        data class ReadyToInstall(val release: Release) : UpdateState()
    }
}

val UpdateViewModel.application: Application get() = getApplication()
