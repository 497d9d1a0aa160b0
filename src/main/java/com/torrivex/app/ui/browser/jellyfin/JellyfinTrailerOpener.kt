/*
 * Turns the item's trailer field into a URL and hands it to any app able to view it, as a
 * zero-argument callback with a Unit result.
 */
package com.torrivex.app.ui.browser.jellyfin

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.torrivex.app.domain.jellyfin.JellyfinItem

import java.net.URLEncoder

import kotlin.jvm.functions.Function0

// Opens the item's trailer; falls back to a YouTube search when no trailer URL is known.
class JellyfinTrailerOpener(
    private val item: JellyfinItem,
    private val context: Context,
    private val ignored: Int = 0,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // A blank field counts as missing: "  " becomes null and leads to a search.
        val raw = item.remoteTrailerUrl?.takeIf { it.isNotBlank() }
        val url = when {
            // The query is URL-encoded, so an item named "Dune" searches for "Dune+trailer".
            raw.isNullOrBlank() -> "https://www.youtube.com/results?search_query=" +
                URLEncoder.encode("${item.name} trailer", "UTF-8")
            // A value with no http or https prefix is treated as a bare video id. For example,
            // "abc123" opens watch?v=abc123.
            raw.startsWith("http://") || raw.startsWith("https://") -> raw
            else -> "https://www.youtube.com/watch?v=$raw"
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // FLAG_ACTIVITY_NEW_TASK lets the intent start from a Context that is not an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Any exception from startActivity, such as when no app handles the URL, is caught and
        // dropped.
        runCatching { context.startActivity(intent) }
        return Unit
    }
}
