/*
 * Chooses by kind between dropping video folders under excluded paths and rebuilding the music tab
 * order from saved names; both inputs arrive untyped and each branch casts them.
 */
package com.torrivex.app.ui.browser.folderlist

import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.ui.browser.music.MusicTab

/**
 * kind 0: drops folders lying at or below one of the excluded paths.
 * Otherwise: resolves the saved music tab order, keeping only the enabled tabs.
 */
class FolderListFilter(private val kind: Int) {
    fun invoke(list: List<*>, set: Set<*>): List<*> {
        return when (kind) {
            0 -> {
                // Case is ignored and a slash is appended before the prefix test, so "/a/B" hides
                // "/a/b" and "/a/b/c" but not "/a/bc".
                val excludedPaths = set as Set<String>
                (list as List<VideoFolder>).filter { folder ->
                    excludedPaths.none { hiddenPath ->
                        folder.path.equals(hiddenPath, ignoreCase = true) || folder.path.startsWith(
                            if (hiddenPath.endsWith("/")) hiddenPath
                            else "$hiddenPath/",
                            ignoreCase = true
                        )
                    }
                }
            }
            else -> {
                val savedOrder = list as List<String>
                val enabledTabs = set as Set<String>
                val allTabs = MusicTab.entries
                val savedTabs = savedOrder.mapNotNull { value -> allTabs.find { it.name == value } }
                // Saved tabs keep their order, unsaved tabs follow in declaration order, and
                // duplicates keep their first position before disabled tabs are removed.
                val correctedTabs = (savedTabs + (allTabs - savedTabs.toSet()))
                    .distinct()
                    .filter { enabledTabs.contains(it.name) }
                if (correctedTabs.isEmpty()) {
                    // When no tab is enabled, SONGS is returned whether or not it is enabled.
                    listOf(MusicTab.SONGS)
                } else {
                    correctedTabs
                }
            }
        }
    }
}
