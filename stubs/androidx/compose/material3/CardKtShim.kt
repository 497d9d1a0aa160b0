// Compat for R8 names: material3 composables that R8 merged into CardKt, called with the caller's
// Composer and flags. Where R8 dropped (or reordered) parameters, the dropped ones, which every call
// site leaves at their default (their $default bits are always set), go back as null.
@file:JvmName("CardKtShimFile")

package androidx.compose.material3

import androidx.compose.runtime.Composer

typealias CardKt = androidx.compose.material3.r8.CardKt
typealias CardKtShim = androidx.compose.material3.r8.CardKt

/** CardDefaults.cardColors, imported by its mangled name. */
fun cardColors_ro_MJ88(
    containerColor: Any, contentColor: Any, disabledContainerColor: Any, disabledContentColor: Any,
    composer: Composer, `$changed`: Int, `$default`: Int,
): CardColors = CardKtShim.cardColors_ro_MJ88(
    containerColor, contentColor, disabledContainerColor, disabledContentColor, composer, `$changed`, `$default`,
)

/** IconButton, where the code calls it by its source name with R8's shape. */
fun IconButton(
    `$changed`: Int, `$default`: Int, colors: Any?, interactionSource: Any?, composer: Composer, modifier: Any?,
    shape: Any?, onClick: Any?, content: Any?, enabled: Boolean,
) = CardKtShim.IconButton(`$changed`, `$default`, colors, interactionSource, composer, modifier, shape, onClick, content, enabled)

/** Card(modifier, shape, colors, elevation, border, content), where the code calls it by its source name with the caller's Composer and flags. */
fun Card(
    modifier: Any?, shape: Any?, colors: Any?, elevation: Any?, border: Any?, content: Any?,
    composer: Composer, `$changed`: Int, `$default`: Int,
) = CardKtShim.Card(modifier, shape, colors, elevation, border, content, composer, `$changed`, `$default`)

/** TextButton, where the code calls it by its source name with R8's shape (as [CardKtShim.TextButton]). */
fun TextButton(
    onClick: Any?, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, contentPadding: Any?, content: Any?,
    composer: Composer, `$changed`: Int, `$default`: Int,
) = CardKtShim.TextButton(onClick, modifier, enabled, shape, colors, contentPadding, content, composer, `$changed`, `$default`)

/** FloatingActionButtonMenu, where the code calls it by its source name with R8's shape (as [CardKtShim.FloatingActionButtonMenu]). */
fun FloatingActionButtonMenu(
    expanded: Boolean, button: Any?, modifier: Any?, horizontalAlignment: Any?, content: Any?, composer: Composer, `$changed`: Int,
) = CardKtShim.FloatingActionButtonMenu(expanded, button, modifier, horizontalAlignment, content, composer, `$changed`)

/** ToggleFloatingActionButton, where the code calls it by its source name with R8's shape (as [CardKtShim.ToggleFloatingActionButton]). */
fun ToggleFloatingActionButton(
    checked: Boolean, onCheckedChange: Any?, modifier: Any?, containerColor: Any?, contentAlignment: Any?, containerSize: Any?,
    containerCornerRadius: Any?, content: Any?, composer: Composer, `$changed`: Int,
) = CardKtShim.ToggleFloatingActionButton(
    checked, onCheckedChange, modifier, containerColor, contentAlignment, containerSize, containerCornerRadius, content, composer, `$changed`,
)
