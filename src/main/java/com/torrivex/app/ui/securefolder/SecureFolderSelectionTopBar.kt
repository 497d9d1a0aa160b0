package com.torrivex.app.ui.securefolder

import androidx.compose.runtime.Composable

/** The secure folder's selection bar: the shared one without delete, which the folder's own actions offer. */
@Composable
fun SelectionTopBar(count: Int, onClearSelection: () -> Unit, onSelectAll: () -> Unit) {
    com.torrivex.app.ui.browser.selection.SelectionTopBar(count, false, onSelectAll, null, onClearSelection)
}
