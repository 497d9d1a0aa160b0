package com.torrivex.app.ui.mediainfo

import androidx.compose.runtime.MutableState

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
            else -> throw IllegalArgumentException("no lambda $classId")
        }
    }
}
