/*
 * Runs a settings export or import through SettingsManager and turns its Result into UI state. On
 * failure, a long toast names the error. On success, the returned stats are stored and the summary
 * dialog is opened. Both functions suspend and need a coroutine.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.torrivex.app.R
import com.torrivex.app.preferences.SettingsManager

private suspend fun AdvancedPreferencesScreen.exportSettingsWithResult(
    manager: SettingsManager,
    uri: Uri,
    exportStats: MutableState<SettingsManager.ExportStats?>,
    showExportDialog: MutableState<Boolean>,
    context: Context,
) {
    val exportResult = manager.exportSettings(uri)
    // exceptionOrNull is non-null only on failure, and the early return leaves exportStats and the
    // dialog flag untouched.
    exportResult.exceptionOrNull()?.let { e ->
        val message = e.message ?: context.getString(R.string.generic_unknown_error)
        Toast.makeText(context, context.getString(R.string.pref_export_failed, message), Toast.LENGTH_LONG).show()
        return
    }

    // getOrThrow cannot throw here, because the failure case has already returned.
    exportStats.value = exportResult.getOrThrow()
    showExportDialog.value = true
}

private suspend fun AdvancedPreferencesScreen.importSettingsWithResult(
    manager: SettingsManager,
    uri: Uri,
    importStats: MutableState<SettingsManager.ImportStats?>,
    showImportDialog: MutableState<Boolean>,
    context: Context,
) {
    val importResult = manager.importSettings(uri)
    importResult.exceptionOrNull()?.let { e ->
        val message = e.message ?: context.getString(R.string.generic_unknown_error)
        Toast.makeText(context, context.getString(R.string.pref_import_failed, message), Toast.LENGTH_LONG).show()
        return
    }

    // This is reached only on success, so getOrThrow yields the ImportStats before the dialog is
    // shown.
    importStats.value = importResult.getOrThrow()
    showImportDialog.value = true
}
