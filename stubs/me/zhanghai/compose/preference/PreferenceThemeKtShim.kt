// Compat for R8 names: Compose Preference's PreferenceThemeKt facade as the project's code calls it.
// R8 dropped every parameter of preferenceTheme(): they all go back as defaults ($default bits set).
@file:JvmName("PreferenceThemeKtShimFile")

package me.zhanghai.compose.preference

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import com.torrivex.compat.RealCall

typealias PreferenceThemeKt = PreferenceThemeKtShim

object PreferenceThemeKtShim {
    val LocalPreferenceTheme: ProvidableCompositionLocal<PreferenceTheme>
        get() = me.zhanghai.compose.preference.LocalPreferenceTheme

    /** preferenceTheme() with all fourteen parameters at their defaults. */
    fun preferenceTheme_rJVHg3Y(`$default`: Int, composer: Composer): PreferenceTheme = RealCall.call(
        "me.zhanghai.compose.preference.PreferenceThemeKt", "preferenceTheme-rJVHg3Y",
        null, 0L, null, null, 0f, 0f, 0f, 0f, 0L, 0L, null, 0L, null, 0f, composer, 0, 0, `$default` or 0x3FFF,
    )
}
