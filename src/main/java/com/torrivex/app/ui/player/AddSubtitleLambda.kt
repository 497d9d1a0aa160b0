/*
 * Suspend helpers for the player that add a subtitle through the view model, run a block on a Room
 * connection, and build a folder playlist before handling end-of-file advance on the main thread.
 * They also drive visibility and focus from the playlist flags. The helpers share no state and
 * take everything as arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.player

import android.net.Uri

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

import androidx.room.RoomDatabase
import androidx.room.Transactor
import androidx.room.coroutines.RawConnectionAccessor
import androidx.sqlite.SQLiteConnection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object AddSubtitleLambda {
    suspend fun addSubtitle(model: PlayerViewModel, uri: Uri, select: Boolean, silent: Boolean) {
        model.addSubtitleSuspend(uri, select, silent)
    }

    /**
     * Borrows a connection, unwraps its raw SQLite connection and runs the block on it. With
     * inTransaction set, the block runs in a deferred transaction, so its statements commit or
     * roll back together.
     */
    suspend fun <R> useConnection(db: RoomDatabase, block: (SQLiteConnection) -> R, isReadOnly: Boolean, inTransaction: Boolean): R =
        db.useConnection(isReadOnly) { transactor ->
            val connection = (transactor as RawConnectionAccessor).rawConnection
            if (inTransaction) {
                transactor.withTransaction(Transactor.SQLiteTransactionType.DEFERRED) { block(connection) }
            } else {
                block(connection)
            }
        }

    suspend fun generatePlaylist(activity: PlayerActivity, dir: String, addToPlaylist: Boolean, autoGenerate: Boolean) {
        activity.generatePlaylistFromFolderInternal(dir, activity.mediaRequestGeneration)
        // Playback state may only be touched on the main thread
        withContext(Dispatchers.Main) {
            activity.handleEndOfFileAdvance(addToPlaylist, autoGenerate)
        }
    }

    suspend fun updateState(showChapterDrawer: MutableState<Boolean>, isVisible: MutableState<Boolean>, addToPlaylist: Boolean, autoGenerate: Boolean) {
        // Hides at once unless the drawer flag is set, addToPlaylist is false and autoGenerate is
        // true. Only that case waits five seconds and then shows.
        if (!showChapterDrawer.value || addToPlaylist || !autoGenerate) {
            isVisible.value = false
        } else {
            delay(5000)
            isVisible.value = true
        }
    }

    suspend fun requestFocus(focusRequester: FocusRequester, addToPlaylist: Boolean, autoGenerate: Boolean) {
        if (!addToPlaylist || !autoGenerate) return
        // Wait one frame so the focus target is attached before requesting focus
        withFrameNanos { }
        try {
            focusRequester.requestFocus()
        } catch (e: Throwable) {
            // Focus request failures are ignored
        }
    }
}
