@file:JvmName("IconSwitchKt")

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
import androidx.compose.ui.unit.dp

/** A switch whose thumb shows a check when on and a cross when off. */
@Composable
fun IconSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: SwitchColors? = null,
) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        thumbContent = { Icon(if (checked) Icons.Filled.Check else Icons.Filled.Close, null, Modifier.size(SwitchDefaults.IconSize)) },
        enabled = enabled,
        colors = colors ?: SwitchDefaults.colors(),
    )
}

/** [IconSwitch] in the compiled form merged callers use; bits 2 and 4 of [default] leave the modifier and colours at theirs. */
@Suppress("UNCHECKED_CAST")
@JvmName("IconSwitchCompiled")
fun IconSwitch(
    checked: Boolean, onCheckedChange: Function1<*, *>?, modifier: Modifier?, enabled: Boolean, colors: SwitchColors?,
    composer: Composer, changed: Int, default: Int,
) = invokeComposable(composer, 1, @Composable {
    IconSwitch(
        checked, onCheckedChange as ((Boolean) -> Unit)?, if (default and 4 != 0 || modifier == null) Modifier else modifier,
        default and 8 != 0 || enabled, if (default and 16 != 0) null else colors,
    )
})
