/*
 * Opens a quick-download screen for a link handed to the app. It first checks the intent's data
 * URI, then the shared text. If neither holds an http or https link, the activity finishes without
 * showing any UI.
 */
package com.torrivex.app.ui.downloads

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.torrivex.app.ui.theme.MpvrxTheme

class QuickDownloadActivity : ComponentActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        var first: String? = intent.dataString
        // Data that is not http or https is ignored, and the link is looked for in the shared text
        // instead.
        if (first == null || (!first.startsWith("http://") && !first.startsWith("https://"))) {
            val stringExtra = intent.getStringExtra("android.intent.extra.TEXT")
            first = if (stringExtra == null) {
                null
            } else {
                // Shared text may hold more than the link: take the first http(s) token
                Regex("\\s+").split(stringExtra.trim(), 0)
                    .firstOrNull { it.startsWith("http://") || it.startsWith("https://") }
            }
        }
        val str = first
        // With no usable link there is nothing to show, so the activity closes at once.
        if (str == null || str.isBlank()) {
            finish()
        } else {
            setContent {
                MpvrxTheme {
                    // Passing finish lets the screen close the activity itself when it is done.
                    QuickDownloadScreen(str, ::finish)
                }
            }
        }
    }
}
