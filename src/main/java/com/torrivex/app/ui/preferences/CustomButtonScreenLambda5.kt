package com.torrivex.app.ui.preferences

import androidx.compose.runtime.MutableState

/**
 * List contents, keys and handlers built on a captured state; [classId] selects one. No body is
 * known for any id yet (id 25 is the library insights list's content), so each refuses.
 */
class CustomButtonScreenLambda5(private val state: MutableState<*>, private val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = throw IllegalArgumentException("no lambda $classId")
}
