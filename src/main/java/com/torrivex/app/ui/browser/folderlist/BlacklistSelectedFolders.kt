package com.torrivex.app.ui.browser.folderlist

import android.content.Context
import android.widget.Toast
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.preferences.BlacklistScope
import com.torrivex.app.preferences.FoldersPreferences
import com.torrivex.app.ui.browser.selection.SelectionManager

/** Adds the selected folders to the blacklist for the current mode and clears selection. */
internal fun blacklistSelectedFolders(
  selectionManager: SelectionManager,
  audioOnly: Boolean,
  foldersPreferences: FoldersPreferences,
  viewModel: FolderListViewModel,
  context: Context,
  foldersBlacklistedMessage: String,
) {
  // Collecting into a set drops duplicate paths.
  val paths = selectionManager.getSelectedItems().map { (it as VideoFolder).path }.toSet()
  // Each entry is scoped to the current mode only, either audio or video.
  foldersPreferences.addBlacklistedFolders(
    paths,
    if (audioOnly) BlacklistScope.AUDIO_ONLY else BlacklistScope.VIDEO_ONLY,
  )
  // Selection is cleared before refresh replaces the folder list.
  selectionManager.clear()
  // Blacklisting changes the underlying folder dataset.
  viewModel.refresh()
  Toast.makeText(context, foldersBlacklistedMessage, Toast.LENGTH_SHORT).show()
}
