// Compat for R8 names: R8 merged foundation's LazyGridDslKt.LazyVerticalGrid into room's FlowUtil (dropping
// reverseLayout = false and the second $changed) and moved an icon cache field there.
@file:JvmName("FlowUtilShimFile")

package androidx.room.coroutines

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.BOOL
import androidx.compose.runtime.COMPOSER
import androidx.compose.runtime.CompiledCall
import androidx.compose.runtime.Composer
import androidx.compose.runtime.F1
import androidx.compose.runtime.INT
import androidx.compose.runtime.VOID
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

typealias FlowUtil = FlowUtilShim

object FlowUtilShim {
    /** The built HdrOff icon, kept once made. */
    @JvmField var _Hdr_off: ImageVector? = null

    private val grid = CompiledCall(
        "androidx.compose.foundation.lazy.grid.LazyGridDslKt", "LazyVerticalGrid", VOID, GridCells::class.java,
        Modifier::class.java, LazyGridState::class.java, PaddingValues::class.java, BOOL, Arrangement.Vertical::class.java,
        Arrangement.Horizontal::class.java, FlingBehavior::class.java, BOOL, OverscrollEffect::class.java, F1, COMPOSER, INT, INT, INT,
    )

    /** LazyVerticalGrid; the $default bits keep the real positions (bit 4 = reverseLayout). */
    @JvmStatic
    fun LazyVerticalGrid(
        columns: GridCells, modifier: Modifier?, state: LazyGridState?, contentPadding: PaddingValues?,
        verticalArrangement: Arrangement.Vertical?, horizontalArrangement: Arrangement.Horizontal?, flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean, overscrollEffect: OverscrollEffect?, content: Function1<*, *>, composer: Composer,
        changed: Int, defaults: Int,
    ) {
        grid(columns, modifier, state, contentPadding, false, verticalArrangement, horizontalArrangement, flingBehavior,
            userScrollEnabled, overscrollEffect, content, composer, changed, 0, defaults or 16)
    }
}
