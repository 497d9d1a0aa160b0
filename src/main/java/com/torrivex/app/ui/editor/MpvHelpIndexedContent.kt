package com.torrivex.app.ui.editor

/** Content type of the rows of a lazy list over [items]: one type per list ([kind]). */
class MpvHelpIndexedContent(private val kind: Int, private val items: List<*>, private val flag: Boolean) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = kind
}
