// Compat for R8 names: the Compose Preference composables that R8 merged into the library's Icons
// object, called with the caller's Composer and flags. Java callers import this class in place of the
// library's Icons; Kotlin callers import the typealias IconsShim (../IconsShim.kt) as Icons. R8
// dropped parameters that every call site leaves at their defaults (their $default bits are always
// set): they go back as null, and the dropped second $changed word (for those parameters) as 0.
package me.zhanghai.compose.preference.r8

import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composer
import com.torrivex.compat.RealCall

object Icons {
    /** BasicPreference(textContainer, modifier, enabled, iconContainer, widgetContainer, onClick) (SliderKtExternalSyntheticLambda7 5); R8 dropped its $default. */
    @JvmStatic
    fun BasicPreference(
        textContainer: Any?, modifier: Any?, enabled: Boolean, iconContainer: Any?, widgetContainer: Any?, onClick: Any?,
        composer: Composer, `$changed`: Int,
    ): Unit = RealCall.call(
        "me.zhanghai.compose.preference.BasicPreferenceKt", "BasicPreference", textContainer, modifier, enabled, iconContainer,
        widgetContainer, onClick, composer, `$changed`, 0,
    )

    /** Preference(title, modifier, enabled, icon, summary, widgetContainer, onClick). */
    @JvmStatic
    fun Preference(
        title: Any?, modifier: Any?, enabled: Boolean, icon: Any?, summary: Any?, onClick: Any?,
        composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        "me.zhanghai.compose.preference.PreferenceKt", "Preference", title, modifier, enabled, icon, summary, null, onClick,
        composer, `$changed`, `$default`,
    )

    /** ListPreference(value, onValueChange, values, title, modifier, enabled, icon, summary, type, valueToText, item). */
    @JvmStatic
    fun ListPreference(
        value: Any?, onValueChange: Function1<*, Unit>, values: List<*>, title: Any?, modifier: Any?, enabled: Boolean,
        icon: Any?, summary: Any?, type: Any?, valueToText: Any?, item: Any?, composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit {
        // A label taking the Composer (not a plain function of the value) runs in the list rows.
        val composed = valueToText is Function3<*, *, *, *> && valueToText !is Function1<*, *>
        @Suppress("UNCHECKED_CAST")
        val rows = if (composed) me.zhanghai.compose.preference.composedLabelItem<Any?>(
            type as? me.zhanghai.compose.preference.ListPreferenceType ?: me.zhanghai.compose.preference.ListPreferenceType.ALERT_DIALOG,
            valueToText as Function3<Any?, Any?, Any?, Any?>,
        ) else item
        RealCall.call<Unit>(
            "me.zhanghai.compose.preference.ListPreferenceKt", "ListPreference", value, onValueChange, values, title, modifier,
            enabled, icon, summary, type, if (composed) null else valueToText, rows, composer, `$changed`, 0,
            if (composed) (`$default` or 0x200) and 0x400.inv() else `$default`,
        )
    }

    /** FooterPreference(summary, modifier, icon); R8 dropped $default (modifier and icon always left out). */
    @JvmStatic
    fun FooterPreference(summary: Any?, modifier: Any?, icon: Any?, composer: Composer, `$changed`: Int): Unit =
        RealCall.call(
            "me.zhanghai.compose.preference.FooterPreferenceKt", "FooterPreference", summary, modifier, icon,
            composer, `$changed`, 6,
        )

    @JvmStatic
    fun ProvidePreferenceLocals(flow: Any?, theme: Any?, content: Any?, composer: Composer, `$changed`: Int, `$default`: Int): Unit =
        RealCall.call(
            "me.zhanghai.compose.preference.PreferenceLocalsKt", "ProvidePreferenceLocals", flow, theme, content,
            composer, `$changed`, `$default`,
        )

    /**
     * SliderPreference(value, onValueChange, sliderValue, onSliderValueChange, title, modifier, valueRange,
     * valueSteps, enabled, icon, summary, valueText); R8 dropped icon, valueText and the second $changed word.
     */
    @JvmStatic
    fun SliderPreference(
        value: Float, onValueChange: Function1<*, Unit>, sliderValue: Float, onSliderValueChange: Function1<*, Unit>,
        title: Any?, modifier: Any?, valueRange: ClosedFloatingPointRange<Float>, valueSteps: Int, enabled: Boolean,
        summary: Any?, composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        "me.zhanghai.compose.preference.SliderPreferenceKt", "SliderPreference", value, onValueChange, sliderValue,
        onSliderValueChange, title, modifier, valueRange, valueSteps, enabled, null, summary, null, composer, `$changed`, 0, `$default`,
    )

    /** TextFieldPreference(value, onValueChange, title, textToValue, modifier, enabled, icon, summary, valueToText, textField); R8 dropped icon. */
    @JvmStatic
    fun TextFieldPreference(
        value: Any?, onValueChange: Function1<*, Unit>, title: Any?, textToValue: Function1<String, *>, modifier: Any?,
        enabled: Boolean, summary: Any?, valueToText: Any?, textField: Any?, composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        "me.zhanghai.compose.preference.TextFieldPreferenceKt", "TextFieldPreference", value, onValueChange, title,
        textToValue, modifier, enabled, null, summary, valueToText, textField, composer, `$changed`, `$default`,
    )

    /**
     * The library's PaddingValues.copy(start, top, end, bottom), merged here with top and bottom
     * left as they are ([mask] 10) and a NaN start or end meaning "unchanged"; left-to-right.
     */
    @JvmStatic
    fun copy_dBely2E(padding: androidx.compose.foundation.layout.PaddingValues, start: Float, end: Float, mask: Int): androidx.compose.foundation.layout.PaddingValues {
        val ltr = androidx.compose.ui.unit.LayoutDirection.Ltr
        return androidx.compose.foundation.layout.PaddingValues(
            if (start.isNaN()) padding.calculateStartPadding(ltr) else androidx.compose.ui.unit.Dp(start),
            padding.calculateTopPadding(),
            if (end.isNaN()) padding.calculateEndPadding(ltr) else androidx.compose.ui.unit.Dp(end),
            padding.calculateBottomPadding(),
        )
    }

    /** The two button labels of TextFieldPreference's dialog: the library's ComposableSingletons lambdas, read from it. */
    @JvmStatic val `lambda$343848498`: Any get() = textFieldPreferenceSingleton("lambda$343848498")
    @JvmStatic val `lambda$291328041`: Any get() = textFieldPreferenceSingleton("lambda$291328041")

    private fun textFieldPreferenceSingleton(name: String): Any =
        Class.forName("me.zhanghai.compose.preference.ComposableSingletons\$TextFieldPreferenceKt")
            .getDeclaredField(name).apply { isAccessible = true }.get(null)
}
