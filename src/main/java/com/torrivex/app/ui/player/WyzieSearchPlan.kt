/*
 * The outcome of planning an online subtitle search: an optional request, and an optional message
 * about a missing selection.
 */
package com.torrivex.app.ui.player

import com.torrivex.app.repository.subtitle.OnlineSubtitleSearchRequest

data class WyzieSearchPlan(
    val request: OnlineSubtitleSearchRequest?,
    val missingSelectionMessage: String?
)
