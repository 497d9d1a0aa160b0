package com.torrivex.app.ui.preferences.components

/** Content type of the rows of a lazy list over [items]: one type per list ([kind]). */
class ThemePickerContentType(private val items: List<*>, private val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = kind
}
