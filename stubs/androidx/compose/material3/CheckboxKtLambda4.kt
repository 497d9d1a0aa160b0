// Compat for R8 names: R8's merged lambda class CheckboxKt$$ExternalSyntheticLambda4 (no library holds
// it), picked by classId. Id 16 is the actions slot of a saved Jellyfin server's row in the media-server
// settings (MediaServersPreferencesScreenLambda24): the app's JellyfinServerActions; id 15 the same for a
// saved Navidrome server (MediaServersPreferencesScreenLambda26): NavidromeServerActions.
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.invokeComposable
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.ui.browser.jellyfin.JellyfinViewModel
import com.torrivex.app.ui.preferences.JellyfinServerActions
import com.torrivex.app.domain.navidrome.NavidromeServer
import com.torrivex.app.ui.browser.navidrome.NavidromeViewModel
import com.torrivex.app.ui.preferences.NavidromeServerActions

@Suppress("UNCHECKED_CAST")
class `CheckboxKt$$ExternalSyntheticLambda4`(
    private val isActive: Boolean,
    private val viewModel: Any?,
    private val server: Any?,
    private val editState: MutableState<*>,
    private val dialogState: MutableState<*>,
    private val classId: Int,
) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        when (classId) {
            15 -> NavidromeServerActions(isActive, viewModel as NavidromeViewModel, server as NavidromeServer, editState as MutableState<NavidromeServer?>, dialogState as MutableState<Boolean?>)
            16 -> JellyfinServerActions(isActive, viewModel as JellyfinViewModel, server as JellyfinServer, editState as MutableState<JellyfinServer?>, dialogState as MutableState<Boolean?>)
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }

    override fun invoke(composer: Composer, changed: Int) = invokeComposable(composer, changed, content)
}
