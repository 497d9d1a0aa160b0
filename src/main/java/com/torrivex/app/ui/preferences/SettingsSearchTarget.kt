package com.torrivex.app.ui.preferences

import com.torrivex.app.presentation.Screen

/**
 * Where a settings-search result lives: which sub-page, its key, and an optional item index
 * ([anchorItemIndex]) to anchor on.
 */
data class SettingsSearchTarget(
    val screen: Screen,
    val key: String,
    val anchorItemIndex: Int?,
)
