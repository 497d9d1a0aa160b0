package com.torrivex.app.ui.securefolder

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R
import com.torrivex.app.preferences.TreeFlattenDepth
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrUiState
import com.torrivex.app.ui.preferences.SeerrServerAvatar

/** A row's summary text or icon, as the composable lambda its caller remembers: [classId] 1 shows the folder tree's flatten depth held by [state] (the appearance settings, AppearancePreferencesScreenLambda12); 7 shows the String held by [state] (the screenshot file name template); 3 and 4 the connected Seerr row's server address and avatar, from the [SeerrUiState] held by [state]. */
class SecureFolderScreenLambda44(
    private val state: State<*>,
    private val classId: Int,
) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        when (classId) {
            1 -> Text(stringResource(R.string.pref_tree_flatten_depth_summary, (state.value as TreeFlattenDepth).displayName))
            3 -> Text((state.value as SeerrUiState).serverUrl)
            4 -> (state.value as SeerrUiState).let { SeerrServerAvatar(it.currentUser, it.serverUrl) }
            7 -> Text(state.value as String)
        }
    }

    override fun invoke(composer: Composer, changed: Int) = invokeComposable(composer, changed, content)
}
