/*
 * Builds one of five view models from the stored Application, choosing it by classId; the
 * CreationExtras argument is never read.
 */
package com.torrivex.app.ui.browser.jellyfin

import android.app.Application
import androidx.lifecycle.viewmodel.CreationExtras

class JellyfinViewModelCompanionLambda0(private val application: Application, private val classId: Int) : Function1<CreationExtras, Any?> {
    override fun invoke(it: CreationExtras): Any? {
        // Ids 0 to 3 pick fixed view models; any other value, negatives included, builds
        // SecureFolderViewModel.
        return when (classId) {
            0 -> JellyfinViewModel(application)
            1 -> com.torrivex.app.ui.browser.navidrome.NavidromeViewModel(application)
            2 -> com.torrivex.app.ui.browser.networkstreaming.NetworkStreamingViewModel(application)
            3 -> com.torrivex.app.ui.browser.recentlyplayed.RecentlyPlayedViewModel(application)
            else -> com.torrivex.app.ui.securefolder.SecureFolderViewModel(application)
        }
    }
}
