package com.torrivex.app.ui.preferences

/** Merged lazy-grid content type: every item of [items] shares one (null) type, so cells reuse each other's slots. */
class LibrariesContentType(private val items: List<*>, private val classId: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
