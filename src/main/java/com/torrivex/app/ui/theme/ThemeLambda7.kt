package com.torrivex.app.ui.theme

import androidx.compose.runtime.MutableState
import com.torrivex.app.preferences.MediaServerPreferences

/**
 * Merged switch callback. classId 5 is the appearance settings' thumbnail generation row: a mode
 * other than the current one ([first]) is only put in [dialog] for the screen to confirm. classId 8
 * is the media servers screen's "Allow HTTP" switch: turning it off saves at once, turning it on
 * only asks for the warning dialog ([dialog] = true).
 */
@Suppress("UNCHECKED_CAST")
class ThemeLambda7(
    val classId: Int,
    val first: Any?,
    val dialog: MutableState<*>,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (classId) {
            5 -> if (value != first) (dialog as MutableState<Any?>).value = value
            else -> if (value as Boolean) (dialog as MutableState<Any?>).value = true else (first as MediaServerPreferences).setAllowJellyfinHttp(false)
        }
    }
}
