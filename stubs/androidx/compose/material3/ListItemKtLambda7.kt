// Compat for R8 names: R8's merged lambda class ListItemKt$$ExternalSyntheticLambda7 (no library holds
// it), a summary that reads one state, picked by classId. Id 27 is the AI settings' enabled switch
// (AiIntegrationScreenLambda11): Enabled or Disabled after the state. Ids 28 and 29 are the appearance
// settings' thumbnail quality and frame position summaries (AppearancePreferencesScreenLambda13).
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R
import com.torrivex.app.preferences.ThumbnailQuality
import kotlin.math.roundToInt

class `ListItemKt$$ExternalSyntheticLambda7`(
    private val state: State<*>,
    private val classId: Int,
) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        when (classId) {
            27 -> Text(stringResource(if (state.value as Boolean) R.string.state_enabled else R.string.state_disabled))
            28 -> Text((state.value as ThumbnailQuality).displayName)
            29 -> Text("${(state.value as Number).toFloat().roundToInt()}%")
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }

    override fun invoke(composer: Composer, changed: Int) = invokeComposable(composer, changed, content)
}
