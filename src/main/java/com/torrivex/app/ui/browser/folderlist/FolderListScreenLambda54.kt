/*
 * Calls launchPermissionRequest on the held PermissionState each time it is invoked.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.torrivex.app.ui.browser.folderlist

import com.google.accompanist.permissions.PermissionState

// Several lambdas share this class; classId selects which body runs.
class FolderListScreenLambda54(val permissionState: PermissionState, val classId: Int) : Function0<Unit> {

    override fun invoke() {
        // All four branches, including else, make the same call, so classId has no effect on
        // behaviour.
        when (classId) {
            0 -> permissionState.launchPermissionRequest()
            1 -> permissionState.launchPermissionRequest()
            2 -> permissionState.launchPermissionRequest()
            else -> permissionState.launchPermissionRequest()
        }
    }
}
