package com.torrivex.app.ui.preferences

/**
 * R8's merged selection callback; [classId] 10 is a theme card's tap (ThemePickerItemContent): the
 * picker's callback gets the card's theme and what the card reports (its dark or light mode).
 */
@Suppress("ClassName")
class `FoldersPreferencesScreen$Content$SelectionLambda`(
    @Suppress("unused") private val classId: Int,
    private val onSelect: Function2<*, *, *>,
    private val value: Any?,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        (onSelect as (Any?, Any?) -> Any?)(value, arg)
    }
}
