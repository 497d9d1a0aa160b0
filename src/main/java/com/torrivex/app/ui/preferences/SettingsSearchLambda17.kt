package com.torrivex.app.ui.preferences

import androidx.compose.runtime.MutableState

/**
 * Composable contents of the settings search; [classId] selects one. No body is known yet (id 4 is
 * the section chips' flow-row content over [sections]), so each refuses.
 */
class SettingsSearchLambda17(private val sections: List<*>, private val state: MutableState<*>, private val classId: Int) :
    Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Unit = throw IllegalArgumentException("no lambda $classId")
}
