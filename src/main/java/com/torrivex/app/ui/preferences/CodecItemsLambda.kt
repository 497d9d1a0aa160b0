package com.torrivex.app.ui.preferences

/**
 * Item content of a lazy list R8 merged under this name; [classId] 1 is a Seerr detail's cast row (up to 16 cast
 * members, `MainScreenLambda1` 11). No file in the build builds that row, and its card is held by no file, so it refuses.
 */
class CodecItemsLambda(private val items: List<*>, private val classId: Int) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Unit =
        throw IllegalArgumentException("no lambda $classId")
}
