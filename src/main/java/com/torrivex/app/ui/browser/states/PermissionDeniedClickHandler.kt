package com.torrivex.app.ui.browser.states

import android.content.Context
import android.os.Build
import androidx.compose.runtime.MutableState

// Opens the all-files settings on Android 11+ and falls back to the given action when that fails.
internal class PermissionDeniedClickHandler(
    private val enabled: Boolean,
    private val context: Context,
    private val function: () -> Unit,
    private val state: MutableState<Boolean>
) : Function0<Unit> {
    /**
     * No-op once granted. Below API 30, or when enabled is set, calls function directly; otherwise
     * only if opening settings fails.
     */
    override fun invoke() { if (!state.value) { if (enabled || Build.VERSION.SDK_INT < 30 ) function() else if (!openStoragePermissionSettings(context)) function() } }
}
