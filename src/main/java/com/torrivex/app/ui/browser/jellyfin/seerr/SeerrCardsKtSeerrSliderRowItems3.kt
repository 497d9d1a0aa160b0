package com.torrivex.app.ui.browser.jellyfin.seerr

/** Merged lazy-grid content type: every item of [items] shares one (null) type (classId names the grid). */
class SeerrCardsKtSeerrSliderRowItems3(private val items: List<*>, private val classId: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
