package com.torrivex.app.ui.preferences

/** The sections [loadNavidromeUiState] fetches, one request each. */
enum class NavidromeHomeSection { Songs, Playlists, Favorites, Albums, Artists, Random }
