package com.torrivex.app.ui.player.controls

import com.torrivex.app.preferences.PlayerPreferences

/**
 * The animation speed slider's callbacks in the player settings (PlayerPreferencesScreenLambda23
 * id 2): [classId] 6 is the settled value, 7 the value while dragging; the slider shows the stored
 * speed, so both store it.
 */
class PlayerControlsKtExternalSyntheticLambda14(
    private val preferences: PlayerPreferences,
    @Suppress("unused") private val classId: Int,
) : (Float) -> Unit {
    override fun invoke(value: Float) = preferences.animationSpeed.set(value)
}
