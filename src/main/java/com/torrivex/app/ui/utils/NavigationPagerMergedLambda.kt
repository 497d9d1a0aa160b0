package com.torrivex.app.ui.utils

/** Merged grid item content; id 4 is the control layout editor's reorderable button. No body is known, so it refuses. */
class `NavigationPagerKt$$ExternalSyntheticLambda2`(private val classId: Int, private val first: Any?, private val second: Any?) :
    Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Unit = throw IllegalArgumentException("no lambda $classId")
}
