package com.torrivex.app.ui.preferences

import android.content.Context
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import com.torrivex.app.preferences.AudioVisualizerStyle
import com.torrivex.app.preferences.ThumbnailMode
import kotlin.math.roundToInt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeComposable
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrViewModel

/**
 * Composable slots built on two captured values; [classId] selects one. Id 15 is the connected
 * Seerr row's action ([MediaServersPreferencesScreenLambda25]): a delete button that forgets the
 * server ([SeerrViewModel.reset]). Id 7 is the thumbnail generation mode's summary
 * (AppearancePreferencesScreenLambda13): the mode, with the frame position the state holds when the
 * mode takes a frame at a position. Id 8 is the audio visualizer style's summary (AudioPreferencesLambda20):
 * the title of the style the state holds. No body is known for the other ids, so they refuse.
 */
class AboutScreenLambda18(private val classId: Int, private val first: Any?, private val second: Any?) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        when (classId) {
            7 -> Text((first as ThumbnailMode).let { if (it == ThumbnailMode.FrameAtPosition) "${it.displayName} (${((second as State<*>).value as Number).toFloat().roundToInt()}%)" else it.displayName }, color = MaterialTheme.colorScheme.outline)
            8 -> Text((first as Context).getString(((second as State<*>).value as AudioVisualizerStyle).title), color = MaterialTheme.colorScheme.outline)
            15 -> IconButton(onClick = { (first as SeerrViewModel).reset() }) { MediaServersPreferencesLambda(3)(currentComposer, 0) }
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }

    override fun invoke(composer: Composer, changed: Int) = invokeComposable(composer, changed, content)
}
