package com.torrivex.app.ui.editor

import com.torrivex.app.preferences.DecoderPreferences
import com.torrivex.app.ui.player.DebandSettings
import com.torrivex.app.ui.player.Debanding
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.VideoFilters

/**
 * The video filters panel's callbacks of [MpvHelpScreenLambda14] (R8's `MpvHelpScreen$$ExternalSyntheticLambda14`,
 * which the panel's cards also name `MpvHelpScreenCallbacks`): 27 picks a debanding mode, 28 sets a deband setting,
 * any other id a video filter. Each saves the value and sets it on the running core. [MpvHelpScreenLambda14] is out
 * of the build (its other ids need classes of a dozen screens); once it is in, its callers take it and this goes.
 */
class MpvHelpScreenCallbacks(val classId: Int, val captured0: Any?, val captured1: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (classId) {
            27 -> {
                val preferences = captured0 as DecoderPreferences
                val mode = captured1 as Debanding
                preferences.debanding.set(mode)
                when (mode) {
                    // None turns off the deband option and removes the @deband filter.
                    Debanding.None -> PlaybackSession.apply {
                        setOptionString("deband", "no")
                        command("vf", "remove", "@deband")
                    }
                    // Cpu adds a gradfun filter under the @deband label, which None and Gpu remove.
                    Debanding.Cpu -> PlaybackSession.apply {
                        setOptionString("deband", "no")
                        command("vf", "add", "@deband:gradfun=radius=12")
                    }
                    Debanding.Gpu -> PlaybackSession.apply {
                        setOptionString("deband", "yes")
                        command("vf", "remove", "@deband")
                    }
                }
            }
            28 -> {
                val settings = captured0 as DebandSettings
                val newValue = value as Int
                settings.preference(captured1 as DecoderPreferences).set(newValue)
                PlaybackSession.setPropertyInt(settings.mpvProperty, newValue)
            }
            else -> {
                val filters = captured0 as VideoFilters
                val newValue = value as Int
                filters.preference(captured1 as DecoderPreferences).set(newValue)
                PlaybackSession.setPropertyInt(filters.mpvProperty, newValue)
            }
        }
        return Unit
    }
}
