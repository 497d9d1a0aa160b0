package com.torrivex.app.ui.player.controls

import androidx.compose.runtime.MutableFloatState
import com.torrivex.app.preferences.PlayerPreferences

/**
 * Click handlers over the player preferences and a float state; [classId] selects one. Id 3 is a
 * button of the first commit's zoom sheet content (`LuaScriptsUiLambda` 4); no file holds its
 * body, so it refuses.
 */
class PlayerControlDrawerLambda(
    private val flag: Boolean,
    private val preferences: PlayerPreferences,
    private val otherFlag: Boolean,
    private val action: () -> Unit,
    private val state: MutableFloatState,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        throw IllegalArgumentException("no lambda $classId")
    }
}
