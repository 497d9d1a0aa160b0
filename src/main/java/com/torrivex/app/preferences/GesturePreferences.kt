/*
 * Holds the gesture settings as preferences in the shared store and offers one call that deletes
 * them all, so each falls back to its default.
 */
package com.torrivex.app.preferences

import com.torrivex.app.preferences.preference.PreferenceStore
import com.torrivex.app.preferences.preference.getEnum
import com.torrivex.app.ui.player.SingleActionGesture

/** Player and browser gestures. */
class GesturePreferences(preferenceStore: PreferenceStore) {
    /** Seconds one double tap seeks. */
    val doubleTapToSeekDuration = preferenceStore.getInt("pref_double_tap_to_seek_duration", 10)
    val tapThumbnailToSelect = preferenceStore.getBoolean("pref_tap_thumbnail_to_select", false)
    val brightnessGesture = preferenceStore.getBoolean("pref_brightness_gesture", true)
    val volumeGesture = preferenceStore.getBoolean("pref_volume_gesture", true)
    val swapVolumeAndBrightness = preferenceStore.getBoolean("pref_swap_volume_and_brightness", false)
    /**
     * Uses the same key as PlayerPreferences.holdForMultipleSpeed, so both classes read and write
     * one stored value.
     */
    val holdForMultipleSpeed = preferenceStore.getFloat("pref_hold_for_multiple_speed", 2f)
    /**
     * The stored keys say double tap while the properties say single action; renaming a key would
     * lose values already saved.
     */
    val leftSingleActionGesture = preferenceStore.getEnum("pref_left_double_tap_gesture", SingleActionGesture.Seek)
    val rightSingleActionGesture = preferenceStore.getEnum("pref_right_double_tap_gesture", SingleActionGesture.Seek)

    /** Restores every gesture setting to its default. */
    fun reset() {
        // Deletes all eight preferences; swapVolumeAndBrightness is also what PlayerPreferences
        // exposes, so a reset changes what the player reads too.
        listOf(doubleTapToSeekDuration, tapThumbnailToSelect, brightnessGesture, volumeGesture, swapVolumeAndBrightness, holdForMultipleSpeed, leftSingleActionGesture, rightSingleActionGesture).forEach { it.delete() }
    }
}
