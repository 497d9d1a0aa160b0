package com.torrivex.app.ui.preferences

import androidx.compose.runtime.MutableState

/**
 * List contents, keys and handlers built on a captured state; [classId] selects one. Ids 24 and 27
 * are the player settings' custom seek and custom time fields, which store what is typed; no body is
 * known for the other ids yet (id 25 is the library insights list's content), so each refuses.
 */
class CustomButtonScreenLambda5(private val state: MutableState<*>, private val classId: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (classId) {
        24, 27 -> { (state as MutableState<Any?>).value = arg }
        else -> throw IllegalArgumentException("no lambda $classId")
    }
}
