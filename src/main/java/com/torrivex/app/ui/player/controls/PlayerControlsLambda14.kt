/*
 * Writes one player preference from a single value, cast to Float or, for id 12, to
 * PlayerClockFormat, with classId fixed at construction. Ids come in pairs that do the same write:
 * speed presets added (0, 3) or removed (1, 4), default speed (2, 5), animation speed (6, 7),
 * swipe sensitivity (8, 9), hold speed (10, 11), screenshot quality (13, 14), PNG compression (15,
 * 16), and custom skip duration (17 and any other id). Every branch casts before writing, so a
 * null or wrongly typed value throws and no preference changes.
 */
package com.torrivex.app.ui.player.controls

import com.torrivex.app.preferences.PlayerClockFormat
import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.ui.player.controls.components.sheets.toFixed
import com.torrivex.app.ui.preferences.snapHoldSpeedBoost
import kotlin.math.roundToInt

// Shared setter for player preferences; classId picks which preference is written.
class PlayerControlsLambda14(
    val preferences: PlayerPreferences,
    val classId: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (classId) {
            0 -> {
                val floatValue = value as Float
                val speedPresets = preferences.speedPresets
                val preset = toFixed(2, floatValue).toString()
                // The preset is stored as the string form of toFixed's result. The current value
                // is read, the string is added with +, and the result is written back.
                speedPresets.set(speedPresets.get() + preset)
            }
            1 -> {
                val floatValue = value as Float
                val speedPresets = preferences.speedPresets
                val preset = toFixed(2, floatValue).toString()
                // Removal matches by the same toFixed-with-2 string, so it only affects a preset
                // that was produced the same way.
                speedPresets.set(speedPresets.get() - preset)
            }
            2 -> {
                val floatValue = value as Float
                preferences.defaultSpeed.set(toFixed(2, floatValue))
            }
            3 -> {
                val floatValue = value as Float
                val speedPresets = preferences.speedPresets
                val preset = toFixed(2, floatValue).toString()
                speedPresets.set(speedPresets.get() + preset)
            }
            4 -> {
                val floatValue = value as Float
                val speedPresets = preferences.speedPresets
                val preset = toFixed(2, floatValue).toString()
                speedPresets.set(speedPresets.get() - preset)
            }
            5 -> {
                val floatValue = value as Float
                preferences.defaultSpeed.set(toFixed(2, floatValue))
            }
            6 -> {
                preferences.animationSpeed.set(value as Float)
            }
            7 -> {
                preferences.animationSpeed.set(value as Float)
            }
            8 -> {
                val floatValue = value as Float
                preferences.horizontalSwipeSensitivity.set(toFixed(3, floatValue))
            }
            9 -> {
                val floatValue = value as Float
                preferences.horizontalSwipeSensitivity.set(toFixed(3, floatValue))
            }
            10 -> {
                val floatValue = value as Float
                // The raw value goes through snapHoldSpeedBoost before toFixed, so the snapped
                // value is what gets stored, not the raw input.
                preferences.holdForMultipleSpeed.set(toFixed(2, snapHoldSpeedBoost(floatValue)))
            }
            11 -> {
                val floatValue = value as Float
                preferences.holdForMultipleSpeed.set(toFixed(2, snapHoldSpeedBoost(floatValue)))
            }
            12 -> {
                preferences.clockFormat.set(value as PlayerClockFormat)
            }
            13 -> {
                val floatValue = value as Float
                // roundToInt rounds halves upward, and the result is then clamped. For example,
                // 0.4 becomes 0 and then 1, and 150.6 becomes 151 and then 100. A NaN input throws
                // in roundToInt.
                preferences.screenshotQuality.set(floatValue.roundToInt().coerceIn(1, 100))
            }
            14 -> {
                val floatValue = value as Float
                preferences.screenshotQuality.set(floatValue.roundToInt().coerceIn(1, 100))
            }
            15 -> {
                val floatValue = value as Float
                // The same pattern applies with the range 0 to 9: 9.6 rounds to 10 and is clamped
                // to 9.
                preferences.screenshotPngCompression.set(floatValue.roundToInt().coerceIn(0, 9))
            }
            16 -> {
                val floatValue = value as Float
                preferences.screenshotPngCompression.set(floatValue.roundToInt().coerceIn(0, 9))
            }
            17 -> {
                val floatValue = value as Float
                // Unlike quality and compression, the skip duration is rounded but not clamped, so
                // negative or very large values are stored as given.
                preferences.customSkipDuration.set(floatValue.roundToInt())
            }
            else -> {
                val floatValue = value as Float
                preferences.customSkipDuration.set(floatValue.roundToInt())
            }
        }
    }
}
