package com.torrivex.app.ui.lua

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torrivex.app.ui.icons.Icon
import com.torrivex.app.ui.icons.Icons

/** The Lua runtime row's badge icon: a code icon in primary while the runtime is [checked] and [enabled], else in onSurfaceVariant. */
class LuaRuntimeIconLambda(
    private val checked: Boolean,
    private val enabled: Boolean,
    private val colorScheme: ColorScheme,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = invokeComposable(composer, changed, @Composable {
        Icon(
            Icons.Shared.Code, null, Modifier.padding(10.dp).size(22.dp),
            if (checked && enabled) colorScheme.primary else colorScheme.onSurfaceVariant,
        )
    })
}
