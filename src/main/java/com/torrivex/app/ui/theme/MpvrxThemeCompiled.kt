@file:JvmName("MpvrxThemeCompiled")

package com.torrivex.app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeComposable

/** [MpvrxTheme] in the compiled form merged lambdas call: (transitionState, content, composer, changed, default); [default] bit 0 takes no transition. */
fun MpvrxTheme(transitionState: ThemeTransitionState?, content: Any?, composer: Composer, changed: Int, default: Int) {
    val body: @Composable () -> Unit = {
        MpvrxTheme(if (default and 1 != 0) null else transitionState) { invokeComposable(currentComposer, 1, content) }
    }
    invokeComposable(composer, changed or 1, body)
}
