package com.torrivex.app.ui.theme

import androidx.compose.runtime.MutableState
import com.torrivex.app.preferences.MediaServerPreferences

/**
 * Merged switch callback; classId 8 is the media servers screen's "Allow HTTP" switch:
 * turning it off saves at once, turning it on only asks for the warning dialog ([dialog] = true).
 */
class ThemeLambda7(
    val classId: Int,
    val preferences: MediaServerPreferences,
    val dialog: MutableState<Boolean?>,
) : Function1<Boolean, Unit> {
    override fun invoke(on: Boolean) {
        if (on) dialog.value = true else preferences.setAllowJellyfinHttp(false)
    }
}
