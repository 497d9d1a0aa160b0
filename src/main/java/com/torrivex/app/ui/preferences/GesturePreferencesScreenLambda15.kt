package com.torrivex.app.ui.preferences

import com.torrivex.app.preferences.GesturePreferences

/**
 * R8's merged setter class `GesturePreferencesScreen$$ExternalSyntheticLambda15`, picked by
 * [classId]. Id 1 stores the tap-a-thumbnail-to-select switch (AppearancePreferencesScreenLambda13).
 */
class GesturePreferencesScreenLambda15(private val preferences: GesturePreferences, private val classId: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (classId) {
            1 -> preferences.tapThumbnailToSelect.set(value as Boolean)
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }
}
