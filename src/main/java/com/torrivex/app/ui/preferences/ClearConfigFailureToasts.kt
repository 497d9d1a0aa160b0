/*
 * Builds localized error toasts from a Throwable. When the exception has no message, it falls back
 * to the generic unknown-error string.
 */
package com.torrivex.app.ui.preferences

import android.content.Context
import android.widget.Toast
import com.torrivex.app.R

internal fun reportFailedToClear(context: Context, e: Throwable) {
    val message = e.message ?: context.getString(R.string.generic_unknown_error)
    // The failure toast uses LENGTH_LONG, while the subtitle-search toast below stays short.
    Toast.makeText(context, context.getString(R.string.pref_failed_to_clear, message), Toast.LENGTH_LONG).show()
}

private fun reportSubtitleSearchError(context: Context, e: Throwable) {
    val message = e.message ?: context.getString(R.string.generic_unknown_error)
    Toast.makeText(context, context.getString(R.string.pref_subtitle_search_error, message), Toast.LENGTH_SHORT).show()
}
