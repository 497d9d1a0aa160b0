package com.torrivex.app.ui.securefolder

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * R8's merged row content of several lazy lists (FoldersPreferencesLazyContent builds it); [classId] picks the row.
 * 6: the folder blacklist dialog's folder, with a check box that adds it to or takes it from the set of folders to
 * blacklist in [state]. The other ids' rows are held by no file.
 */
class `SecureFolderAddFilesScreen$Content$lambda$27$0$0$$inlined$items$3`(
    private val list: List<*>,
    private val state: MutableState<*>,
    private val classId: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = when (classId) {
        6 -> invokeComposable(composer, 0, @Composable {
            val folder = list[index].toString()
            val selected = state as MutableState<Set<String>>
            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = folder in selected.value, onCheckedChange = { selected.value = if (it) selected.value + folder else selected.value - folder })
                Text(folder, modifier = Modifier.padding(start = 8.dp))
            }
        })
        else -> throw IllegalArgumentException("no lambda $classId")
    }
}
