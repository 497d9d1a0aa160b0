package com.torrivex.app.ui.browser.jellyfin.seerr

/** Merged tab click: hands [onSelect] the index of the tapped entry in [items] (the pager page of a tab). */
class SeerrCardsLambda3(private val onSelect: Function1<*, *>, private val items: List<*>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Any?) {
        (onSelect as (Int) -> Any?)(items.indexOf(item))
    }
}
