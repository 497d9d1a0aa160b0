package com.torrivex.app.ui.preferences

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Merged span of the control layout editor's grid: ids 9–13 (its headers, placeholder and editor) fill a line. */
class `CodecInspector$$ExternalSyntheticLambda0`(private val classId: Int) : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan = when (classId) {
        9, 10, 11, 12, 13 -> GridItemSpan(scope.maxLineSpan)
        else -> throw IllegalArgumentException("no lambda $classId")
    }
}

/** Merged span over a captured state; id 9 spans a button of the control layout editor. No body is known, so it refuses. */
class `ModelSearchDialogKt$$ExternalSyntheticLambda2`(private val state: MutableState<*>, private val classId: Int) :
    (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = throw IllegalArgumentException("no lambda $classId")
}

/** The control layout editor's editor item (id 1). No body is known and no file in the build builds it, so it refuses. */
class `ControlLayoutEditorScreen$$ExternalSyntheticLambda4`(
    private val state: MutableState<*>,
    private val editState: MutableState<*>,
    private val classId: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Unit = throw IllegalArgumentException("no lambda $classId")
}

/** The settings search's section groups (id 6). No body is known and no file in the build builds it, so it refuses. */
class `AboutScreen$$ExternalSyntheticLambda11`(private val items: List<*>, private val classId: Int) :
    Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Unit = throw IllegalArgumentException("no lambda $classId")
}

private fun noSingleton(key: Int): @Composable LazyGridItemScope.() -> Unit = { throw IllegalArgumentException("no lambda $key") }

// The control layout editor grid's fixed items (header, empty placeholder, section title, footer): no body is known.
val `lambda$2061392845`: @Composable LazyGridItemScope.() -> Unit = noSingleton(2061392845)
val `lambda$1047538002`: @Composable LazyGridItemScope.() -> Unit = noSingleton(1047538002)
val `lambda$1731286774`: @Composable LazyGridItemScope.() -> Unit = noSingleton(1731286774)
val `_lambda$_1137284684`: @Composable LazyGridItemScope.() -> Unit = noSingleton(-1137284684)
