/*
 * Waits delayMs, then refreshes the ambient stretch for the given token.
 */
package com.torrivex.app.ui.player

import kotlinx.coroutines.delay

internal suspend fun PlayerViewModel.scheduleAmbientUpdate(delayMs: Long, token: Long) {
    delay(delayMs)
    updateAmbientStretch(token)
}
