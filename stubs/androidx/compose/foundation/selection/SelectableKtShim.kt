// Compat for R8 names: R8 merged SelectableGroupKt.selectableGroup into the facade SelectableKt.
@file:JvmName("SelectableKtShimFile")

package androidx.compose.foundation.selection

import androidx.compose.ui.Modifier

typealias SelectableKt = SelectableKtShim

object SelectableKtShim {
    @JvmStatic fun selectableGroup(modifier: Modifier): Modifier = modifier.selectableGroup()
}
