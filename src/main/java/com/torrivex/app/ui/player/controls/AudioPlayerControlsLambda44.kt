/*
 * Toggles audio background playback. When the context is a PlayerActivity the activity does the
 * toggle; otherwise the stored preference is set to the opposite of the current state value.
 */
package com.torrivex.app.ui.player.controls

import android.content.Context
import androidx.compose.runtime.State
import com.torrivex.app.preferences.AudioPreferences
import com.torrivex.app.ui.player.PlayerActivity

internal class AudioPlayerControlsLambda44(
    private val context: Context,
    private val preferences: AudioPreferences,
    private val background: State<Boolean>,
    private val id: Int
) : Function0<Unit> {
    override fun invoke() {
        // Both branches run the same steps, so id does not change the result. With background true
        // and no PlayerActivity, the preference is set to false.
        when (id) {
            0 -> {
                val activity = context as? PlayerActivity
                if (activity != null) {
                    activity.toggleAudioBackgroundPlayback()
                } else {
                    preferences.audioBackgroundPlayback.set(!background.value)
                }
            }
            else -> {
                val activity = context as? PlayerActivity
                if (activity != null) {
                    activity.toggleAudioBackgroundPlayback()
                } else {
                    preferences.audioBackgroundPlayback.set(!background.value)
                }
            }
        }
    }
}
