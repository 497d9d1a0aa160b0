/*
 * Captures every argument of one SharedAddServerDialog call in an object that can later be invoked
 * with a Composer and a mask, which repeats that call with the same inputs.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class SharedAddServerDialogRestart(
    private val isEdit: Boolean,
    private val isRemote: Boolean,
    private val name: String,
    private val host: String,
    private val port: String,
    private val user: String,
    private val onNameChange: (String) -> Unit,
    private val password: String,
    private val token: String,
    private val onTokenChange: (String) -> Unit,
    private val title: String,
    private val isSecure: Boolean,
    private val onSecureChange: (Boolean) -> Unit,
    private val label: String,
    private val onLabelChange: (String) -> Unit,
    private val hint: String,
    private val onHintChange: (String) -> Unit,
    private val note: String,
    private val onNoteChange: (String) -> Unit,
    private val confirm: String,
    private val cancel: String,
    private val dismiss: String?,
    private val enabled: Boolean,
    private val helper: String,
    private val showHelp: Boolean,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
    private val content: Function2<Composer, Int, Unit>,
    private val changed: Int,
    private val changed1: Int,
    private val key: Int) : Function2<Composer, Int, Unit> {

    /**
     * The changedMask argument is not read; the masks stored at construction are reused. changed
     * gets its lowest bit set before updateChangedFlags, changed1 is passed through
     * updateChangedFlags without it, and key is passed as stored.
     */
    override fun invoke(composer: Composer, changedMask: Int) {
        SharedAddServerDialog(
            isEdit, isRemote, name, host, port, user,
            onNameChange, password, token, onTokenChange,
            title, isSecure, onSecureChange, label,
            onLabelChange, hint, onHintChange, note,
            onNoteChange, confirm, cancel, dismiss,
            enabled, helper, showHelp, onConfirm,
            onDismiss, content, composer,
            updateChangedFlags(changed or 1), updateChangedFlags(changed1),
            key)
    }
}
