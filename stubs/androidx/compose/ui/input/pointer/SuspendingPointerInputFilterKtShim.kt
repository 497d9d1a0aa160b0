// Compat for R8 names: SuspendingPointerInputFilterKt, the pointerInput modifier's facade (not visible to Kotlin source).
@file:JvmName("SuspendingPointerInputFilterKtShimFile")

package androidx.compose.ui.input.pointer

import androidx.compose.ui.Modifier

typealias SuspendingPointerInputFilterKt = SuspendingPointerInputFilterKtShim

object SuspendingPointerInputFilterKtShim {
    @JvmStatic fun pointerInput(modifier: Modifier, key1: Any?, block: PointerInputEventHandler): Modifier = modifier.pointerInput(key1, block)
}
