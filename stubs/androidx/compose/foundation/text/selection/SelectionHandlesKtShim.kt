// Compat for R8 names: SelectionHandlesKt, the selection handles' facade (not visible to Kotlin source).
@file:JvmName("SelectionHandlesKtShimFile")

package androidx.compose.foundation.text.selection

import androidx.compose.ui.semantics.SemanticsPropertyKey

typealias SelectionHandlesKt = SelectionHandlesKtShim

object SelectionHandlesKtShim {
    /** The semantics key under which a selection handle describes itself. */
    @JvmField internal val SelectionHandleInfoKey: SemanticsPropertyKey<SelectionHandleInfo> =
        androidx.compose.foundation.text.selection.SelectionHandleInfoKey
}
