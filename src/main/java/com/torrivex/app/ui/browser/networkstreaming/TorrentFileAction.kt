/*
 * A click handler that forwards one fixed entity to a callback. The sheet and TorrentFileRow use
 * kinds 0 and 1 to play a file and kind 2 to delete by key.
 */
package com.torrivex.app.ui.browser.networkstreaming

import com.torrivex.app.database.entities.NetworkStreamEntryEntity

/** Passes [entity] to [callback]; kinds other than 0 and 1 pass its stable key instead. */
internal class TorrentFileAction(
    callback: Function1<*, Any?>,
    private val entity: NetworkStreamEntryEntity,
    private val kind: Int
) : () -> Unit {
    /**
     * Erasing the parameter type lets the same class call callbacks that take either an entity or
     * a String.
     */
    @Suppress("UNCHECKED_CAST")
    private val callback = callback as (Any?) -> Any?

    override fun invoke() {
        when (kind) {
            0, 1 -> callback(entity)
            else -> callback(entity.stableKey)
        }
    }
}
