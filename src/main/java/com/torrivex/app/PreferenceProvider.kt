/*
 * Acts as a no-argument function that fetches a preference object from the activity's Koin scope,
 * picked by classId.
 */
package com.torrivex.app

import com.torrivex.app.preferences.AppearancePreferences
import com.torrivex.app.preferences.PlayerPreferences

import org.koin.android.ext.android.getKoinScope

class PreferenceProvider(private val activity: MainActivity, val classId : Int) : () -> Any? {
    override fun invoke(): Any? {
        // Only 0 selects appearance preferences; every other id falls through to player
        // preferences.
        return when(classId){
            0 -> activity.getKoinScope().get<AppearancePreferences>()
            else -> activity.getKoinScope().get<PlayerPreferences>()
        }
    }
}
