package com.torrivex.app.preferences.preference

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.Flow

/** One stored setting: read, write, reset to its default, and observe. */
interface Preference<T> {
    fun get(): T

    fun set(value: T)

    /** Removes the stored value, so get() returns the default again. */
    fun delete()

    /** Emits the current value on collection, then again after every change of this key. */
    fun changes(): Flow<T>
}

/** Compose state that follows the preference; starts at the value stored now. */
@Composable
fun <T> Preference<T>.collectAsState(): State<T> {
    val flow = remember(this) { changes() }
    return flow.collectAsState(initial = get())
}

/** [collectAsState] that only follows the preference while the screen is at least started. */
@Composable
fun <T> Preference<T>.collectAsStateWithLifecycle(): State<T> {
    val flow = remember(this) { changes() }
    return with(androidx.lifecycle.compose.LocalLifecycleOwner.current) { flow.collectAsStateWithLifecycle(get(), lifecycle) }
}

/** [collectAsState] collecting the changes on [context]; starts at [initial]. */
@Composable
fun <T> Preference<T>.collectAsState(initial: T = get(), context: kotlin.coroutines.CoroutineContext): State<T> {
    val flow = remember(this) { changes() }
    return flow.collectAsState(initial = initial, context = context)
}
