/*
 * Closes the clear confirmation dialog and reports the failure by toast. The two variants differ
 * only in how they build the text.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.torrivex.app.R

private fun AdvancedPreferencesScreen.clearFailedToast(context: Context, e: Throwable, isConfirmDialogShown: MutableState<Boolean>) {
    isConfirmDialogShown.value = false
    // This text is fixed English, and a null message is rendered literally as "null" by the string
    // template.
    Toast.makeText(context, "Failed to clear: ${e.message}", Toast.LENGTH_LONG).show()
}

internal fun AdvancedPreferencesScreen.clearFailedToastWithResource(
    context: Context,
    e: Throwable,
    isConfirmDialogShown: MutableState<Boolean>,
) {
    isConfirmDialogShown.value = false
    // A null message falls back to the localized unknown-error string instead.
    val message = e.message ?: context.getString(R.string.generic_unknown_error)
    Toast.makeText(context, context.getString(R.string.pref_failed_to_clear, message), Toast.LENGTH_LONG).show()
}
