/*
 * Applies one subtitle setting chosen by classId, saving the new value in SubtitlesPreferences.
 * For appearance settings, the value is also pushed at once to the player's properties through
 * PlaybackSession, usually to both the primary and the secondary subtitle property. Ids 9 to 16
 * and the fallback branch only save the preference. A value of the wrong type for the id throws
 * ClassCastException.
 */
package com.torrivex.app.ui.player.controls

import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.applySubtitleLayout
import com.torrivex.app.ui.player.controls.components.panels.SubtitlesBorderStyle

class PlayerSheetsLambda37(private val prefs: SubtitlesPreferences, private val classId: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (classId) {
        // A null path is ignored, leaving the saved picker path unchanged.
        0 -> (value as String?)?.let { prefs.pickerPath.set(it) }
        1 -> { value as Float
            prefs.subScale.set(value)
            PlaybackSession.setPropertyFloat("sub-scale", value)
        }
        2 -> { value as Int
            prefs.subPos.set(value)
            // The layout is applied together with the current override-ASS preference.
            applySubtitleLayout(value, prefs.overrideAssSubs.get(), null, null)
        }
        3 -> { value as String
            // Choosing "Default" is saved as an empty font name, and any blank name sends
            // "sans-serif" to the player, so "Default" saves "" but applies "sans-serif".
            val f = if (value == "Default") "" else value
            prefs.font.set(f)
            val vf = f.ifBlank { "sans-serif" }
            for (s in listOf("sub-font", "secondary-sub-font")) PlaybackSession.setPropertyString(s, vf)
        }
        4 -> { value as Int
            prefs.fontSize.set(value)
            for (s in listOf("sub-font-size", "secondary-sub-font-size")) PlaybackSession.setPropertyInt(s, value)
        }
        5 -> { value as SubtitlesBorderStyle
            prefs.borderStyle.set(value)
            // The player receives the style's string value, not the enum itself.
            val v = value.value
            for (s in listOf("sub-border-style", "secondary-sub-border-style")) PlaybackSession.setPropertyString(s, v)
        }
        6 -> { value as Int
            prefs.borderSize.set(value)
            // One border size is written to both the border and the outline properties of each
            // subtitle track.
            for (s in listOf("sub-border-size", "sub-outline-size", "secondary-sub-border-size", "secondary-sub-outline-size")) PlaybackSession.setPropertyInt(s, value)
        }
        7 -> { value as Boolean
            prefs.bold.set(value)
            for (s in listOf("sub-bold", "secondary-sub-bold")) PlaybackSession.setPropertyBoolean(s, value)
        }
        8 -> { value as Boolean
            prefs.italic.set(value)
            for (s in listOf("sub-italic", "secondary-sub-italic")) PlaybackSession.setPropertyBoolean(s, value)
        }
        9 -> { value as Set<String>
            prefs.subtitleSearchLanguages.set(value)
        }
        10 -> { value as Boolean
            prefs.wyzieHearingImpaired.set(value)
        }
        11 -> { value as Set<String>
            // Only the set's first element is saved, and an empty set leaves the preference
            // unchanged.
            value.firstOrNull()?.let { prefs.wyzieAiSubtitles.set(it) }
        }
        12 -> { value as Set<String>
            prefs.wyzieFormats.set(value)
        }
        13 -> { value as Set<String>
            prefs.wyzieEncodings.set(value)
        }
        14 -> { value as Set<String>
            prefs.subtitleHubSources.set(value)
        }
        15 -> { value as Boolean
            prefs.autoloadMatchingSubtitles.set(value)
        }
        16 -> { value as Boolean
            prefs.overrideAssSubs.set(value)
        }
        else -> prefs.scaleByWindow.set(value as Boolean)
        }
    }
}
