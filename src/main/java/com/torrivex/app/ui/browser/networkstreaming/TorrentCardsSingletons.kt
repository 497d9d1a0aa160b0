@file:JvmName("TorrentCardsSingletonsKt")

package com.torrivex.app.ui.browser.networkstreaming

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.invokeComposable
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R
import com.torrivex.app.database.entities.NetworkStreamEntryEntity
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

/** The torrent screens' fixed icon contents, which the merged lambdas reach under the file class's name. */
typealias TorrentCardsKt = TorrentCardsSingletons

object TorrentCardsSingletons {
    /** A top bar's back button icon. */
    @JvmField
    val `_lambda$_1352163444`: Any = composableLambdaInstance(-1352163444, false) { composer: Composer, changed: Int ->
        invokeWith(composer, changed) { Icon(Icons.Shared.ArrowBack, "Back") }
    }

    /** The stream link field's placeholder and leading link icon (JellyfinContentLambda18 2). */
    @JvmField
    val linkFieldPlaceholder: Any = composableLambdaInstance(1915519474, false) { composer: Composer, changed: Int ->
        invokeWith(composer, changed) { Text(stringResource(R.string.ui_enter_stream_url)) }
    }

    @JvmField
    val linkFieldLeadingIcon: Any = composableLambdaInstance(1130245521, false) { composer: Composer, changed: Int ->
        invokeWith(composer, changed) { Icon(Icons.Shared.Link, null) }
    }

    /** [StreamLinkSection] in the compiled form the merged code calls (callbacks in its parameter order). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun StreamLinkSection(
        streamHistory: List<*>, isIndexing: Boolean, onPlayLink: Any?, onDeleteMediaGroup: Any?,
        onDeleteHistoryEntry: Any?, onHistoryToggleLongPress: Any?, composer: Composer, changed: Int,
    ) = invokeWith(composer, changed) {
        StreamLinkSection(
            streamHistory as List<NetworkStreamEntryEntity>, isIndexing, onPlayLink as (String) -> Unit,
            onDeleteMediaGroup as (MediaStreamGroup) -> Unit, onDeleteHistoryEntry as (NetworkStreamEntryEntity) -> Unit,
            onHistoryToggleLongPress as (NetworkStreamEntryEntity) -> Unit,
        )
    }

    /** [TorrentResumeCard] in the compiled form a list's item content (DownloadsScreenItemContent id 1) calls. */
    @JvmStatic
    fun TorrentResumeCard(file: com.torrivex.app.database.entities.NetworkStreamEntryEntity, onOpen: () -> Unit, onDelete: (() -> Unit)?, modifier: androidx.compose.ui.Modifier?, composer: Composer, changed: Int) =
        invokeWith(composer, changed) { TorrentResumeCard(file, onOpen, onDelete, modifier ?: androidx.compose.ui.Modifier) }

    private fun invokeWith(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        invokeComposable(composer, changed, content)
    }

    /** The labels of five text fields (the last a password) whose screen no file holds: not known, so each refuses. */
    @JvmField val `_lambda$_1123323851`: Any = unknownLabel(-1123323851)
    @JvmField val `_lambda$_1184898772`: Any = unknownLabel(-1184898772)
    @JvmField val `_lambda$_1592922387`: Any = unknownLabel(-1592922387)
    @JvmField val `_lambda$_2000946002`: Any = unknownLabel(-2000946002)
    @JvmField val `lambda$1885997679`: Any = unknownLabel(1885997679)

    private fun unknownLabel(key: Int): Any = composableLambdaInstance(key, false) { _: Composer, _: Int ->
        throw IllegalArgumentException("no label $key")
    }
}
