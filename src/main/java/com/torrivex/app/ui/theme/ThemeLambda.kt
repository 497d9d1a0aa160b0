package com.torrivex.app.ui.theme

import com.torrivex.app.preferences.PlayerPreferences

/**
 * Switch callbacks over the player preferences; [classId] selects one. Id 3 is the switch of the
 * first commit's zoom sheet content (`LuaScriptsUiLambda` 4); no file holds its body, so it refuses.
 */
class ThemeLambda(private val classId: Int, private val preferences: PlayerPreferences, private val action: () -> Unit) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        throw IllegalArgumentException("no lambda $classId")
    }
}
