/*
 * Pairs a video folder with a count of its new videos.
 */
package com.torrivex.app.ui.browser.folderlist

import com.torrivex.app.domain.media.model.VideoFolder

data class FolderWithNewCount(val folder: VideoFolder, val newVideoCount: Int) {
}
