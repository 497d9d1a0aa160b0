/*
 * Restores the defaults of one of two setting groups, chosen by classId, and pushes the results
 * straight to the player through PlaybackSession. For each entry the stored preference is deleted
 * first and then read back, so the value sent to the player is whatever get returns once the
 * stored one is gone.
 */
package com.torrivex.app.ui.player.controls.components.panels

import com.torrivex.app.preferences.DecoderPreferences
import com.torrivex.app.preferences.preference.Preference
import com.torrivex.app.ui.player.DebandSettings
import com.torrivex.app.ui.player.Debanding
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.VideoFilters

class VideoSettingsResetAction(private val preferences: DecoderPreferences, private val classId : Int) : Function0<Unit> {
    override fun invoke(): Unit = when (classId) {
        /* Reset deband to default */
        0 -> {
            // Turning deband off sets the option to no and drops the labelled deband filter from
            // the vf chain.
            preferences.debanding.set(Debanding.None)
            PlaybackSession.setOptionString("deband", "no")
            PlaybackSession.command("vf", "remove", "@deband")
            for (settings in DebandSettings.entries) {
                val preference = settings.preference(preferences) as Preference<*>
                preference.delete()
                PlaybackSession.setPropertyInt(settings.mpvProperty, (preference.get() as Number).toInt())
            }
        }
        /* Reset video filters to default */
        else -> {
            for (filters in VideoFilters.entries) {
                val preference = filters.preference(preferences) as Preference<*>
                preference.delete()
                PlaybackSession.setPropertyInt(filters.mpvProperty, (preference.get() as Number).toInt())
            }
        }

    }
}
