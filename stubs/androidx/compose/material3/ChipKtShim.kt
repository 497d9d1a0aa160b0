// Compat for R8 names: material3's ChipKt composables as the project's post-compiler code calls
// them, with the caller's Composer and flags. R8 dropped FilterChip's horizontalArrangement and
// contentPadding (defaulted at every call site, handed on as null) and its second $changed word (0).
@file:JvmName("ChipKtShimFile")

package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import com.torrivex.compat.RealCall

typealias ChipKt = ChipKtShim

object ChipKtShim {
    /** FilterChip(selected, onClick, label, modifier, enabled, leadingIcon, trailingIcon, shape, colors, elevation, border, interactionSource). */
    @JvmStatic
    fun FilterChip(
        selected: Boolean, onClick: Function0<Unit>, label: Any?, modifier: Any?, enabled: Boolean, leadingIcon: Any?,
        trailingIcon: Any?, shape: Any?, colors: Any?, elevation: Any?, border: Any?, interactionSource: Any?,
        composer: Composer, `$changed`: Int, `$default`: Int,
    ): Unit = RealCall.call(
        "androidx.compose.material3.ChipKt", "FilterChip", selected, onClick, label, modifier, enabled, leadingIcon,
        trailingIcon, shape, colors, elevation, border, null, null, interactionSource, composer, `$changed`, 0, `$default`,
    )

    /** InputChip(selected, onClick, label, modifier, enabled, trailingIcon, then six parts left to their defaults), as its one caller names them. */
    @JvmStatic
    fun InputChip(
        selected: Boolean, onClick: Function0<Unit>, label: Any?, modifier: Any?, enabled: Boolean, trailingIcon: Any?,
        avatar: Any?, shape: Any?, colors: Any?, elevation: Any?, border: Any?, interactionSource: Any?,
        composer: Composer, `$changed`: Int, `$default`: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        invokeComposable(composer, 0, @androidx.compose.runtime.Composable {
            androidx.compose.material3.InputChip(
                selected, onClick, { (label as (Composer, Int) -> Unit)(androidx.compose.runtime.currentComposer, 0) },
                modifier as? androidx.compose.ui.Modifier ?: androidx.compose.ui.Modifier,
                trailingIcon = (trailingIcon as ((Composer, Int) -> Unit)?)?.let { icon -> { icon(androidx.compose.runtime.currentComposer, 0) } },
            )
        })
    }
}
