// Compat for R8 names: Compose's StateFlow.collectAsState, which R8 merged into
// kotlin.jdk7.AutoCloseableKt (see stubs/kotlin/jdk7) and called with the Composer alone: the
// context's default, EmptyCoroutineContext, goes back in its place, flagged as defaulted. It lives
// outside kotlin.*, whose classes Robolectric loads outside its sandbox.
package com.torrivex.compat

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.runtime.State
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.StateFlow

object AutoCloseableKtShim {
    /** The cache of a built icon, kept here by R8 (set once, then read). */
    @JvmField
    var _Title: ImageVector? = null

    @JvmField
    var _View_module: ImageVector? = null

    @JvmStatic
    fun <T> collectAsState(flow: StateFlow<T>, composer: Composer): State<T> =
        RealCall.call("androidx.compose.runtime.SnapshotStateKt", "collectAsState", flow, EmptyCoroutineContext, composer, 0, 1)
}
