/*
 * Dispatches a one-argument selection callback to the SelectionManager, chosen by classId. Cases
 * 0–5, 10 and 11 pass the item to handleLongClick, and cases 6–9 toggle it. Case 12 renames the
 * selection to a given string, and any other classId treats the argument as a map from item to new
 * name. Each case casts the argument to the type it expects, so a call site must pass only the
 * type its classId handles.
 */
package com.torrivex.app.ui.browser.playlist

import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.domain.browser.FileSystemItem
import com.torrivex.app.domain.jellyfin.JellyfinItem
import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.domain.media.model.VideoFolder
import com.torrivex.app.ui.browser.music.MusicAlbum
import com.torrivex.app.ui.browser.music.MusicArtist
import com.torrivex.app.ui.browser.music.MusicSong
import com.torrivex.app.ui.browser.selection.SelectionManager

import kotlinx.coroutines.launch

// Selection handlers shared by several call sites, chosen by classId.
class PlaylistScreenLambda22(private val manager: SelectionManager, private val classId: Int) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (this.classId) {
            0 -> {
                val it = p0 as PlaylistWithCount
                manager.handleLongClick(it)
                return
            }
            1 -> {
                val it = p0 as FileSystemItem.Folder
                manager.handleLongClick(it)
                return
            }
            2 -> {
                val it = p0 as FileSystemItem.VideoFile
                manager.handleLongClick(it)
                return
            }
            3 -> {
                val it = p0 as VideoFolder
                manager.handleLongClick(it)
                return
            }
            4 -> {
                val it = p0 as JellyfinItem
                manager.handleLongClick(it)
                return
            }
            5 -> {
                val it = p0 as Video
                manager.handleLongClick(it)
                return
            }
            6 -> {
                // Songs, albums, artists and playlist entities go straight to toggle instead of
                // through handleLongClick.
                val it = p0 as MusicSong
                manager.toggle(it)
                return
            }
            7 -> {
                val it = p0 as MusicAlbum
                manager.toggle(it)
                return
            }
            8 -> {
                val it = p0 as MusicArtist
                manager.toggle(it)
                return
            }
            9 -> {
                val it = p0 as PlaylistEntity
                manager.toggle(it)
                return
            }
            10 -> {
                val it = p0 as PlaylistVideoItem
                manager.handleLongClick(it)
                return
            }
            11 -> {
                val it = p0 as Video
                manager.handleLongClick(it)
                return
            }
            12 -> {
                // The new name must arrive as a String, and it is handed to renameSelected as is.
                val newName = p0 as String
                manager.renameSelected(newName)
                return
            }
            else -> {
                // Keys are the items to rename and values their new names; keys stay untyped and
                // reach onRenameItem unchanged.
                val updates = p0 as Map<*, *>
                // With no rename callback, or an empty map, no coroutine is launched and nothing
                // happens.
                if (manager.onRenameItem != null && !updates.isEmpty()) {
                    // Applies each item's new name off the caller's frame.
                    manager.scope.launch {
                        for ((item, newName) in updates) {
                            // onRenameItem is read again for every entry, so if it becomes null
                            // partway, the remaining entries are skipped. A value that is not a
                            // String throws ClassCastException inside the coroutine, not at the
                            // caller.
                            manager.onRenameItem?.invoke(item, newName as String)
                        }
                    }
                    return
                }
                return
            }
        }
    }
}
