package com.torrivex.app.ui.browser.dialogs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.res.stringResource
import com.torrivex.app.R

/**
 * Composable bodies taking one callback; [classId] selects the body. Id 15 is the navigation icon of the
 * yt-dlp install prompt's top bar (YtdlpInstallPromptDialogKt$$ExternalSyntheticLambda1 id 1): it opens the
 * yt-dlp manager.
 */
class `SortDialogKt$$ExternalSyntheticLambda2`(private val classId: Int, private val action: Any?) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = invokeComposable(composer, changed, @Composable {
        IconButton(onClick = action as () -> Unit) { Icon(Icons.Filled.Settings, stringResource(R.string.ui_yt_dlp_manager)) }
    })
}
