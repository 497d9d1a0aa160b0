@file:JvmName("JellyfinContentCompiled")

package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.torrivex.compat.RealCall

/** [JellyfinContent] in the compiled form merged lambdas call, with the caller's composer and flags. */
fun JellyfinContent(viewModel: JellyfinViewModel, modifier: Modifier, musicOnly: Boolean, composer: Composer, changed: Int, default: Int) {
    RealCall.call<Unit>("com.torrivex.app.ui.browser.jellyfin.JellyfinContentKt", "JellyfinContent", viewModel, modifier, musicOnly, composer, changed, default)
}
