package com.torrivex.app.ui.preferences

import android.content.Context
import androidx.compose.runtime.MutableState
import com.torrivex.app.utils.media.MediaUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The quick-play menu's quick-play item (FolderListFabMenuContent; ids 2 Home, 1 file browser,
 * 3 recently played): closes the menu and plays the last played item.
 */
class YtdlpSettingsScreenLambda13(
    private val menuExpanded: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val context: Context,
    @Suppress("unused") private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        menuExpanded.value = false
        scope.launch { MediaUtils.playLastPlayed(context) }
    }
}
