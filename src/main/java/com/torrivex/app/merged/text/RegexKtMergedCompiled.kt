/*
 * Gives RegexKtMerged.Companion a ThemePicker that takes the composer and changed flags as plain
 * trailing arguments and forwards all six arguments, by class and method name, through
 * RealCall.call.
 */
@file:JvmName("RegexKtMergedCompiled")

package com.torrivex.app.merged.text

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.torrivex.app.ui.theme.AppTheme
import com.torrivex.compat.RealCall

/** ThemePicker in the compiled form merged lambdas call it: (…, composer, changed). */
fun RegexKtMerged.Companion.ThemePicker(theme: AppTheme, variant: Boolean, onThemeChange: Function2<*, *, *>, modifier: Modifier, composer: Composer, changed: Int) {
    RealCall.call<Any?>("com.torrivex.app.merged.text.RegexKtMerged", "ThemePicker", theme, variant, onThemeChange, modifier, composer, changed)
}
