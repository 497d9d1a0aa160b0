/*
 * Runs one no-argument action on the SelectionManager, chosen by classId: clear, select all,
 * invert, play, share or delete the current selection. Many classIds lead to the same action, and
 * each call site is bound to its number when the instance is built. Renumbering a case therefore
 * changes what that site does.
 */
package com.torrivex.app.ui.browser.playlist

import com.torrivex.app.domain.media.model.Video
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.utils.media.MediaUtils

// Selection actions shared by several call sites, chosen by classId.
class PlaylistScreenLambda24(private val manager: SelectionManager, private val classId: Int) : Function0<Unit> {
    override fun invoke() {
        when (this.classId) {
            0 -> {
                manager.clear()
                return
            }
            1 -> {
                manager.invertSelection()
                return
            }
            2 -> {
                manager.clear()
                return
            }
            3 -> {
                manager.selectAll()
                return
            }
            4 -> {
                manager.invertSelection()
                return
            }
            5 -> {
                manager.clear()
                return
            }
            6 -> {
                manager.selectAll()
                return
            }
            7 -> {
                manager.invertSelection()
                return
            }
            8 -> {
                manager.clear()
                return
            }
            9 -> {
                // Plays whatever is selected. Unlike the share case, no type check is made here.
                manager.playSelected()
                return
            }
            10 -> {
                manager.selectAll()
                return
            }
            11 -> {
                manager.invertSelection()
                return
            }
            12 -> {
                manager.clear()
                return
            }
            13 -> {
                manager.clear()
                return
            }
            14 -> {
                // The selection is read once and passed whole to shareVideos.
                val items = manager.getSelectedItems()
                // Only videos can be shared.
                if (!items.isEmpty() && items.first() is Video) {
                    MediaUtils.shareVideos(manager.context, items)
                }
                return
            }
            15 -> {
                manager.deleteSelected()
                return
            }
            16 -> {
                manager.clear()
                return
            }
            17 -> {
                if (manager != null) {
                    manager.clear()
                }
                return
            }
            18 -> {
                if (manager != null) {
                    manager.selectAll()
                }
                return
            }
            19 -> {
                if (manager != null) {
                    manager.invertSelection()
                }
                return
            }
            else -> {
                if (manager != null) {
                    manager.clear()
                }
                return
            }
        }
    }
}
