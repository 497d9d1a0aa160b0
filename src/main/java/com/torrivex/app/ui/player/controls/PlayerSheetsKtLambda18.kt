package com.torrivex.app.ui.player.controls

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

/**
 * The quick-play menu's open-file item (FolderListFabMenuContent; ids 2 Home, 1 file browser,
 * 3 recently played): closes the menu and opens the picker [launcher] starts.
 */
class PlayerSheetsKtLambda18(
    private val menuExpanded: MutableState<Boolean>,
    private val launcher: ManagedActivityResultLauncher<*, *>,
    @Suppress("unused") private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        menuExpanded.value = false
        @Suppress("UNCHECKED_CAST")
        (launcher as ManagedActivityResultLauncher<Any?, *>).launch(null)
    }
}
