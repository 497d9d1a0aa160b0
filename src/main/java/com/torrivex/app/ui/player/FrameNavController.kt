package com.torrivex.app.ui.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Steps the video one frame forward or back for the frame navigation panel: playback is paused
 * first, the core steps, and the frame info is read back once the step has shown.
 */
class FrameNavController(private val model: PlayerViewModel) {
    suspend fun frameStep() = step("frame-step")

    suspend fun frameBackStep() = step("frame-back-step")

    private suspend fun step(command: String) {
        if (model.paused != true) {
            model.pause()
            delay(50)
        }
        PlaybackSession.command("no-osd", command)
        delay(100)
        model.updateFrameInfo()
        withContext(Dispatchers.Main) { model.onFrameStepped() }
    }
}
