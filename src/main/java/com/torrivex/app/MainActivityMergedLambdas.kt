package com.torrivex.app

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Merged coroutine bodies of switches that store a setting (R8's `MainActivity$Navigator$1$1$1`, a name the
 * compiler gives [MainActivity.Navigator]'s own lambdas); id 5 stores a player setting's switch
 * (which one no file says). No file in the build launches it, so it refuses.
 */
@Suppress("UNUSED_PARAMETER")
class MainActivitySettingWrite(
    private val first: Any?,
    private val value: Boolean,
    completion: Continuation<*>?,
    private val classId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = throw IllegalArgumentException("no lambda $classId")
}

/**
 * Merged composable contents over a captured value; id 23 is the settings search's results header.
 * No body is known and no file in the build builds it, so it refuses.
 */
class `MainActivity$$ExternalSyntheticLambda13`(private val classId: Int, private val first: Any?) :
    Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Unit = throw IllegalArgumentException("no lambda $classId")
}
