/*
 * Adapts the captured dialog arguments to Compose's (Composer, Int) function shape, so
 * AddToPlaylistDialog can be called again with the same inputs. The Composer and its Int come from
 * the caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.browser.dialogs

import androidx.compose.runtime.Composer

/**
 * Recomposes [AddToPlaylistDialog] with the captured arguments.
 */
class AddToPlaylistDialogContent(
    private val isJellyfin: Boolean,
    private val videos: List<Any>,
    private val onSuccess: () -> Unit,
    private val onDismiss: () -> Unit,
    private val isAudio: Boolean,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // A plain Modifier is passed. The captured changed flags get their lowest bit set before
        // going through updateChangedFlags. The defaults value is passed unchanged.
        AddToPlaylistDialog(
            isJellyfin,
            videos,
            onSuccess,
            onDismiss,
            isAudio,
            androidx.compose.ui.Modifier,
            p1,
            androidx.compose.runtime.updateChangedFlags(
                changed or 0x00000001
            ),
            defaults,
        )
    }
}
