// Compat for R8 names: members of material3's *Defaults objects by their mangled names, as
// extensions (Kotlin callers import them). R8 dropped the arguments every call site leaves at their
// defaults, and flag words that were constants: defaulted colours go back as 0L with their $default
// bits set, a dropped $changed as 0.
@file:JvmName("DefaultsShimsFile")

package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.window.PopupPositionProvider
import com.torrivex.compat.RealCall

/** ButtonDefaults.buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor). */
fun ButtonDefaults.buttonColors_ro_MJ88(
    containerColor: Any, contentColor: Any, disabledContainerColor: Any, disabledContentColor: Any, composer: Composer, `$default`: Int,
): ButtonColors = RealCall.callOn(
    this, "buttonColors-ro_MJ88", containerColor, contentColor, disabledContainerColor, disabledContentColor, composer, 0, `$default`,
)

/** TopAppBarDefaults.topAppBarColors with containerColor and titleContentColor (index 3) only. */
fun TopAppBarDefaults.topAppBarColors_5tl4gsc(containerColor: Any, titleContentColor: Any, composer: Composer, `$default`: Int): TopAppBarColors =
    RealCall.callOn(this, "topAppBarColors-5tl4gsc", containerColor, 0L, 0L, titleContentColor, 0L, 0L, composer, 0, `$default`)

/** TooltipDefaults.rememberTooltipPositionProvider(positioning), spacing defaulted. */
fun TooltipDefaults.rememberTooltipPositionProvider_Hu5FAss(positioning: Int, composer: Composer): PopupPositionProvider =
    RealCall.callOn(this, "rememberTooltipPositionProvider-Hu5FAss", positioning, 0f, composer, 0, 0b10)

/** SegmentedButtonDefaults.itemShape(index, count) with the default base shape, given the caller's Composer. */
fun SegmentedButtonDefaults.itemShape(index: Int, count: Int, composer: Composer): androidx.compose.ui.graphics.Shape =
    RealCall.callOn(this, "itemShape", index, count, null, composer, 0, 0b100)
