package com.torrivex.app.ui.browser.jellyfin

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torrivex.app.ui.browser.jellyfin.seerr.SeerrSliderRow
import kotlin.jvm.functions.Function2

// Restarts the genre chip row (kind 0) or the Seerr slider row (any other kind).
class RowContentLambda private constructor(
    private val kind: Int,
    private val items: List<*>,
    private val label: String,
    private val onSelect: Function1<*, *>,
) : Function2<GapComposer, Int, Unit> {
    // The trailing changed mask is not used.
    constructor(items: List<*>, label: String, onSelect: Function1<*, *>, changed: Int) : this(
        kind = 0,
        items = items,
        label = label,
        onSelect = onSelect,
    )

    /**
     * Same parameter types as the constructor above but label first; that order alone picks the
     * slider row (kind 1).
     */
    constructor(label: String, items: List<*>, onSelect: Function1<*, *>, changed: Int) : this(
        kind = 1,
        items = items,
        label = label,
        onSelect = onSelect,
    )

    // The list and callback are stored untyped; the casts only satisfy the callees' parameter types.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: GapComposer, changed: Int) =
        when (kind) {
            // The changed mask passed on is always 1, the force bit, so the row recomposes on
            // restart; the incoming mask is ignored.
            0 -> JellyfinGenreChipRow(
                updateChangedFlags(1),
                composer,
                Modifier,
                label,
                items as List<Nothing>,
                onSelect as (Any?) -> Unit,
            )
            else -> SeerrSliderRow(
                updateChangedFlags(1),
                composer,
                Modifier,
                label,
                items as List<Nothing>,
                onSelect as (Any?) -> Unit,
            )
        }
}
