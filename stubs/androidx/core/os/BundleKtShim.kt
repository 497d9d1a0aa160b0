// Compat for R8 names: R8 merged foundation's LazyDslKt.LazyColumn into androidx.core.os.BundleKt (dropping the
// constant reverseLayout = false) and moved an icon cache field there.
// The shim is r8.BundleKt (Java callers import it); the aliases here name it for Kotlin callers.
@file:JvmName("BundleKtShimFile")

package androidx.core.os

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

typealias BundleKt = androidx.core.os.r8.BundleKt
typealias BundleKtShim = androidx.core.os.r8.BundleKt

/** BundleKt.LazyColumn imported as a top-level function. */
fun LazyColumn(
    modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, verticalArrangement: Arrangement.Vertical?,
    horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?, userScrollEnabled: Boolean,
    overscrollEffect: OverscrollEffect?, content: Function1<*, *>, composer: Composer, changed: Int, defaults: Int,
) = BundleKtShim.LazyColumn(modifier, state, contentPadding, verticalArrangement, horizontalAlignment, flingBehavior,
    userScrollEnabled, overscrollEffect, content, composer, changed, defaults)
