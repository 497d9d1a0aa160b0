package com.torrivex.app

import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine bodies of the start, selected by [id]; MainActivity's tree keys id 6 on the network tab
 * setting. What that body did is not in the sources: the main screen reads the setting itself and
 * rebuilds its tabs, so here it has nothing more to do.
 */
class AppOnCreateTask(
    @Suppress("unused") private val activity: MainActivity,
    @Suppress("unused") private val state: State<*>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("unused") private val id: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}
