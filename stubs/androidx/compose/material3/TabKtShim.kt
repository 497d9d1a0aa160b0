// Compat for R8 names: material3 composables that R8 merged into TabKt, called with the caller's
// Composer and flags. Parameters R8 dropped, which every call site leaves at their defaults (their
// $default bits are always set), go back as null; a dropped $changed word that was always 0, as 0.
@file:JvmName("TabKtShimFile")

package androidx.compose.material3

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.runtime.Composer
import com.torrivex.compat.RealCall

typealias TabKt = TabKtShim

object TabKtShim {
    /**
     * OutlinedTextField(value: String, ...): R8 dropped suffix, interactionSource and the third
     * $changed word (for interactionSource, shape and colors).
     */
    @JvmStatic
    fun OutlinedTextField(
        value: String, onValueChange: Function1<String, Unit>, modifier: Any?, enabled: Boolean, readOnly: Boolean,
        textStyle: Any?, label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?,
        supportingText: Any?, isError: Boolean, visualTransformation: Any?, keyboardOptions: Any?, keyboardActions: Any?,
        singleLine: Boolean, maxLines: Int, minLines: Int, shape: Any?, colors: Any?,
        composer: Composer, `$changed`: Int, `$changed1`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.OutlinedTextFieldKt", "OutlinedTextField", value, onValueChange, modifier, enabled,
        readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon, prefix, null, supportingText, isError,
        visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, null, shape, colors,
        composer, `$changed`, `$changed1`, 0, `$default`,
    )

    /** RadioButton(selected, onClick, modifier, enabled, colors, interactionSource); R8 dropped one of the defaulted three. */
    @JvmStatic
    fun RadioButton(
        selected: Boolean, onClick: Any?, modifier: Any?, enabled: Boolean, colors: Any?, composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.RadioButtonKt", "RadioButton", selected, onClick, modifier, enabled, colors, null,
        composer, `$changed`, `$default`,
    )

    /** MotionScheme's spec for a token (MotionSchemeKeyTokens ordinal), with the Composer alone ($changed 0). */
    @JvmStatic
    fun <T> value_yDoVZcs(token: Int, composer: Composer): FiniteAnimationSpec<T> =
        RealCall.call("androidx.compose.material3.MotionSchemeKt", "value-yDoVZcs", token, composer, 0)

    /**
     * PrimaryTabRow(selectedTabIndex, modifier, containerColor, contentColor, indicator, divider, tabs): R8
     * folded its $default, the same at every call site (modifier, both colours, indicator and divider defaulted).
     */
    @JvmStatic
    fun PrimaryTabRow_pAZo6Ak(
        selectedTabIndex: Int, modifier: Any?, containerColor: Any, contentColor: Any, indicator: Any?, divider: Any?,
        tabs: Any?, composer: Composer, `$changed`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.TabRowKt", "PrimaryTabRow-pAZo6Ak", selectedTabIndex, modifier, containerColor,
        contentColor, indicator, divider, tabs, composer, `$changed`, 0b111110,
    )

    /**
     * PrimaryScrollableTabRow(selectedTabIndex, modifier, scrollState, containerColor, contentColor, edgePadding,
     * indicator, divider, minTabWidth, tabs) with every argument given, in the order R8 left them.
     */
    @JvmStatic
    fun PrimaryScrollableTabRow_cx2KkNY(
        edgePadding: Float, minTabWidth: Float, selectedTabIndex: Int, `$changed`: Int, containerColor: Long,
        contentColor: Long, scrollState: Any?, composer: Composer, divider: Any?, tabs: Any?, modifier: Any?, indicator: Any?,
    ): Unit = RealCall.call(
        "androidx.compose.material3.TabRowKt", "PrimaryScrollableTabRow-cx2KkNY", selectedTabIndex, modifier, scrollState,
        containerColor, contentColor, edgePadding, indicator, divider, minTabWidth, tabs, composer, `$changed`, 0,
    )
    /**
     * TabRowImpl(modifier, containerColor, contentColor, indicator, divider, tabs): the tab row's private
     * layout, which TabRowKt$$ExternalSyntheticLambda6 restarts.
     */
    @JvmStatic
    fun TabRowImpl_DTcfvLk(
        modifier: Any?, containerColor: Long, contentColor: Long, indicator: Any?, divider: Any?, tabs: Any?,
        composer: Composer, `$changed`: Int,
    ) = callPrivate("TabRowImpl-DTcfvLk", modifier, containerColor, contentColor, indicator, divider, tabs, composer, `$changed`)

    /**
     * ScrollableTabRowImpl(selectedTabIndex, modifier, containerColor, contentColor, edgePadding, minTabWidth,
     * scrollState, indicator, divider, tabs), the scrollable row's private layout, in the order R8 left its
     * arguments (TabRowKt$$ExternalSyntheticLambda3).
     */
    @JvmStatic
    fun ScrollableTabRowImpl_xam5sdo(
        edgePadding: Float, minTabWidth: Float, selectedTabIndex: Int, `$changed`: Int, containerColor: Long,
        contentColor: Long, scrollState: Any?, composer: Composer, divider: Any?, tabs: Any?, modifier: Any?, indicator: Any?,
    ) = callPrivate(
        "ScrollableTabRowImpl-xam5sdo", selectedTabIndex, modifier, containerColor, contentColor, edgePadding, minTabWidth,
        scrollState, indicator, divider, tabs, composer, `$changed`,
    )

    /** TabRowKt's private layouts are reached by reflection, as only the file itself can call them. */
    private fun callPrivate(name: String, vararg args: Any?) {
        Class.forName("androidx.compose.material3.TabRowKt").declaredMethods.single { it.name == name }
            .apply { isAccessible = true }.invoke(null, *args)
    }

    /**
     * SegmentedButton in a single-choice row (scope, selected, onClick, shape, modifier, enabled, colors, border,
     * interactionSource, icon, label), the form without contentPadding.
     */
    @JvmStatic
    fun SegmentedButton(
        scope: SingleChoiceSegmentedButtonRowScope, selected: Boolean, onClick: Any?, shape: Any?, modifier: Any?, enabled: Boolean,
        colors: Any?, border: Any?, interactionSource: Any?, icon: Any?, label: Any?,
        composer: Composer, `$changed`: Int, `$changed1`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.SegmentedButtonKt", "SegmentedButton", scope, selected, onClick, shape, modifier, enabled,
        colors, border, interactionSource, icon, label, composer, `$changed`, `$changed1`, `$default`,
    )

    /** ToggleFloatingActionButtonDefaults' Modifier.animateIcon(checkedProgress) on a bare Modifier, colour and size defaulted. */
    @JvmStatic
    fun animateIcon(checkedProgress: Any, composer: Composer): androidx.compose.ui.Modifier = RealCall.callOn(
        ToggleFloatingActionButtonDefaults, "animateIcon", androidx.compose.ui.Modifier, checkedProgress, null, null, composer, 0, 0b110,
    )
    /**
     * TextField(value: String, ...): R8 kept value, onValueChange, modifier, placeholder, singleLine, maxLines,
     * minLines, shape and colors and five slots every call site leaves at their defaults (their $default bits
     * are set); those and the parameters R8 dropped go back as their defaults, the third $changed word as 0.
     */
    @JvmStatic
    fun TextField(
        value: String, onValueChange: Function1<String, Unit>, modifier: Any?, enabled: Boolean, readOnly: Any?,
        textStyle: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, supportingText: Any?, singleLine: Boolean,
        maxLines: Int, minLines: Int, shape: Any?, colors: Any?, composer: Composer, `$changed`: Int, `$changed1`: Int,
        `$default`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.TextFieldKt", "TextField", value, onValueChange, modifier, true, false, null, null,
        placeholder, null, null, null, null, null, false, null, null, null, singleLine, maxLines, minLines, null, shape,
        colors, composer, `$changed`, `$changed1`, 0, `$default`,
    )
}
