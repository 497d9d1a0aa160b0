package com.torrivex.app.ui.browser.folderlist

import com.torrivex.app.domain.jellyfin.JellyfinItem

/** The item's runtime in whole seconds (Jellyfin counts 100 ns ticks); 0 when unknown. */
internal val JellyfinItem.durationSeconds: Long get() = (runTimeTicks ?: 0L) / 10_000_000L
