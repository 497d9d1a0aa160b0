/*
 * Pairs each player orientation setting with its title resource and the Android
 * requested-orientation constant for the activity.
 */
package com.torrivex.app.ui.player

import android.content.pm.ActivityInfo
import com.torrivex.app.R

/** Screen orientation of the player (PlayerPreferences.orientation); Video follows the video's aspect. */
enum class PlayerOrientation(val titleRes: Int, val requestedOrientation: Int) {
    /**
     * Full sensor lets the device turn the screen to any of its four orientations.
     */
    Free(R.string.pref_player_orientation_free, ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR),
    /**
     * Same constant as SensorLandscape, so the two differ here only by title.
     */
    Video(R.string.pref_player_orientation_video, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE),
    Portrait(R.string.pref_player_orientation_portrait, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT),
    ReversePortrait(R.string.pref_player_orientation_reverse_portrait, ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT),
    /**
     * Sensor variants follow the tilt between normal and reversed forms, while Portrait and
     * Landscape stay fixed.
     */
    SensorPortrait(R.string.pref_player_orientation_sensor_portrait, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT),
    Landscape(R.string.pref_player_orientation_landscape, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE),
    ReverseLandscape(R.string.pref_player_orientation_reverse_landscape, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE),
    SensorLandscape(R.string.pref_player_orientation_sensor_landscape, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE),
}
