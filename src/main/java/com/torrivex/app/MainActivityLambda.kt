package com.torrivex.app

import androidx.compose.runtime.Composer

/**
 * Composable contents built with a flag and what they capture; [classId] selects one. Id 8 is the
 * icon inside the leading badge of `LuaScriptsUiLambda`'s switch row (tinted by [flag], the row's
 * active state, from the captured colour scheme); no file holds its body, so it refuses.
 */
class MainActivityLambda(private val flag: Boolean, private val captured: Any?, private val classId: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        throw IllegalArgumentException("no lambda $classId")
    }
}
