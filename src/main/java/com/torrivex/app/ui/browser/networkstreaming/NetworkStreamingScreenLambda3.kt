/*
 * Builds the link-entry part of the network streaming screen: a hint text above a single-line
 * field, and a trailing button that either pastes or clears. Both variants read and write the same
 * torrentInputText state, so a paste or clear shows up in the field on the next recomposition. The
 * two public constructors take the same four values in a different order, and that order alone
 * selects the variant. The variant-0 field creates a variant-1 instance with its own state, scope,
 * clipboard and context to draw the trailing icon.
 */
package com.torrivex.app.ui.browser.networkstreaming

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Variant 0 draws the hint text and the link input field; variant 1 draws the field's
 * trailing button (paste while the field is blank, clear otherwise).
 */
class NetworkStreamingScreenLambda3 private constructor(
    private val torrentInputText: MutableState<String>,
    private val scope: CoroutineScope,
    private val clipboard: Clipboard,
    private val context: Context,
    private val variant: Int,
) {

    /**
     * Selects variant 0 (hint and field). Only the parameter order tells this overload apart from
     * the trailing-button one.
     */
    constructor(
        torrentInputText: MutableState<String>,
        scope: CoroutineScope,
        clipboard: Clipboard,
        context: Context,
    ) : this(torrentInputText, scope, clipboard, context, 0)

    /**
     * Selects variant 1 (trailing button). The field in variant 0 calls this with the state it
     * owns, so both read the same text.
     */
    constructor(
        scope: CoroutineScope,
        clipboard: Clipboard,
        context: Context,
        torrentInputText: MutableState<String>,
    ) : this(torrentInputText, scope, clipboard, context, 1)

    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> {
                Column(
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        "Paste a torrent magnet link, direct video stream (HLS, MP4, MKV), or YouTube URL to save and play.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // The field shows and edits torrentInputText directly, so whatever the
                    // trailing button writes there appears in it.
                    OutlinedTextField(
                        value = torrentInputText.value,
                        onValueChange = { torrentInputText.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Link") },
                        placeholder = { Text("magnet:?xt=urn:btih:… or https://…") },
                        trailingIcon = { NetworkStreamingScreenLambda3(scope, clipboard, context, torrentInputText)() },
                        singleLine = true,
                    )
                }
            }
            else -> {
                // The button is chosen again on every recomposition. Empty or whitespace-only
                // text, such as "  ", shows paste; any other text shows clear.
                if (torrentInputText.value.isBlank()) {
                    // Reads the clipboard asynchronously and puts its text into the field.
                    val onPaste: () -> Unit = remember(scope, clipboard, context) {
                        {
                            // getClipEntry suspends, so the read runs in scope instead of inside
                            // the click handler, and the state is written only after it returns.
                            scope.launch {
                                // Only the first clip item is used, coerced to text through
                                // context. A missing entry or an empty clip gives null.
                                val text = clipboard.getClipEntry()?.clipData
                                    ?.takeIf { it.itemCount > 0 }
                                    ?.getItemAt(0)
                                    ?.coerceToText(context)
                                    ?.toString()
                                // A null or blank clipboard leaves the current text unchanged
                                // instead of wiping it.
                                if (!text.isNullOrBlank()) {
                                    torrentInputText.value = text
                                }
                            }
                        }
                    }
                    IconButton(onClick = onPaste) {
                        Icon(Icons.Default.ContentPaste, contentDescription = "Paste")
                    }
                } else {
                    // Setting the empty string makes the text blank, which swaps this button for
                    // the paste button on the next recomposition.
                    val onClear: () -> Unit = remember { { torrentInputText.value = "" } }
                    IconButton(onClick = onClear) {
                        Icon(Icons.Default.Clear, contentDescription = "Clear")
                    }
                }
            }
        }
    }
}
