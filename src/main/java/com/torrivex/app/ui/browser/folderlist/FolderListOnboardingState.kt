/*
 * Creates the initial onboarding flag as a new mutable Boolean state. It is true when the
 * permission state reports Granted or when the stored onboardingCompleted preference is true.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.torrivex.app.ui.browser.folderlist

import androidx.compose.runtime.UpdaterShim as Updater
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.torrivex.app.preferences.BrowserPreferences
import kotlin.jvm.functions.Function0

class FolderListOnboardingState(
    val state: PermissionState,
    val preferences: BrowserPreferences,
    val classId: Int,
) : Function0<Any?> {
    /**
     * Both classId branches compute the same value. The || skips reading the preference when
     * permission is already granted. The result is a snapshot, so later changes to either source
     * do not update the returned state.
     */
    override fun invoke(): Any? = when (classId) {
        0 -> {
            Updater.`mutableStateOf$default`(
                state.status ==
                        PermissionStatus.Granted || preferences.onboardingCompleted.get()
            )
        }
        else -> Updater.`mutableStateOf$default`(
            state.status ==
                    PermissionStatus.Granted || preferences.onboardingCompleted.get()
        )
    }
}
