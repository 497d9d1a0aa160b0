// Compat for R8 names: navigationevent-compose's NavigationBackHandler, which R8 merged into jsoup's
// Validate and called without its $default word (no parameter is defaulted). Kotlin callers import
// ValidateShim as Validate.
package org.jsoup.helper

import androidx.compose.runtime.Composer
import androidx.navigationevent.compose.NavigationEventState
import com.torrivex.compat.RealCall

object ValidateShim {
    fun NavigationBackHandler(
        state: NavigationEventState<*>, isBackEnabled: Boolean, onBackCancelled: Function0<*>, onBackCompleted: Function0<*>,
        composer: Composer, changed: Int,
    ) {
        RealCall.call<Any?>(
            "androidx.navigationevent.compose.NavigationEventHandlerKt", "NavigationBackHandler",
            state, isBackEnabled, onBackCancelled, onBackCompleted, composer, changed, 0,
        )
    }
}
