// Compat for R8 names: the Compose Preference composables that R8 merged into the library's Icons
// object, called with the caller's Composer and flags. Callers import this object as Icons. R8
// dropped parameters that every call site leaves at their defaults (their $default bits are always
// set): they go back as null, and the dropped second $changed word (for those parameters) as 0.
package me.zhanghai.compose.preference

import androidx.compose.runtime.Composer
import com.torrivex.compat.RealCall

object IconsShim {
    /** Preference(title, modifier, enabled, icon, summary, widgetContainer, onClick). */
    @JvmStatic
    fun Preference(
        title: Any?, modifier: Any?, enabled: Boolean, icon: Any?, summary: Any?, onClick: Any?,
        composer: Composer, changed: Int, default: Int,
    ): Unit = RealCall.call(
        "me.zhanghai.compose.preference.PreferenceKt", "Preference", title, modifier, enabled, icon, summary, null, onClick,
        composer, changed, default,
    )

    /** ListPreference(value, onValueChange, values, title, modifier, enabled, icon, summary, type, valueToText, item). */
    @JvmStatic
    fun <T> ListPreference(
        value: T, onValueChange: Function1<T, Unit>, values: List<T>, title: Any?, modifier: Any?, enabled: Boolean,
        icon: Any?, summary: Any?, type: Any?, valueToText: Any?, item: Any?, composer: Composer, changed: Int, default: Int,
    ): Unit = RealCall.call(
        "me.zhanghai.compose.preference.ListPreferenceKt", "ListPreference", value, onValueChange, values, title, modifier,
        enabled, icon, summary, type, valueToText, item, composer, changed, 0, default,
    )

    @JvmStatic
    fun ProvidePreferenceLocals(flow: Any?, theme: Any?, content: Any?, composer: Composer, changed: Int, default: Int): Unit =
        RealCall.call(
            "me.zhanghai.compose.preference.PreferenceLocalsKt", "ProvidePreferenceLocals", flow, theme, content,
            composer, changed, default,
        )
}
