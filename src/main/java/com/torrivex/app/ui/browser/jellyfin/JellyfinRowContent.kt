/*
 * Replays one of two row composables with a stored modifier, selected value, list and callback.
 * invoke casts its first argument to GapComposer, ignores the second, and picks the row by
 * classId.
 */
package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater
import androidx.compose.ui.Modifier

import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrSliderRow

import kotlin.jvm.functions.Function2

// The (List, String) constructor renders the genre chip row, the (String, List) one the Seerr slider row;
// the trailing Int is not used.
class JellyfinRowContent(
    private val genres: List<Any>,
    private val selected: String,
    private val onSelect: Function1<Any?, Any?>,
    private val modifier: Modifier,
    ignored: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Every instance starts at 0. Only the secondary constructor sets it to 1, and it does so
     * after the primary constructor and its initializers have run, so the primary constructor
     * always yields the genre chip row.
     */
    private var classId = 0

    constructor(selected: String, genres: List<Any>, onSelect: Function1<Any?, Any?>, modifier: Modifier, ignored: Int) :
        this(genres, selected, onSelect, modifier, ignored) {
        classId = 1
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (classId) {
            0 -> {
                var composer = p1 as GapComposer
                // Both branches pass the constant 1 through updateChangedFlags and use the same
                // argument order, so only the composable being called differs.
                JellyfinGenreChipRow(Updater.updateChangedFlags(1), composer, modifier, selected, genres, onSelect)
                Unit
            }
            else -> {
                var composer = p1 as GapComposer
                SeerrSliderRow(Updater.updateChangedFlags(1), composer, modifier, selected, genres, onSelect)
                Unit
            }
        }
    }
}
