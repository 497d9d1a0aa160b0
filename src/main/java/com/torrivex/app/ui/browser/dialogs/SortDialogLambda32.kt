package com.torrivex.app.ui.browser.dialogs

// classId 0 reports whether the first option was chosen; the others report the option's index.
class SortDialogLambda32(
    @JvmField val id: Int,
    @JvmField val classId: Int,
    @JvmField val function1: Function1<Any?, Any?>
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (classId) {
            // Only classId 0 passes a Boolean; the other branches pass id as an Int, so function1
            // must match its classId.
            0 -> function1.invoke(id == 0)
            1 -> function1.invoke(id)
            2 -> function1.invoke(id)
            3 -> function1.invoke(id)
            4 -> function1.invoke(id)
            else -> function1.invoke(id)
        }
        return Unit
    }
}
