// Compat for R8 names: R8 merged foundation's LazyDslKt.LazyColumn into androidx.core.os.BundleKt (dropping the
// constant reverseLayout = false) and moved an icon cache field there.

package androidx.core.os.r8

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.BOOL
import androidx.compose.runtime.COMPOSER
import androidx.compose.runtime.CompiledCall
import androidx.compose.runtime.Composer
import androidx.compose.runtime.F1
import androidx.compose.runtime.INT
import androidx.compose.runtime.VOID
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.core.os.*

object BundleKt {
    /** The built RingVolume icon, kept once made. */
    @JvmField var _Ring_volume: ImageVector? = null

    /** The compiled LazyColumn, all thirteen parameters. */
    internal val lazyColumn = CompiledCall(
        "androidx.compose.foundation.lazy.LazyDslKt", "LazyColumn", VOID, Modifier::class.java, LazyListState::class.java,
        PaddingValues::class.java, BOOL, Arrangement.Vertical::class.java, Alignment.Horizontal::class.java,
        FlingBehavior::class.java, BOOL, OverscrollEffect::class.java, F1, COMPOSER, INT, INT,
    )

    /** LazyColumn; the $default bits keep the real positions (bit 3 = reverseLayout, always defaulted). */
    @JvmStatic
    fun LazyColumn(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, verticalArrangement: Arrangement.Vertical?,
        horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?, userScrollEnabled: Boolean,
        overscrollEffect: OverscrollEffect?, content: Function1<*, *>, composer: Composer, changed: Int, defaults: Int,
    ) {
        lazyColumn(modifier, state, contentPadding, false, verticalArrangement, horizontalAlignment, flingBehavior,
            userScrollEnabled, overscrollEffect, content, composer, changed, defaults or 8)
    }
}
