/*
 * Runs a block on the Room transactor's raw SQLite connection, either directly or inside a
 * transaction. Read-only work uses a DEFERRED transaction and writes use an IMMEDIATE one. For a
 * write that is not nested in another transaction, invalidation triggers are synced before the
 * block and a refresh is requested afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.player.controls.components

import androidx.room.RoomDatabase
import androidx.room.Transactor
import androidx.room.coroutines.RawConnectionAccessor
import androidx.sqlite.SQLiteConnection

suspend fun <R> Transactor.squigglySeekbarTransaction(
    useTransaction: Boolean,
    isReadOnly: Boolean,
    database: RoomDatabase,
    block: (SQLiteConnection) -> R,
): R {
    // This path skips both trigger syncing and the invalidation refresh.
    return if (!useTransaction) {
        block((this as RawConnectionAccessor).rawConnection)
    } else {
        val transactionType = if (isReadOnly) {
            Transactor.SQLiteTransactionType.DEFERRED
        } else {
            Transactor.SQLiteTransactionType.IMMEDIATE
        }

        // The inTransaction check leaves syncing and refreshing to the outermost write.
        if (!isReadOnly && !inTransaction()) {
            database.invalidationTracker.implementation.syncTriggers()
        }

        withTransaction(transactionType) {
            block((this as RawConnectionAccessor).rawConnection)
        }.also {
            if (!isReadOnly && !inTransaction()) {
                database.invalidationTracker.refreshAsync()
            }
        }
    }
}
