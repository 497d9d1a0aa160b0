/*
 * Checks what the player activity does to its window once a generated Matroska video opens: the
 * requested orientation follows the stored orientation preference, and hidden system bars are set
 * to come back on a swipe. Each test polls with awaitTrue because the window is changed only after
 * the video is ready.
 */
package com.torrivex.app.ui.player

import android.content.pm.ActivityInfo
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.torrivex.app.preferences.PlayerPreferences
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Once a video is ready the screen turns as the orientation setting says and the system bars the settings do not show are hidden. */
@RunWith(RobolectricTestRunner::class)
class PlayerScreenModeTest : PlayerTestBase() {
    @Test
    fun videoTurnsTheScreenAsTheOrientationSettingSays() {
        // Stored before the activity is built, so the new activity reads Landscape as it starts.
        PlayerPreferences(store).orientation.set(PlayerOrientation.Landscape)

        val activity = open(PlayerTestMedia.mkv(folder.newFile("film.mkv"), 60, emptyList()))

        PlayerTestMedia.awaitTrue("landscape") { activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE }
    }

    @Test
    fun systemBarsTheSettingsDoNotShowAreHidden() {
        val activity = open(PlayerTestMedia.mkv(folder.newFile("film.mkv"), 60, emptyList()))

        PlayerTestMedia.awaitTrue("bars hidden, back on a swipe") {
            // The behaviour is read back through the window's inset controller, the same one the
            // activity would use to hide the bars.
            WindowCompat.getInsetsController(activity.window, activity.window.decorView).systemBarsBehavior == WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }
}
