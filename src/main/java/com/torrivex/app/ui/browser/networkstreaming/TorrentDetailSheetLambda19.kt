/*
 * Turns a one-argument callback into a no-argument handler with the entity fixed, giving the
 * callback either the entity or its stable key.
 */
package com.torrivex.app.ui.browser.networkstreaming

import com.torrivex.app.database.entities.NetworkStreamEntryEntity

/** Passes [entity] to [onPlayFile]; kind 2 passes its stable key instead. */
internal class TorrentDetailSheetLambda19(
    onPlayFile: Function1<*, Any?>,
    private val entity: NetworkStreamEntryEntity,
    private val kind: Int
) : () -> Unit {
    /**
     * The erased parameter type lets one class pass either an entity or a String, so a mismatched
     * callback fails only when it is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    private val onPlayFile = onPlayFile as (Any?) -> Any?

    override fun invoke() {
        when (kind) {
            2 -> onPlayFile(entity.stableKey)
            else -> onPlayFile(entity)
        }
    }
}
