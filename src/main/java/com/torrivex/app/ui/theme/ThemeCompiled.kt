@file:JvmName("ThemeCompiledFile")

package com.torrivex.app.ui.theme

import androidx.compose.runtime.Composer
import com.torrivex.compat.RealCall

/**
 * [MpvrxTheme] as compiled callers name it: `ThemeKt.MpvrxTheme(state, content, composer, changed,
 * default)`. ThemeKt is Theme.kt's class, which Kotlin source cannot name, so Kotlin callers reach
 * it through this alias.
 */
typealias ThemeKt = ThemeCompiled

object ThemeCompiled {
    fun MpvrxTheme(transitionState: ThemeTransitionState?, content: Function2<*, *, *>, composer: Composer, changed: Int, default: Int) {
        RealCall.call<Any?>("com.torrivex.app.ui.theme.ThemeKt", "MpvrxTheme", transitionState, content, composer, changed, default)
    }
}
