// Compat for R8 names: R8's merged lambda class kotlin.text.StringsKt__StringsKt$$ExternalSyntheticLambda0
// (no library holds it, and no class may be declared in kotlin.*), under its own name here, picked by
// classId; its callers import it from this package. Id 17 is a saved Jellyfin server row's summary (MediaServersPreferencesScreenLambda24):
// the user name and the server address; id 16 the same for a saved Navidrome server (MediaServersPreferencesScreenLambda26);
// id 19 the chosen notification style's name (the player settings' playback card); id 1 a debanding mode's
// name on its toggle in the video filters panel's deband card (VideoSettingsDebandCardContent).
package com.torrivex.compat

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.domain.jellyfin.JellyfinServer
import com.torrivex.app.domain.navidrome.NavidromeServer

class `StringsKt__StringsKt$$ExternalSyntheticLambda0`(private val classId: Int, private val captured: Any?) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        when (classId) {
            1 -> Text(stringResource((captured as com.torrivex.app.ui.player.Debanding).titleRes))
            16 -> (captured as NavidromeServer).let { Text(it.username + " · " + it.serverUrl) }
            17 -> (captured as JellyfinServer).let { Text(it.username + " · " + it.serverUrl) }
            19 -> Text((captured as com.torrivex.app.ui.player.NotificationStyle).displayName)
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }

    override fun invoke(composer: Composer, changed: Int) = invokeComposable(composer, changed, content)
}
