package com.torrivex.app.utils.media

import android.net.Uri
import com.torrivex.app.ui.player.looksLikeGarbage
import com.torrivex.app.ui.player.looksLikeHash

/** What the player asks of a stream's address and of the names its server gives. */
object HttpUtils {
    /** An HTTP(S) address, whose server may name the file in its headers. */
    fun isNetworkStream(uri: Uri): Boolean = uri.scheme?.lowercase() in setOf("http", "https")

    /** A name that says nothing to the user: a bare hash, or hardly any letters or digits. */
    fun isLikelyJunkTitle(title: String): Boolean = title.looksLikeHash() || title.looksLikeGarbage()
}
