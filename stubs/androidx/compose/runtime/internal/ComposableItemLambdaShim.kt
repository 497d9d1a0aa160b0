// Compat for R8 names: `ComposableLambdaImpl(key, tracked, block)` as the merged lazy-list/grid code builds an item's
// content, typed as the composable item lambda `items` takes: it runs [block], an item body compiled as
// (scope, index, composer, changed), with the composer of the item it renders.
@file:JvmName("ComposableItemLambdaShimFile")

package androidx.compose.runtime.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

@Suppress("FunctionName", "UNUSED_PARAMETER")
fun <S> ComposableLambdaImpl(key: Int, tracked: Boolean, block: Function4<S, Int, Composer, Int, Unit>): @Composable S.(Int) -> Unit =
    { index -> block(this, index, currentComposer, 0) }


/** The same for a single item's body compiled as (scope, composer, changed). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun <S> ComposableLambdaImpl(key: Int, tracked: Boolean, block: Function3<S, Composer, Int, Unit>): @Composable S.() -> Unit =
    { block(this, currentComposer, 0) }

/** The same for a single item's body typed as returning Any? (`FileSystemBrowserScreenKtExternalSyntheticLambda106`, the grid's breadcrumb row). */
@JvmName("ComposableLambdaImplOfAny")
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun <S> ComposableLambdaImpl(key: Int, tracked: Boolean, block: Function3<S, Composer, Int, Any?>): @Composable S.() -> Unit =
    { block(this, currentComposer, 0) }
