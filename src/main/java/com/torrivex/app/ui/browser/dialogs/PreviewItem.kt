/*
 * Pairs a video with a suggested name and a nullable extension.
 */
package com.torrivex.app.ui.browser.dialogs

import com.torrivex.app.domain.media.model.Video

data class PreviewItem(
    val video: Video,
    val suggestedName: String,
    val extension: String?
)
