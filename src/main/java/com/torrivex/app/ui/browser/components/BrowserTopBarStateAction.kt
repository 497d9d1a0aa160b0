/*
 * Builds a no-argument callback whose behavior is fixed once by source, pairing a call to
 * dataSnapshot with a write to or read of selectionStat. The same MutableState is read as a
 * Boolean, a RenamePhase or a function, or set to false, null or an empty string, depending on
 * source, so the caller must pair each source with a state of the matching type or the cast
 * throws.
 */
package com.torrivex.app.ui.browser.components

import androidx.compose.runtime.MutableState

import com.torrivex.app.ui.browser.dialogs.RenamePhase

fun BrowserTopBarStateAction(
    dataSnapshot: (() -> Unit)?,
    selectionStat: MutableState<Any?>,
    source: Int
): () -> Unit {
    // dataSnapshot must be non-null for every source except 6 and 7, which skip the call when it
    // is null.
    class StateAction(private val sourceId: Int) : Function0<Unit> {
        override fun invoke() {
            when (sourceId) {
                // Sources 0 to 2 run the callback before clearing the flag, so the callback still
                // sees it set, while 6 to 8 clear it first.
                0 -> {
                    dataSnapshot!!()
                    selectionStat.value = false
                }
                1 -> {
                    dataSnapshot!!()
                    selectionStat.value = false
                }
                2 -> {
                    dataSnapshot!!()
                    selectionStat.value = false
                }
                3 -> {
                    if (!(selectionStat.value as Boolean)) {
                        dataSnapshot!!()
                    }
                }
                4 -> {
                    if ((selectionStat.value as RenamePhase) != RenamePhase.GENERATING) {
                        dataSnapshot!!()
                    }
                }
                // In PREVIEW the action only steps back to IDLE without calling dataSnapshot; from
                // any other phase it makes the call.
                5 -> {
                    if ((selectionStat.value as RenamePhase) == RenamePhase.PREVIEW) {
                        selectionStat.value = RenamePhase.IDLE
                    } else {
                        dataSnapshot!!()
                    }
                }
                6 -> {
                    selectionStat.value = false
                    if (dataSnapshot != null) { dataSnapshot() }
                }
                7 -> {
                    selectionStat.value = false
                    if (dataSnapshot != null) { dataSnapshot() }
                }
                8 -> {
                    selectionStat.value = false
                    dataSnapshot!!()
                }
                9 -> {
                    dataSnapshot!!()
                    (selectionStat.value as () -> Unit)()
                }
                10 -> {
                    selectionStat.value = null
                    dataSnapshot!!()
                }
                11 -> {
                    selectionStat.value = null
                    dataSnapshot!!()
                }
                else -> {
                    selectionStat.value = ""
                    dataSnapshot!!()
                }
            }
        }
    }
    return StateAction(source)
}
