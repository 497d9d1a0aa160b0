// Compat for R8 names: R8 merged lifecycle-runtime-compose's collectAsStateWithLifecycle into androidx.sqlite's
// SQLite facade, dropping lifecycleOwner, minActiveState and context (all at their defaults: bits 0-2 of the defaults mask).
@file:JvmName("SQLiteShimFile")

package androidx.sqlite

import androidx.compose.runtime.COMPOSER
import androidx.compose.runtime.CompiledCall
import androidx.compose.runtime.Composer
import androidx.compose.runtime.INT
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.StateFlow

typealias SQLite = SQLiteShim

object SQLiteShim {
    private val collect = CompiledCall(
        "androidx.lifecycle.compose.FlowExtKt", "collectAsStateWithLifecycle", State::class.java, StateFlow::class.java,
        LifecycleOwner::class.java, Lifecycle.State::class.java, CoroutineContext::class.java, COMPOSER, INT, INT,
    )

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> collectAsStateWithLifecycle(flow: StateFlow<T>, composer: Composer): State<T> =
        collect(flow, null, null, null, composer, 0, 7) as State<T>
}
