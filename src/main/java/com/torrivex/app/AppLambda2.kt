package com.torrivex.app

/** Predicates built with what they capture; [classId] selects one. Id 3 matches the captured nav entry. */
class AppLambda2(private val classId: Int, private val captured: Any?) : Function1<Any?, Boolean> {
    override fun invoke(item: Any?): Boolean = when (classId) {
        3 -> item == captured
        else -> throw IllegalArgumentException("no lambda $classId")
    }
}
