package com.torrivex.app.ui.browser.jellyfin.seerr

/** Merged lazy-list content type: the rows of [items] share one (null) type (classId names the list). */
class SeerrSliderItems(private val items: List<*>, private val classId: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

/** The home list's name for [SeerrSliderItems] (the same content type: one shared type per list). */
typealias SeerrSliderRowItemContentType = SeerrSliderItems
