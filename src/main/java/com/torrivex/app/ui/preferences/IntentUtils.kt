package com.torrivex.app.ui.preferences

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.torrivex.app.R

/** Opening links outside the app. */
object IntentUtils {
    /** Opens [uri] in the app that handles it (a browser for web links); a toast when none does. */
    fun openUrl(context: Context, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            Toast.makeText(context, R.string.no_app_to_open_link, Toast.LENGTH_SHORT).show()
        }
    }
}
