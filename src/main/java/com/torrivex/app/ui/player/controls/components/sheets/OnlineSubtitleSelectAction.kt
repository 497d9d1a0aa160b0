/*
 * Builds a no-argument click handler that passes one fixed subtitle to the selection callback.
 */
package com.torrivex.app.ui.player.controls.components.sheets

import com.torrivex.app.repository.subtitle.OnlineSubtitle

internal fun OnlineSubtitleSelectAction(
    subtitle: OnlineSubtitle,
    onSelect: (OnlineSubtitle) -> Unit
): () -> Unit = {
    onSelect(subtitle)
}
