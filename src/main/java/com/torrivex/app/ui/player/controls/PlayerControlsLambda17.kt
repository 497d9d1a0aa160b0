/*
 * Both branches remove the stored default speed and push the resulting speed to the playback
 * session, so classId does not change the outcome.
 */
package com.torrivex.app.ui.player.controls

import com.torrivex.app.preferences.PlayerPreferences
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.controls.components.sheets.toFixed

// Resets the default speed preference and applies it to the running playback.
class PlayerControlsLambda17(
    val preferences: PlayerPreferences,
    val classId: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (classId) {
            0 -> {
                val defaultSpeed = preferences.defaultSpeed
                defaultSpeed.delete()
                // get runs after delete, so the speed property receives whatever the preference
                // reports once its stored value is gone, passed through toFixed with 2.
                PlaybackSession.setPropertyFloat("speed", toFixed(2, defaultSpeed.get()))
            }
            else -> {
                val defaultSpeed = preferences.defaultSpeed
                defaultSpeed.delete()
                PlaybackSession.setPropertyFloat("speed", toFixed(2, defaultSpeed.get()))
            }
        }
    }
}
