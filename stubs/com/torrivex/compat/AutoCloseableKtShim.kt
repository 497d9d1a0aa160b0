// Compat for R8 names: Compose's StateFlow.collectAsState, which R8 merged into
// kotlin.jdk7.AutoCloseableKt (see stubs/kotlin/jdk7) and called with the Composer alone: the
// context's default, EmptyCoroutineContext, goes back in its place, flagged as defaulted. It lives
// outside kotlin.*, whose classes Robolectric loads outside its sandbox.
package com.torrivex.compat

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.StateFlow

object AutoCloseableKtShim {
    @JvmStatic
    fun <T> collectAsState(flow: StateFlow<T>, composer: Composer): State<T> =
        RealCall.call("androidx.compose.runtime.SnapshotStateKt", "collectAsState", flow, EmptyCoroutineContext, composer, 0, 1)
}
