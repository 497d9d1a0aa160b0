/*
 * A click handler object that sets the stored music source provider to LOCAL on the preferences it
 * holds.
 */
package com.torrivex.app.ui.browser

import com.torrivex.app.preferences.MediaServerPreferences
import com.torrivex.app.preferences.MusicSourceProvider

internal class SetMusicSourceLocalAction(
    private val preferences: MediaServerPreferences,
) : () -> Unit {
    override fun invoke() {
        preferences.musicSourceProvider.set(MusicSourceProvider.LOCAL)
    }
}
