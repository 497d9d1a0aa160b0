package me.zhanghai.compose.preference

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.ui.player.screenshot.ScreenshotFormat

/**
 * The summary line of a preference row, as the composable lambda its caller remembers: [classId]
 * picks how the collected [state] is shown (1 the screenshot format's title, 2 the screenshot
 * quality, 3 the PNG compression level; 4 the player orientation, 7 the resume mode, 9 whether audio autoplays the
 * next track). The playback card's switches 5, 6, 8 and 10 have no summary text among the resources: they show none.
 */
class `ListPreferenceKt$$ExternalSyntheticLambda3`(
    private val state: State<*>,
    private val classId: Int,
) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        when (classId) {
            1 -> Text((state.value as ScreenshotFormat?)?.title.orEmpty())
            2, 3 -> Text(state.value.toString())
            4 -> Text(stringResource((state.value as com.torrivex.app.ui.player.PlayerOrientation).titleRes))
            7 -> Text(stringResource((state.value as com.torrivex.app.ui.player.ResumePlaybackMode).titleRes))
            9 -> Text(stringResource(if (state.value as Boolean) com.torrivex.app.R.string.pref_autoplay_next_audio_summary else com.torrivex.app.R.string.pref_autoplay_next_audio_summary_disabled))
        }
    }

    override fun invoke(composer: Composer, changed: Int) = invokeComposable(composer, changed, content)
}
