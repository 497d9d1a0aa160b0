/*
 * Re-invokes GridColumnsNextSection with two captured GridColumnSelector values, using the
 * composer passed as the first argument and ignoring the second. The id picks a branch, but both
 * branches make the same call with the same forced flags.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater

class SortDialogLambda26(
    @JvmField val function1: GridColumnSelector,
    @JvmField val function2: GridColumnSelector,
    ignored: Int,
    @JvmField val id: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as GapComposer
        when (id) {
            0 -> SortDialogKt.GridColumnsNextSection(function1, function2, composer, Updater.updateChangedFlags(1))
            else -> SortDialogKt.GridColumnsNextSection(function1, function2, composer, Updater.updateChangedFlags(1))
        }
        return Unit
    }
}
