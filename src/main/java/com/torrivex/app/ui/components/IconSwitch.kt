@file:JvmName("IconSwitchSourceKt")

package com.torrivex.app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier

/** A switch whose thumb shows a check when on and a cross when off. */
@Composable
fun IconSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: SwitchColors = SwitchDefaults.colors(),
) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        thumbContent = {
            Icon(if (checked) Icons.Filled.Check else Icons.Filled.Close, null, Modifier.size(SwitchDefaults.IconSize))
        },
        enabled = enabled,
        colors = colors,
    )
}

/** [IconSwitch] in the compiled form its merged callers use: the caller's Composer and `$default` (bit 4 modifier, 8 enabled, 16 colors); `$changed` is not handed on, so the switch always recomposes with its caller. */
object IconSwitchKt {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun IconSwitch(
        checked: Boolean, onCheckedChange: Any?, modifier: Modifier?, enabled: Boolean, colors: SwitchColors?,
        composer: Composer, changed: Int, default: Int,
    ) = invokeComposable(composer, 0) @Composable {
        IconSwitch(
            checked,
            onCheckedChange as ((Boolean) -> Unit)?,
            if (default and 4 != 0 || modifier == null) Modifier else modifier,
            if (default and 8 != 0) true else enabled,
            if (default and 16 != 0 || colors == null) SwitchDefaults.colors() else colors,
        )
    }

    /** The segmented buttons' colours from the app's colour scheme (the material defaults), given the caller's Composer. */
    @JvmStatic
    fun themedSegmentedButtonColors(composer: Composer): androidx.compose.material3.SegmentedButtonColors =
        com.torrivex.compat.RealCall.callOn(androidx.compose.material3.SegmentedButtonDefaults, "colors", composer, 0)
}
