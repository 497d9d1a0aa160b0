package com.torrivex.app.ui.browser.networkstreaming

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torrivex.app.utils.media.SharedUrlExtractor
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * The bookmarks list's row key: the bookmark's connection and path (R8's `NetworkBookmarksScreen$Content$2$2$1$1`,
 * a name the compiler gives the screen's own lambdas).
 */
class NetworkBookmarkKey private constructor() :
    PropertyReference1Impl(ResolvedNetworkFolderBookmark::class, "bookmark", "getBookmark()") {
    override fun get(receiver: Any?): Any? =
        (receiver as ResolvedNetworkFolderBookmark).bookmark.let { "${it.connectionId}:${it.path}" }

    companion object {
        @JvmField val INSTANCE = NetworkBookmarkKey()
    }
}

/** `StreamLinkSection`'s playCurrentLink for callers outside it: plays the typed link and clears the field. */
fun `StreamLinkSection$playCurrentLink`(
    keyboardController: SoftwareKeyboardController?,
    onPlayLink: kotlin.jvm.functions.Function1<String, Unit>,
    linkInput: MutableState<String>,
) {
    val trimmed = SharedUrlExtractor.normalizeInput(linkInput.value)
    if (trimmed.isBlank()) return
    keyboardController?.hide()
    onPlayLink.invoke(trimmed)
    linkInput.value = ""
}
