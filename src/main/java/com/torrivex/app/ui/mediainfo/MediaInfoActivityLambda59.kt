package com.torrivex.app.ui.mediainfo

import android.app.Activity
import androidx.compose.runtime.MutableState
import com.torrivex.app.MainActivityOnCreateLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * R8's merged click handler MediaInfoActivity$$ExternalSyntheticLambda59, picked by classId. Id 29 is a saved Navidrome
 * server row's tap in the media-server settings (MediaServersPreferencesScreenLambda26): the server goes into the first
 * state (the server being edited) and the second (the server dialog's flag) opens the dialog, as the card's "add" entries
 * do with no server (SecureFolderScreenLambda47 2 and 4).
 */
class MediaInfoActivityLambda59(private val first: Any?, private val second: Any?, private val third: Any?, private val classId: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (classId) {
            29 -> {
                (second as MutableState<Any?>).value = first
                (third as MutableState<Boolean?>).value = true
            }
            // Advanced settings' Dump logs row (AdvancedPreferencesScreenLambda32): on the screen's scope the
            // activity opens the debug log viewer (MainActivityOnCreateLambda 6).
            26 -> (first as CoroutineScope).launch(block = MainActivityOnCreateLambda(third as Activity, null, 6) as suspend CoroutineScope.() -> Unit)
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }
}
