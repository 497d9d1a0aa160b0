package com.torrivex.app.ui.browser.jellyfin

import com.torrivex.app.ui.icons.AppIcon
import com.torrivex.app.ui.icons.Icons

/** [Icons.Shared.PlayArrow] under the name the Jellyfin play buttons use. */
val Icons.Shared.playArrow: AppIcon get() = Icons.Shared.PlayArrow
