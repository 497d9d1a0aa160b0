package com.torrivex.app.ui.browser.jellyfin

/** Lightweight library view descriptor. */
data class JellyfinLibraryView(
    val id: String,
    val title: String,
    val itemTypes: String,
    val collectionType: String?,
    val isMusic: Boolean
)
