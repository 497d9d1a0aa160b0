package com.torrivex.app.ui.player.scopes

/** The media scopes overlay's state: whether it is shown over the player. */
data class MediaScopesUiState(val overlayVisible: Boolean = false)
