// Compat for R8 names: `ComposableLambdaImpl(key, tracked, block)` as the merged lazy-grid code builds an item's content,
// typed as the composable item lambda the grid's `items` takes (the runtime object is the real ComposableLambdaImpl).
@file:JvmName("ComposableItemLambdaShimFile")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.runtime.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** A tracked composable lambda around [block], an item body compiled as (scope, index, composer, changed). */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun <S> ComposableLambdaImpl(key: Int, tracked: Boolean, block: Function4<S, Int, Composer, Int, Unit>): @Composable S.(Int) -> Unit =
    ComposableLambdaImpl(key, tracked, block as Any) as @Composable S.(Int) -> Unit
