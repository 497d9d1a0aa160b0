/*
 * Provides one-argument callbacks that all read a single captured Boolean. Some ids return it
 * unchanged, some write it into semantics properties of a SemanticsPropertyReceiver, one filters
 * codecs by encoder status, and one may hide subtitles before returning a
 * MainScreenContentOnDispose.
 */
package com.torrivex.app

import android.media.MediaCodecInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.stateDescription
import com.torrivex.app.ui.browser.MainScreenContentOnDispose
import com.torrivex.app.ui.player.PlaybackSession

/**
 * Shared one-argument lambda capturing a single flag; [lambdaId] selects which body runs.
 */
class MainActivityLambda7(private val darkThemeValue: Boolean, private val lambdaId: Int) : Function1<Any?, Any?> {
    /**
     * Ids 0, 5, 6 and the fallback ignore the argument.
     */
    override fun invoke(p1: Any?): Any? {
        return when (lambdaId) {
            // Resources callback of MainActivity.
            0 -> darkThemeValue
            1 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // The node is marked disabled only when the flag is false; true leaves it enabled.
                if (!darkThemeValue) {
                    receiver.disabled()
                }
                Unit
            }
            // Ids 2 and 3 behave identically.
            2 -> {
                (p1 as SemanticsPropertyReceiver).selected = darkThemeValue
                Unit
            }
            3 -> {
                (p1 as SemanticsPropertyReceiver).selected = darkThemeValue
                Unit
            }
            4 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.role = Role.Checkbox
                // The state text is hard-coded English, not a string resource.
                receiver.stateDescription = if (darkThemeValue) "Checked" else "Unchecked"
                Unit
            }
            // Resources callback of CrashActivity.
            5 -> darkThemeValue
            6 -> {
                // Subtitles are hidden only when the flag is true, and a new
                // MainScreenContentOnDispose is returned either way.
                if (darkThemeValue) {
                    PlaybackSession.setPropertyBoolean("sub-visibility", false)
                }
                MainScreenContentOnDispose(2)
            }
            // This is true when the codec's encoder status matches the flag, so true keeps
            // encoders and false keeps decoders.
            7 -> (p1 as MediaCodecInfo).isEncoder == darkThemeValue
            // Resources callback of MediaInfoActivity.
            else -> darkThemeValue
        }
    }
}
