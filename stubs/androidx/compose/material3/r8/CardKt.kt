// Compat for R8 names: material3 CardKt for Java callers, which import this class in place of
// the library facade; Kotlin callers reach it through the typealiases in ../CardKtShim.kt.
package androidx.compose.material3.r8

import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composer
import com.torrivex.compat.RealCall

/**
 * Each method hands a call on to a public material3 composable or defaults function through
 * RealCall, which names the target class and method by string, and passes the Composer and the
 * $changed and $default words through. Where the incoming argument order differs from the
 * library's, as in IconButton and the dividers, the method reorders the arguments. Parameters the
 * callers never supply go in as null, 0 or 0L. Where a method receives no $default word, it
 * supplies its own, and the bits it sets decide which forwarded arguments the library replaces
 * with its defaults. The object holds no state; the only thing its methods share is the BUTTON
 * class name.
 */
object CardKt {
    private const val BUTTON = "androidx.compose.material3.ButtonKt"

    /** TextButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content). */
    @JvmStatic
    fun TextButton(
        onClick: Any?, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, contentPadding: Any?, content: Any?,
        composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        BUTTON, "TextButton", onClick, modifier, enabled, shape, colors, null, null, contentPadding, null, content,
        composer, `$changed`, `$default`,
    )

    /**
     * Unlike the public Button, this takes no interactionSource, and null always goes in its
     * place.
     */
    @JvmStatic
    fun Button(
        onClick: Any?, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
        contentPadding: Any?, content: Any?, composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        BUTTON, "Button", onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, null, content,
        composer, `$changed`, `$default`,
    )

    /**
     * Unlike the public FilledTonalButton, this takes neither contentPadding nor
     * interactionSource, and null is passed for both.
     */
    @JvmStatic
    fun FilledTonalButton(
        onClick: Any?, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
        content: Any?, composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        BUTTON, "FilledTonalButton", onClick, modifier, enabled, shape, colors, elevation, border, null, null, content,
        composer, `$changed`, `$default`,
    )

    /**
     * As with FilledTonalButton, there are no contentPadding or interactionSource parameters, and
     * both go to the library as null.
     */
    @JvmStatic
    fun OutlinedButton(
        onClick: Any?, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
        content: Any?, composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        BUTTON, "OutlinedButton", onClick, modifier, enabled, shape, colors, elevation, border, null, null, content,
        composer, `$changed`, `$default`,
    )

    /** IconButton(onClick, modifier, enabled, colors, interactionSource, shape, content), parameters reordered by R8. */
    @JvmStatic
    fun IconButton(
        `$changed`: Int, `$default`: Int, colors: Any?, interactionSource: Any?, composer: Composer, modifier: Any?,
        shape: Any?, onClick: Any?, content: Any?, enabled: Boolean,
    ): Unit = RealCall.call(
        "androidx.compose.material3.IconButtonKt", "IconButton", onClick, modifier, enabled, colors, interactionSource,
        shape, content, composer, `$changed`, `$default`,
    )

    /** IconToggleButton(checked, onCheckedChange, modifier, enabled, colors, interactionSource, shape, content). */
    @JvmStatic
    fun IconToggleButton(
        checked: Boolean, onCheckedChange: Any?, modifier: Any?, enabled: Boolean, colors: Any?, interactionSource: Any?,
        content: Any?, composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.IconButtonKt", "IconToggleButton", checked, onCheckedChange, modifier, enabled, colors,
        interactionSource, null, content, composer, `$changed`, `$default`,
    )

    /** FilledTonalIconButton(onClick, modifier, enabled, shape, colors, interactionSource, content), reordered by R8. */
    @JvmStatic
    fun FilledTonalIconButton(
        `$changed`: Int, `$default`: Int, interactionSource: Any?, colors: Any?, composer: Composer, modifier: Any?,
        shape: Any?, onClick: Any?, content: Any?, enabled: Boolean,
    ): Unit = RealCall.call(
        "androidx.compose.material3.IconButtonKt", "FilledTonalIconButton", onClick, modifier, enabled, shape, colors,
        interactionSource, content, composer, `$changed`, `$default`,
    )

    /** Card(modifier, shape, colors, elevation, border, content). */
    @JvmStatic
    fun Card(
        modifier: Any?, shape: Any?, colors: Any?, elevation: Any?, border: Any?, content: Any?,
        composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.CardKt", "Card", modifier, shape, colors, elevation, border, content,
        composer, `$changed`, `$default`,
    )

    /** The clickable Card; R8 dropped interactionSource. */
    @JvmStatic
    fun Card(
        onClick: Any?, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
        content: Any?, composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.CardKt", "Card", onClick, modifier, enabled, shape, colors, elevation, border, null,
        content, composer, `$changed`, `$default`,
    )

    @JvmStatic
    fun ElevatedCard(
        modifier: Any?, shape: Any?, colors: Any?, elevation: Any?, content: Any?, composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.CardKt", "ElevatedCard", modifier, shape, colors, elevation, content,
        composer, `$changed`, `$default`,
    )

    /** HorizontalDivider(modifier, thickness, color), parameters reordered by R8. */
    @JvmStatic
    fun HorizontalDivider_9IZ8Weo(thickness: Any, `$changed`: Int, `$default`: Int, color: Any, composer: Composer, modifier: Any?): Unit =
        RealCall.call(
            "androidx.compose.material3.DividerKt", "HorizontalDivider-9IZ8Weo", modifier, thickness, color,
            composer, `$changed`, `$default`,
        )

    /**
     * The parameters take thickness first and modifier last, unlike the public
     * VerticalDivider(modifier, thickness, color), so the call puts modifier back at the front.
     */
    @JvmStatic
    fun VerticalDivider_9IZ8Weo(thickness: Any, `$changed`: Int, `$default`: Int, color: Any, composer: Composer, modifier: Any?): Unit =
        RealCall.call(
            "androidx.compose.material3.DividerKt", "VerticalDivider-9IZ8Weo", modifier, thickness, color,
            composer, `$changed`, `$default`,
        )

    /** DropdownMenuItem(text, onClick, modifier, leadingIcon, trailingIcon, enabled, colors, contentPadding, interactionSource). */
    @JvmStatic
    fun DropdownMenuItem(
        text: Any?, onClick: Any?, modifier: Any?, leadingIcon: Any?, enabled: Boolean, colors: Any?, contentPadding: Any?,
        composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.AndroidMenu_androidKt", "DropdownMenuItem", text, onClick, modifier, leadingIcon, null,
        enabled, colors, contentPadding, null, composer, `$changed`, `$default`,
    )

    /**
     * DropdownMenu(expanded, onDismissRequest, modifier, offset, scrollState, properties, shape, containerColor,
     * tonalElevation, shadowElevation, border, content); R8 dropped shadowElevation and the second $changed word.
     */
    @JvmStatic
    fun DropdownMenu_IlH_yew(
        expanded: Boolean, onDismissRequest: Any?, modifier: Any?, offset: Long, scrollState: Any?, properties: Any?,
        shape: Any?, containerColor: Long, tonalElevation: Float, border: Any?, content: Any?,
        composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.AndroidMenu_androidKt", "DropdownMenu-IlH_yew", expanded, onDismissRequest, modifier,
        offset, scrollState, properties, shape, containerColor, tonalElevation, 0f, border, content,
        composer, `$changed`, 0, `$default` or 0x200,
    )

    /** Checkbox(checked, onCheckedChange, modifier, enabled, colors, interactionSource); R8 dropped interactionSource. */
    @JvmStatic
    fun Checkbox(
        checked: Boolean, onCheckedChange: Any?, modifier: Any?, enabled: Boolean, colors: Any?,
        composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.CheckboxKt", "Checkbox", checked, onCheckedChange, modifier, enabled, colors, null,
        composer, `$changed`, `$default`,
    )

    /** AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, icon, title, text, shape, colours, tonalElevation, properties). */
    @JvmStatic
    fun AlertDialog_Oix01E0(
        onDismissRequest: Any?, confirmButton: Any?, modifier: Any?, dismissButton: Any?, icon: Any?, title: Any?, text: Any?,
        shape: Any?, containerColor: Any, iconContentColor: Any, titleContentColor: Any, textContentColor: Any,
        tonalElevation: Any, properties: Any?, composer: Composer, `$changed`: Int, `$changed1`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.AndroidAlertDialog_androidKt", "AlertDialog-Oix01E0", onDismissRequest, confirmButton,
        modifier, dismissButton, icon, title, text, shape, containerColor, iconContentColor, titleContentColor,
        textContentColor, tonalElevation, properties, composer, `$changed`, `$changed1`, `$default`,
    )

    /** CardDefaults.elevatedCardColors with the container colour alone: R8 dropped the defaulted rest and the flags. */
    @JvmStatic
    fun elevatedCardColors_ro_MJ88(containerColor: Any, composer: Composer): CardColors =
        RealCall.callOn(CardDefaults, "elevatedCardColors-ro_MJ88", containerColor, 0L, 0L, 0L, composer, 0, 0b1110)

    @JvmStatic
    fun cardColors_ro_MJ88(
        containerColor: Any, contentColor: Any, disabledContainerColor: Any, disabledContentColor: Any,
        composer: Composer, `$changed`: Int, `$default`: Int,
    ): CardColors = RealCall.callOn(
        CardDefaults, "cardColors-ro_MJ88", containerColor, contentColor, disabledContainerColor, disabledContentColor,
        composer, `$changed`, `$default`,
    )

    /**
     * FloatingActionButtonMenuItem(scope, onClick, text, icon, modifier, containerColor, contentColor): R8 folded its
     * $default, the same at every call site (modifier and both colours defaulted).
     */
    @JvmStatic
    fun FloatingActionButtonMenuItem_WMdw5o4(
        scope: Any?, onClick: Any?, text: Any?, icon: Any?, modifier: Any?, containerColor: Long, contentColor: Long,
        composer: Composer, `$changed`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.FloatingActionButtonMenuKt", "FloatingActionButtonMenuItem-WMdw5o4", scope, onClick, text,
        icon, modifier, containerColor, contentColor, composer, `$changed`, 0b111000,
    )

    /** Modifier.animateFloatingActionButton(visible, alignment): R8 folded the alignment, BottomEnd at every call site. */
    @JvmStatic
    fun `animateFloatingActionButton$default`(modifier: androidx.compose.ui.Modifier, visible: Boolean): androidx.compose.ui.Modifier =
        RealCall.call(
            "androidx.compose.material3.FloatingActionButtonKt", "animateFloatingActionButton\$default", modifier, visible,
            androidx.compose.ui.Alignment.BottomEnd, 0f, null, null, 0b11100, null,
        )

    /**
     * ToggleFloatingActionButton(checked, onCheckedChange, modifier, containerColor, contentAlignment, containerSize,
     * containerCornerRadius, content): R8 dropped its $default, the same at every call site (the four middle ones defaulted).
     */
    @JvmStatic
    fun ToggleFloatingActionButton(
        checked: Boolean, onCheckedChange: Any?, modifier: Any?, containerColor: Any?, contentAlignment: Any?, containerSize: Any?,
        containerCornerRadius: Any?, content: Any?, composer: Composer, `$changed`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.FloatingActionButtonMenuKt", "ToggleFloatingActionButton", checked, onCheckedChange, modifier,
        containerColor, contentAlignment, containerSize, containerCornerRadius, content, composer, `$changed`, 0b1111000,
    )

    /**
     * FloatingActionButtonMenu(expanded, button, modifier, horizontalAlignment, content): R8 dropped its $default; a
     * null alignment takes the library's default (End).
     */
    @JvmStatic
    fun FloatingActionButtonMenu(
        expanded: Boolean, button: Any?, modifier: Any?, horizontalAlignment: Any?, content: Any?, composer: Composer, `$changed`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.FloatingActionButtonMenuKt", "FloatingActionButtonMenu", expanded, button, modifier,
        horizontalAlignment, content, composer, `$changed`, if (horizontalAlignment == null) 0b1000 else 0,
    )

    /** IconButtonDefaults.filledTonalIconButtonColors(containerColor, contentColor); the disabled colors keep their defaults. */
    @JvmStatic
    fun filledTonalIconButtonColors_ro_MJ88(containerColor: Any, contentColor: Any, composer: Composer, `$changed`: Int): androidx.compose.material3.IconButtonColors =
        RealCall.callOn(
            androidx.compose.material3.IconButtonDefaults, "filledTonalIconButtonColors-ro_MJ88", containerColor, contentColor, 0L, 0L,
            composer, `$changed`, 0b1100,
        )

    /** TriStateCheckbox(state, onClick, modifier, enabled, colors, interactionSource), parameters reordered by R8, interactionSource dropped. */
    @JvmStatic
    fun TriStateCheckbox(
        `$changed`: Int, colors: Any?, composer: Composer, modifier: Any?, state: Any?, onClick: Any?, enabled: Boolean,
    ): Unit = RealCall.call(
        "androidx.compose.material3.CheckboxKt", "TriStateCheckbox", state, onClick, modifier, enabled, colors, null,
        composer, `$changed`, 0,
    )
}
