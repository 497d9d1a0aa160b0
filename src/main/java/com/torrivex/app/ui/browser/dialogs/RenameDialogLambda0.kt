/*
 * Stores every argument of the rename dialog so that the composer can call RenameDialog again
 * later with the same values. It runs on whatever composer it is handed, ignores its second
 * argument and returns Unit.
 */
package com.torrivex.app.ui.browser.dialogs

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.UpdaterShim as Updater

/**
 * Recomposes the rename dialog with the arguments it was first called with.
 */
class RenameDialogRestartLambda(
    val enabled: Boolean,
    val onDismiss: () -> Any?,
    val onConfirm: (Any?) -> Any?,
    val title: String,
    val initial: String,
    val hint: String,
    val changedFlags: Int,
    val defaultFlags: Int,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                // The lowest bit of the saved change flags is set before they are passed on, and
                // defaultFlags is passed unchanged.
                val flags = Updater.updateChangedFlags(changedFlags or 1)
                SortDialogKt.RenameDialog(enabled, onDismiss, onConfirm, title, initial, hint, composer as GapComposer, flags, defaultFlags)
            }
            else -> {
                val flags = Updater.updateChangedFlags(changedFlags or 1)
                SortDialogKt.RenameDialog(enabled, onDismiss, onConfirm, title, initial, hint, composer as GapComposer, flags, defaultFlags)
            }
        }
        return Unit
    }
}
