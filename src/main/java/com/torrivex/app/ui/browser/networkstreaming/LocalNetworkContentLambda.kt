/*
 * Adapts a stored callback and a stored value into a single-argument function. The variant number
 * decides how the argument is read and what is returned.
 */
package com.torrivex.app.ui.browser.networkstreaming

import com.torrivex.app.domain.network.ConnectionStatus
import com.torrivex.app.domain.network.NetworkConnection

/**
 * Variant 0 forwards a connection to [onBrowse] together with [status]; the other variants
 * treat [status] as a list and map an item index to the result of [onBrowse] for that item.
 */
class LocalNetworkContentLambda(
    private val onBrowse: Function<*>,
    private val status: Any?,
    private val variant: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (variant) {
            0 -> {
                val connection = arg as NetworkConnection
                (onBrowse as (NetworkConnection, ConnectionStatus?) -> Unit)(connection, status as ConnectionStatus?)
                return Unit
            }
            // These variants are matched before the 1..28 range that also contains them, so they
            // receive both the index and the item. For index 2 the call is onBrowse(2, list[2]).
            10, 11, 27 -> {
                val index = (arg as Number).toInt()
                return (onBrowse as (Int, Any?) -> Any?)(index, (status as List<*>)[index])
            }
            in 1..28 -> {
                val index = (arg as Number).toInt()
                return (onBrowse as (Any?) -> Any?)((status as List<*>)[index])
            }
            else -> {
                val index = (arg as Number).toInt()
                (onBrowse as (Any?) -> Any?)((status as List<*>)[index])
                return "folder"
            }
        }
    }
}
