/*
 * Captures the arguments of one SharedManageServersDialog call so invoking this object repeats the
 * call with them.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class SharedManageServersDialogRestart(
    private val isOpen: Boolean,
    private val servers: List<String>,
    private val selectedId: Long?,
    private val onSelect: (String) -> Unit,
    private val onEdit: (String) -> Unit,
    private val onDelete: (String) -> Unit,
    private val onAdd: (String) -> Unit,
    private val onClose: () -> Unit,
    private val onRefresh: (String) -> Unit,
    private val onSort: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val changed: Int,
    private val changed1: Int) : Function2<Composer, Int, Unit> {

    /**
     * The incoming changedMask is ignored. changed gets its lowest bit set and changed1 does not,
     * and both pass through updateChangedFlags.
     */
    override fun invoke(composer: Composer, changedMask: Int) {
        SharedManageServersDialog(isOpen, servers, selectedId, onSelect, onEdit,
            onDelete, onAdd, onClose, onRefresh, onSort, onDismiss, composer,
            updateChangedFlags(changed or 1), updateChangedFlags(changed1))
    }
}
