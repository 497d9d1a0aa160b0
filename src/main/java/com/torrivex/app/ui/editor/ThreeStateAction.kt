/*
 * Builds either the sections for the help list or a copy from one state to another, depending on
 * which public constructor created the object. The second constructor swaps its arguments, so
 * source becomes valueState and target becomes textState.
 */
package com.torrivex.app.ui.editor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// Two actions share this class; the constructor used picks classId.
class ThreeStateAction private constructor(
    val classId: Int,
    val textState: MutableState<Any?>,
    val valueState: State<Any?>,
    val extraState: MutableState<Any?>,
) : () -> Any {
    constructor(query: MutableState<Any?>, results: State<Any?>, kindFilter: MutableState<Any?>) :
        this(0, query, results, kindFilter)

    constructor(source: MutableState<Any?>, target: MutableState<Any?>, flag: MutableState<Any?>) :
        this(1, target, source, flag)

    override fun invoke(): Any = when (classId) {
        // A non-blank query shows the results as one untitled section. Otherwise each category
        // keeps only entries of the chosen kind, or all entries when the kind is null, and
        // categories left empty are dropped.
        0 -> if (!(textState.value as String).isBlank()) {
            // While searching, the results form a single untitled section.
            listOf(Pair(null, valueState.value as List<*>))
        } else {
            MpvHelpData.categories
                .map { category ->
                    Pair(category, category.entries.filter { entry ->
                        val kindFilter = extraState.value as HelpEntryKind?
                        kindFilter == null || entry.kind == kindFilter
                    })
                }
                .filter { it.second.isNotEmpty() }
        }
        else -> {
            textState.value = valueState.value as String
            extraState.value = true
            Unit
        }
    }
}
