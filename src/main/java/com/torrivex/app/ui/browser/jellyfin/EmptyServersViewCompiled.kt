// EmptyServersView in compiled form, for merged callers that pass their composer and flags (a
// separate file facade, so its JVM signature does not clash with the composable's).
@file:JvmName("EmptyServersViewCompiled")

package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

private val emptyServersViewBody: @Composable (() -> Unit) -> Unit = { onAddServer -> EmptyServersView(onAddServer) }

@Suppress("UNCHECKED_CAST")
fun EmptyServersView(onAddServer: Function0<*>, composer: Composer, changed: Int) {
    (emptyServersViewBody as Function3<Any, Composer, Int, Unit>)(onAddServer, composer, changed)
}
