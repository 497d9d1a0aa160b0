package com.torrivex.app.ui.player.controls.components.sheets

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * R8's merged span of a lazy grid's `items(list, span = ...)`: the span [span] gives the entry at an
 * index of [items] ([classId] names the list: 1 the file browser's folders, 2 its files).
 */
class AspectRatioSheetKtAspectRatioSheetLambda4(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<*>,
    private val classId: Int,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, items[index])
}
