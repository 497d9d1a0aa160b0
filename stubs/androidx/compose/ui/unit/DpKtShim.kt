// Compat for R8 names: R8 merged foundation's PagerKt.HorizontalPager--8jOkeI into the facade DpKt (dropping
// reverseLayout = false and the second $changed) and moved an icon cache field there.
@file:JvmName("DpKtShimFile")

package androidx.compose.ui.unit

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.BOOL
import androidx.compose.runtime.COMPOSER
import androidx.compose.runtime.CompiledCall
import androidx.compose.runtime.Composer
import androidx.compose.runtime.F1
import androidx.compose.runtime.F4
import androidx.compose.runtime.FLOAT
import androidx.compose.runtime.INT
import androidx.compose.runtime.VOID
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

typealias DpKt = DpKtShim

object DpKtShim {
    /** The built AccountBalance icon, kept once made. */
    @JvmField var _Account_balance: ImageVector? = null

    private val pager = CompiledCall(
        "androidx.compose.foundation.pager.PagerKt", "HorizontalPager--8jOkeI", VOID, PagerState::class.java,
        Modifier::class.java, PaddingValues::class.java, PageSize::class.java, INT, FLOAT, Alignment.Vertical::class.java,
        TargetedFlingBehavior::class.java, BOOL, BOOL, F1, NestedScrollConnection::class.java, SnapPosition::class.java,
        OverscrollEffect::class.java, F4, COMPOSER, INT, INT, INT,
    )

    @JvmStatic
    fun HorizontalPager__8jOkeI(
        state: PagerState, modifier: Modifier?, contentPadding: PaddingValues?, pageSize: PageSize?, beyondViewportPageCount: Int,
        pageSpacing: Float, verticalAlignment: Alignment.Vertical?, flingBehavior: TargetedFlingBehavior?, userScrollEnabled: Boolean,
        key: Function1<*, *>?, pageNestedScrollConnection: NestedScrollConnection?, snapPosition: SnapPosition?,
        overscrollEffect: OverscrollEffect?, pageContent: Function4<*, *, *, *, *>, composer: Composer, changed: Int, changed1: Int,
        defaults: Int,
    ) {
        // Bit 512 marks the tenth parameter, reverseLayout, as defaulted, so the library uses its
        // own default of false instead of the false passed here; unlike the library's pager, no
        // reversed layout can be requested through this shim.
        pager(state, modifier, contentPadding, pageSize, beyondViewportPageCount, pageSpacing, verticalAlignment, flingBehavior,
            userScrollEnabled, false, key, pageNestedScrollConnection, snapPosition, overscrollEffect, pageContent, composer,
            changed, changed1, defaults or 512)
    }
}
