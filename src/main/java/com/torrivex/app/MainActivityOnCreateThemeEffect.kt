package com.torrivex.app

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The LaunchedEffect blocks of MainActivity's compose tree that run a [MainActivityCoroutine] body:
 * id 0 applies edge-to-edge once the theme transition has ended.
 */
class MainActivityOnCreateThemeEffect(
    private val id: Int,
    private val field1: Any?,
    private val field2: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val isDarkMode: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MainActivityCoroutine(id, field1, field2, isDarkMode)(scope)
    }
}
