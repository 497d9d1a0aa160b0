package me.zhanghai.compose.preference

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.invokeComposable
import com.torrivex.app.ui.player.screenshot.ScreenshotFormat

/**
 * The summary line of a preference row, as the composable lambda its caller remembers: [classId]
 * picks how the collected [state] is shown (1 the screenshot format's title, 2 the screenshot
 * quality, 3 the PNG compression level).
 */
class `ListPreferenceKt$$ExternalSyntheticLambda3`(
    private val state: State<*>,
    private val classId: Int,
) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        when (classId) {
            1 -> Text((state.value as ScreenshotFormat?)?.title.orEmpty())
            2, 3 -> Text(state.value.toString())
        }
    }

    override fun invoke(composer: Composer, changed: Int) = invokeComposable(composer, changed, content)
}
