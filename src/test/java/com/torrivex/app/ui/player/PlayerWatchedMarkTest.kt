/*
 * Drives a real player activity over a 10 s silent WAV, seeks past the middle and pauses the
 * activity. It then polls the saved playback state in the test database until its watched flag is
 * set.
 */
package com.torrivex.app.ui.player

import android.content.Intent
import android.net.Uri
import com.torrivex.app.preferences.BrowserPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Leaving the player past the appearance settings' watched threshold marks the file watched in the saved state. */
@RunWith(RobolectricTestRunner::class)
class PlayerWatchedMarkTest : PlayerTestBase() {
    @Test
    fun leavingThePlayerPastTheWatchedThresholdMarksTheFileWatched() {
        // With 50 as the threshold, 6 s into the 10 s file is taken here as past it.
        BrowserPreferences(store, context).watchedThreshold.set(50)
        val file = PlayerTestMedia.wav(folder.newFile("film.wav"), 10_000)
        // Built by hand rather than through open, because the test needs the controller to run the
        // pause lifecycle step later.
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(file), context, PlayerActivity::class.java)).setup()
        PlaybackSession.bindSurface(surface, controller.get().player) {}
        PlayerTestMedia.awaitTrue("file loaded") { PlaybackSession.state.value.phase == PlaybackPhase.READY }

        PlaybackSession.command("seek", "6", "absolute")
        PlayerTestMedia.awaitTrue("at 6 s") { (PlaybackSession.getPropertyInt("time-pos") ?: 0) >= 6 }
        // The activity's pause is the step expected to write the watched mark.
        controller.pause()

        PlayerTestMedia.awaitTrue("marked watched") {
            // Looked up under the same forLocalPath key the player saves under; the result is null
            // until a row exists.
            runBlocking { db.videoDataDao().getVideoDataByTitle(file.path.forLocalPath()) }?.hasBeenWatched == true
        }
    }
}
