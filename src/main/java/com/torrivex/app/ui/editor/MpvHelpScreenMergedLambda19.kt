package com.torrivex.app.ui.editor

import androidx.compose.runtime.MutableState

/** Merged composable content over a state; id 24 is the settings search's footer. No body is known, so it refuses. */
class `MpvHelpScreen$$ExternalSyntheticLambda19`(private val state: MutableState<*>, private val classId: Int) :
    Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Unit = throw IllegalArgumentException("no lambda $classId")
}
