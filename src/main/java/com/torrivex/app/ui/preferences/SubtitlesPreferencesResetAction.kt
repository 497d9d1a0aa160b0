/*
 * Resets subtitle preferences to their cleared values. For the styling case, it also pushes the
 * cleared values into the playback session. Every styling preference is cleared with delete() and
 * then read back with get(). The values read are written as player properties under both the
 * primary and the secondary subtitle prefix.
 */
package com.torrivex.app.ui.preferences

import com.torrivex.app.preferences.SubtitleJustification
import com.torrivex.app.preferences.SubtitlesPreferences
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.controls.components.panels.SubtitlesBorderStyle

// classId 0 resets the Wyzie source selection to "all"; any other value resets the subtitle
// typography preferences and applies them to the primary and secondary subtitles.
class SubtitlesPreferencesResetAction(
    private val preferences: SubtitlesPreferences,
    private val classId: Int
) : Function0<Unit> {
    /**
     * classId picks the branch on every call, so one instance performs only one kind of reset.
     */
    override fun invoke() {
        when (classId) {
            0 -> {
                preferences.wyzieSources.set(setOf("all"))
            }
            else -> {
                // Order matters for each preference: delete() clears the stored value first, so
                // the following get() returns what the preference yields once nothing is stored,
                // and that result is what the player receives.
                val bold = preferences.bold
                bold.delete()
                val isBold = bold.get() as Boolean
                val italic = preferences.italic
                italic.delete()
                val isItalic = italic.get() as Boolean
                val justification = preferences.justification
                justification.delete()
                val justify = (justification.get() as SubtitleJustification).value
                val font = preferences.font
                font.delete()
                val fontValue = font.get() as CharSequence
                // A blank font name, such as an empty or whitespace-only string, falls back to
                // "sans-serif" before it reaches the player.
                val fontName = (if (fontValue.isBlank()) "sans-serif" else fontValue) as String
                val fontSize = preferences.fontSize
                fontSize.delete()
                val size = (fontSize.get() as Number).toInt()
                val borderSize = preferences.borderSize
                borderSize.delete()
                val border = (borderSize.get() as Number).toInt()
                val shadowOffset = preferences.shadowOffset
                shadowOffset.delete()
                val shadow = (shadowOffset.get() as Number).toInt()
                val borderStyle = preferences.borderStyle
                borderStyle.delete()
                val style = (borderStyle.get() as SubtitlesBorderStyle).value

                // Both prefixes get identical values, so "sub-bold" and "secondary-sub-bold" end
                // up equal, and likewise for the other keys in the loop.
                val keys = listOf("sub-", "secondary-sub-")

                for (key in keys) {
                    PlaybackSession.setPropertyBoolean(key + "bold", isBold)
                    PlaybackSession.setPropertyBoolean(key + "italic", isItalic)
                    PlaybackSession.setPropertyString(key + "justify", justify)
                    PlaybackSession.setPropertyString(key + "font", fontName)
                    PlaybackSession.setPropertyInt(key + "font-size", size)
                    PlaybackSession.setPropertyInt(key + "border-size", border)
                    // The one border size feeds both border-size and outline-size; a border of 3
                    // sets both properties to 3.
                    PlaybackSession.setPropertyInt(key + "outline-size", border)
                    PlaybackSession.setPropertyInt(key + "shadow-offset", shadow)
                    PlaybackSession.setPropertyString(key + "border-style", style)
                }

                // Set once after the loop rather than for each prefix.
                PlaybackSession.setPropertyBoolean("sub-ass-justify", false)
            }
        }
    }
}
