package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The item builder of the folder-blacklist dialog's list (variant 0): one row per folder path with
 * a check box that adds the folder to, or removes it from, the selected set in [state]. The Java
 * builder FoldersPreferencesLazyContent holds the same rows for its other lists.
 */
class FoldersPreferencesScreenKtLambda6(
    private val list: List<*>,
    private val state: MutableState<*>,
    @Suppress("unused") private val variant: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(list.size, key = { list[it].toString() }) { index ->
            val folder = list[index].toString()
            @Suppress("UNCHECKED_CAST")
            val selected = state as MutableState<Set<String>>
            val checked = folder in selected.value
            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = checked, onCheckedChange = { selected.value = if (it) selected.value + folder else selected.value - folder })
                Text(folder, modifier = Modifier.padding(start = 8.dp))
            }
        }
    }
}
