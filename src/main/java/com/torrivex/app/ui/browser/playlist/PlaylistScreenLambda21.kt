/*
 * Routes a tap on a playlist row. In selection mode it toggles the tapped item; otherwise it
 * pushes a PlaylistDetailScreen for that playlist's id onto the back stack. classId 0 expects a
 * PlaylistWithCount and takes the id from its playlist, and any other classId expects a
 * PlaylistEntity and reads its id directly.
 */
package com.torrivex.app.ui.browser.playlist

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

import com.torrivex.app.database.entities.PlaylistEntity
import com.torrivex.app.ui.browser.selection.SelectionManager
import com.torrivex.app.ui.utils.navigateTo

// Click handler shared by two call sites, chosen by classId: toggles selection or opens the playlist.
class PlaylistScreenLambda21(private val manager: SelectionManager, private val stack: NavBackStack<NavKey>, private val classId: Int) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (this.classId) {
            0 -> {
                // If anything other than a PlaylistWithCount is passed, this cast throws
                // ClassCastException, so each instance must only receive the type that matches its
                // classId.
                val it = p0 as PlaylistWithCount
                if (manager.isInSelectionMode()) {
                    manager.toggle(it)
                } else {
                    navigateTo(stack, PlaylistDetailScreen(it.playlist.id))
                }
                return
            }
            else -> {
                val it = p0 as PlaylistEntity
                if (manager.isInSelectionMode()) {
                    manager.toggle(it)
                } else {
                    navigateTo(stack, PlaylistDetailScreen(it.id))
                }
                return
            }
        }
    }
}
