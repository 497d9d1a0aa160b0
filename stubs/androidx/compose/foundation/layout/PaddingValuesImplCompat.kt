// Compat for R8 names: the files construct PaddingValuesImpl with its sizes as raw dp floats (the value
// class unboxed); this hands them on to the real constructor.
@file:JvmName("PaddingValuesImplCompat")

package androidx.compose.foundation.layout

import androidx.compose.ui.unit.dp

fun PaddingValuesImpl(start: Float, top: Float, end: Float, bottom: Float): PaddingValues =
    PaddingValuesImpl(start.dp, top.dp, end.dp, bottom.dp)
