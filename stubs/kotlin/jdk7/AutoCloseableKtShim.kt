// Compat for R8 names: kotlin.jdk7.AutoCloseableKt and the names imported from kotlin.jdk7, as the
// project calls them (com.torrivex.compat.r8.AutoCloseableKt). Only a typealias and inline
// functions, so no call reaches a class in kotlin.* at run time.
@file:JvmName("AutoCloseableKtShimFile")
@file:Suppress("NOTHING_TO_INLINE")

package kotlin.jdk7

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.StateFlow

typealias AutoCloseableKt = com.torrivex.compat.r8.AutoCloseableKt

/** collectAsState, imported as a top-level name. */
inline fun <T> collectAsState(flow: StateFlow<T>, composer: Composer): State<T> = AutoCloseableKt.collectAsState(flow, composer)

/** collectAsState of a preference, imported as a top-level name. */
inline fun <T> collectAsState(preference: com.torrivex.app.preferences.preference.Preference<T>, composer: Composer): State<T> = AutoCloseableKt.collectAsState(preference, composer)
