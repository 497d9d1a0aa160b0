package com.torrivex.app.ui.browser.dialogs

import com.torrivex.app.preferences.AppearancePreferences

/**
 * R8's merged setter class `BrowserSortDialogsKt$$ExternalSyntheticLambda31`, picked by [classId].
 * Id 4 stores the show-network-thumbnails switch (AppearancePreferencesScreenLambda13).
 */
class BrowserSortDialogsLambda31(private val preferences: AppearancePreferences, private val classId: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (classId) {
            4 -> preferences.showNetworkThumbnails.set(value as Boolean)
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }
}
