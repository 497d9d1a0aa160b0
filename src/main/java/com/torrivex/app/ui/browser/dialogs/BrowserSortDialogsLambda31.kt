package com.torrivex.app.ui.browser.dialogs

import com.torrivex.app.preferences.AppearancePreferences
import kotlin.math.roundToInt

/**
 * R8's merged setter class `BrowserSortDialogsKt$$ExternalSyntheticLambda31`, picked by [classId].
 * Id 4 stores the show-network-thumbnails switch (AppearancePreferencesScreenLambda13); ids 5 and 6
 * the unlimited-name-lines and old-unplayed-label switches, 7 and 8 the old-unplayed days slider
 * (AppearancePreferencesScreenLambda12).
 */
class BrowserSortDialogsLambda31(private val preferences: AppearancePreferences, private val classId: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (classId) {
            4 -> preferences.showNetworkThumbnails.set(value as Boolean)
            5 -> preferences.unlimitedNameLines.set(value as Boolean)
            6 -> preferences.showUnplayedOldVideoLabel.set(value as Boolean)
            7, 8 -> preferences.unplayedOldVideoDays.set((value as Float).roundToInt())
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }
}
