package com.torrivex.app.ui.browser.networkstreaming

/** Merged lazy-list key: the key [keySelector] gives the item at an index of [items] (classId names the list). */
class NetworkStreamingItemLambda(private val keySelector: (Any?) -> Any?, private val items: List<*>, private val classId: Int) : (Int) -> Any {
    override fun invoke(index: Int): Any = keySelector(items[index])!!
}

/** The same key under the name the grid pages use. */
typealias LocalNetworkItemSpan = NetworkStreamingItemLambda

/** The same key under the name the local Songs list uses. */
typealias ListItemKey = NetworkStreamingItemLambda
