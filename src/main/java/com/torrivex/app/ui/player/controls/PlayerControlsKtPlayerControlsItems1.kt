package com.torrivex.app.ui.player.controls

/** Merged lazy-list key: the key [keySelector] gives the item at an index of [items] (classId names the list). */
class PlayerControlsKtPlayerControlsItems1(private val classId: Int, private val keySelector: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = keySelector(items[index])!!
}
