/*
 * Turns a download entry and an action code into a no-argument callback that acts on the download
 * manager.
 */
package com.torrivex.app.ui.downloads

import com.torrivex.app.domain.download.AppDownload
import com.torrivex.app.domain.download.AppDownloadManager
import kotlinx.coroutines.launch

// action: 0 = retry, otherwise remove together with the file
fun AppDownloadAction(
    downloadManager: AppDownloadManager,
    download: AppDownload,
    action: Int
): Function0<Unit> {
    return if (action == 0) {
        {
            val id = download.entity.id
            // The id is read when the callback runs. The restart is launched on the manager's own
            // scope, so the callback returns without waiting for it.
            downloadManager.scope.launch {
                downloadManager.restart(id)
            }
        }
    } else {
        { downloadManager.remove(download, true) }
    }
}
