package com.torrivex.app.ui.preferences

/** Merged lazy-grid key: the key [selector] gives the item at an index of [items] ([classId] names the list). */
class FoldersPreferencesContentKey(private val classId: Int, private val selector: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(items[index])!!
}
